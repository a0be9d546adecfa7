/*
 * Checks WordDao's study-table set-up against the bundled database. createStudyTable returns true
 * only when it actually builds the table. syncStudyRecords succeeds on the full phrase set but
 * fails once records past _id 1099 are deleted.
 */
package sr.daiv.sls.es.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sr.daiv.sls.study.AppTestBase;

public class WordDaoTest extends AppTestBase {

	@Test
	public void studyTableIsBuiltOnceAndSyncedOnlyWithEnoughPhrases() {
		Context app = RuntimeEnvironment.getApplication();
		WordDao dao = new WordDao(app);
		assertTrue(dao.createStudyTable());
		// The second call finds the table already in place and returns false.
		assertFalse(dao.createStudyTable());
		assertTrue(dao.syncStudyRecords());

		SQLiteDatabase db = dao.openDatabase(app);
		// Dropping the table lets createStudyTable build it again, so the later sync runs against
		// the shortened records.
		db.execSQL("drop table studyrecords");
		db.execSQL("delete from records where _id > 1099");
		assertTrue(dao.createStudyTable());
		assertFalse(dao.syncStudyRecords());
	}
}
