package sr.daiv.sls.es.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import sr.daiv.sls.study.R;

/**
 * Opens es.db under Config.databaseDir, copying it from the raw resource first if the file is
 * absent. A failed copy or open throws SQLiteException.
 */
public class DatabaseOpener  {
	private final int bufferSize = 400000;
	private Context context;
	public static final String dbPath=Config.databaseDir;
	private SQLiteDatabase database;
	
	public DatabaseOpener(Context context){
		this.context=context;
		File f; 		
		// Creates the database directory so the FileOutputStream below can create es.db in it.
		if(!(f=new File(dbPath)).exists()) 		
			f.mkdirs(); 
	}
	
	/**
	 * 若path处不存在数据库，则从raw资源复制数据库，再打开
	 * @param path 数据库文件路径
	 */
	private SQLiteDatabase openOrCopy(String path){		
		try {	
			if(database!=null){
				return database;
			}else{
				File file=new File(path);
				
				if(!file.exists()){
					InputStream in;
					OutputStream out;	
					in = context.getResources().openRawResource(R.raw.es);
					// Written under another name and renamed once whole, so a copy that fails or is
					// cut off leaves no partial es.db to be opened on the next start.
					File part = new File(path + ".part");
					out = new FileOutputStream(part);
			        try {
			        byte[] buffer = new byte[bufferSize];
			        int length;
			       
			        // copy the file content in bytes 
			        while ((length = in.read(buffer))>0){
			    	    out.write(buffer, 0, length);
			        	}		 
			        out.flush();
			        } finally {
			        out.close();
			        in.close();			
			        }
			        part.renameTo(file);
				}				
				
				// NO_LOCALIZED_COLLATORS carries no read-only bit, so the database is opened
				// read-write.
				database=SQLiteDatabase.openDatabase(path, null,SQLiteDatabase.NO_LOCALIZED_COLLATORS );
				
				return database;
			}
		
		} catch (FileNotFoundException e) {
			Log.e("Database","File not found");
			e.printStackTrace();
			throw new SQLiteException("File not found: " + path, e);
		}catch (Exception e) {	
			e.printStackTrace();
			this.close();	
			throw new SQLiteException("es.db could not be copied or opened", e);
		}
	}
	
	public SQLiteDatabase open(){
		database=this.openOrCopy(dbPath + "/es.db");
		return database;
	}
	public void close(){
		if(database!=null)
			database.close();
	}
}
