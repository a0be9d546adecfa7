/*
 * Static settings: the debug flag Logger copies, storage and database directories, and the folder
 * names DatabaseCopier and SoundPlayer build paths from.
 */
package sr.daiv.sls.es.utils;

import android.os.Environment;

public class Config {
	public static boolean debug = false, release = true;
	public static String dataDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/sls/es/";
	public static final String databaseDir ="/data"+Environment.getDataDirectory().getAbsolutePath() + "/sr.daiv.sls.es/databases";
	public static String slsDir=Environment.getExternalStorageDirectory().getAbsolutePath()+"/sls/"; 
	public static String dbName="es";
	
	public static String foreignDir="foreign/";

}
