/*
 * Checks start-up. The first launch shows a progress dialog while study data is synced. A later
 * launch shows a phrase at once with no dialog. A shortened phrase table still lets the dialog
 * close. assertPhraseShown compares the shown texts with the database row for HomeActivity's
 * current sid.
 */
package sr.daiv.sls.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sr.daiv.sls.es.db.WordDao;
import sr.daiv.sls.es.model.WordRecord;

public class LaunchTest extends AppTestBase {

	@Test
	public void firstLaunchSyncsBehindDialogThenLaterLaunchShowsPhraseAtOnce() throws Exception {
		TabhostRadiobuttonActivity tab = launch().get();
		HomeActivity home = home();
		assertNotNull(home.progressDialog);
		assertEquals(home.getWindow().getDecorView(), TabhostRadiobuttonActivity.viewFlipper.getCurrentView());
		assertPhraseShown(home);

		tab.finish();
		tab = launch().get();
		assertNull(home().progressDialog);
		assertPhraseShown(home());
		assertEquals(2, tab.getSharedPreferences("MyPrefsFile", 0).getInt("startCount", 0));
		AudioManager audio = (AudioManager) tab.getSystemService(Context.AUDIO_SERVICE);
		// Launch sets the music stream to two thirds of its maximum in integer arithmetic; for
		// example, a maximum of 15 gives 15 * 2 / 3 = 10.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void firstLaunchWithFewerThan1100PhrasesStillClosesTheDialog() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Keeps only rows up to _id 1099, where WordDaoTest shows syncStudyRecords returning
		// false, to check that the dialog still closes.
		new WordDao(app).openDatabase(app).execSQL("delete from records where _id > 1099");
		launch();
		assertPhraseShown(home());
	}

	static void assertPhraseShown(HomeActivity home) {
		WordRecord word = new WordDao(home).getWordById(home.currentWord.getSid());
		assertEquals(word.getChinese(), text(home.mainView, R.id.text_chinese));
		assertEquals(word.getForeign(), text(home.mainView, R.id.text_foreign));
		// Every phrase's Chinese text contains 第, as in "打招呼 第7句", so this also checks that a real
		// phrase row was picked.
		assertTrue(word.getChinese().contains("第"));
	}
}
