package sr.daiv.sls.es.utils;

import java.io.IOException;

/**
 * Prepares the study table before copying the sound files, so records sync even if the copy later
 * fails.
 */
class InitThread extends Thread
{

	private final CopyDataService cope;

    InitThread(CopyDataService cope)
    {
    	this.cope = cope;
    }

    public void run()
    {
        try {
			if(cope.dao.createStudyTable()){
				cope.dao.syncStudyRecords();		
				Logger.log("addtable--wait for it done!");
			}		
			DatabaseCopier copier = new DatabaseCopier();			
			// This runs on every service start. Files that are already copied are skipped inside
			// the copier.
			copier.copyDatabaseFiles(cope.getApplicationContext());
				
		} catch (IOException e) {
			
			e.printStackTrace();
		}
    }
}
