/*
 * Drives CopyDataService and DatabaseCopier under Robolectric, judging completion by the
 * "copy.data.done" broadcast. The first test lets the launcher start the service, then undoes its
 * work, runs the service again and polls until the broadcast arrives. It then checks that all
 * sound files 1 to 1172 are back and that every study row is unstudied. The second test checks
 * which existing files the copier rewrites and which it leaves alone.
 */
package sr.daiv.sls.es.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sr.daiv.sls.es.db.WordDao;
import sr.daiv.sls.study.AppTestBase;

public class CopyDataServiceTest extends AppTestBase {

	/**
	 * Scans every broadcast the application has sent so far in this test, so a done broadcast from
	 * any earlier copy also counts.
	 */
	static boolean copyDone() {
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		return sent.stream().anyMatch(intent -> "copy.data.done".equals(intent.getAction()));
	}

	/**
	 * Creates parent folders first, then writes size zero bytes, so a test can plant a sound file
	 * of a chosen length.
	 */
	static void write(File file, int size) throws Exception {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[size]);
		}
	}

	@Test
	public void launcherStartsServiceThatBuildsStudyTableAndCopiesSounds() throws Exception {
		launch();
		Context app = RuntimeEnvironment.getApplication();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(CopyDataService.class.getName(), started.getComponent().getClassName());
		// Removing the table and the files makes the service rebuild both rather than find them
		// already in place.
		new WordDao(app).openDatabase(app).execSQL("drop table studyrecords");
		for (int i = 1; i <= 1172; i++) {
			new File(Config.dataDir, i + ".sr").delete();
		}

		Robolectric.buildService(CopyDataService.class, started).create().startCommand(0, 1);
		// Polls every 50 ms for up to 200 rounds, about ten seconds, before the assertion gives
		// up.
		for (int i = 0; i < 200 && !copyDone(); i++) {
			Thread.sleep(50);
		}
		assertTrue(copyDone());
		for (int i = 1; i <= 1172; i++) {
			assertTrue(new File(Config.dataDir, i + ".sr").exists());
		}
		Cursor rows = new WordDao(app).openDatabase(app).rawQuery("select * from studyrecords where hasornot = '0'", null);
		assertEquals(1172, rows.getCount());
	}

	@Test
	public void copierReplacesFilesCutShortAndKeepsWholeOnes() throws Exception {
		// 5.sr starts at 101 bytes and ends at 0, so it was rewritten. 6.sr is already 0 bytes and
		// keeps its modification time of 1000, so it was not touched.
		write(new File(Config.dataDir, "5.sr"), 101);
		write(new File(Config.dataDir, "6.sr"), 0);
		new File(Config.dataDir, "6.sr").setLastModified(1000);
		new DatabaseCopier().copyDatabaseFiles(RuntimeEnvironment.getApplication());
		assertEquals(0, new File(Config.dataDir, "5.sr").length());
		assertEquals(1000, new File(Config.dataDir, "6.sr").lastModified());
		// The copier sends the done broadcast even when it is called directly, without the
		// service.
		assertTrue(copyDone());
	}
}
