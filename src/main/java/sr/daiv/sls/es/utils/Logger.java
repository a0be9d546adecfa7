/*
 * Logs at info level under tag System.out when enabled, which Config.debug sets.
 */
package sr.daiv.sls.es.utils;

import android.util.Log;

public class Logger {

	public static boolean enabled=Config.debug;
	public static void log(String str){
		if(enabled){
			if(str==null)
				str="this msg is null";

			Log.i("System.out",str);
		}
	}
}
