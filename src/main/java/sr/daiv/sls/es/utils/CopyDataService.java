/*
 * Unbound service: onCreate opens the word database, and each start launches an InitThread to
 * build the study table and copy asset files off the main thread.
 */
package sr.daiv.sls.es.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import sr.daiv.sls.es.db.WordDao;

public class CopyDataService extends Service {

	WordDao dao;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dao = new WordDao(getApplicationContext());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.log("service destroyed!----------------------");

	}

	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		Logger.log("service started!----------------------");
		new InitThread(CopyDataService.this).start();

	}

}
