/*
 * Runs CopyDataService's startup off the main thread: fills studyrecords only when the table is
 * new, then copies asset files; an IOException is printed.
 */
package sr.daiv.sls.es.utils;

import java.io.IOException;

class InitThread extends Thread
{

	private final CopyDataService service;

    InitThread(CopyDataService service)
    {
    	this.service = service;
    }

    public void run()
    {
        try {
			if(service.dao.createStudyTable()){
				service.dao.syncStudyRecords();		
				Logger.log("addtable--wait for it done!");
			}		
			DatabaseCopier copier = new DatabaseCopier();			
			copier.copyDatabaseFiles(service.getApplicationContext());
				
		} catch (IOException e) {
			
			e.printStackTrace();
		}
    }
}
