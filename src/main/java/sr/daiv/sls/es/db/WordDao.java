/*
 * Reads and updates a vocabulary SQLite database through one shared handle: records holds
 * Chinese–foreign word pairs with a favorite flag, classify holds words per category, and
 * studyrecords marks each record studied ('1') or not ('0'). The studyrecords cid column holds a
 * records _id, which is how pickRandomWord and getStudiedWords look words up through getWordById.
 * createStudyTable must run before syncStudyRecords fills the new table.
 */
package sr.daiv.sls.es.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import sr.daiv.sls.es.model.ClassifyWord;
import sr.daiv.sls.es.model.WordRecord;
import sr.daiv.sls.es.utils.Config;
import sr.daiv.sls.es.utils.DatabaseOpener;

public class WordDao {

	/**
	 * Stays null until openDatabase runs; every query goes through this handle.
	 */
	private SQLiteDatabase database;

	/**
	 * Leaves database null, so openDatabase must be called before any query method.
	 */
	public WordDao() {
	}

	public WordDao(Context context) {
		database = openDatabase(context);
	}

	/**
	 * 随机挑选一个剩余分类
	 */
	private int pickRandomUnstudiedCid() {

		// Returns the cid of a random studyrecords row still marked '0', or 0 when none is left,
		// which pickRandomWord treats as no word. With three such rows, nextInt(3)+1 gives 1, 2 or
		// 3, landing on row 0, 1 or 2.
		int id = 0;
		Random random = new Random();
		Cursor cursor = database.rawQuery(
				"select * from studyrecords where hasornot = '0' ", null);

		if (cursor.getCount() == 0) {
			id = 0;
		} else {
			// move()从-1开始计数，步数取1..count才能落在有效行上
			if (cursor.move(random.nextInt(cursor.getCount()) + 1)) {
				id = cursor.getInt(cursor.getColumnIndex("cid"));
			} else {
				cursor.move(random.nextInt(cursor.getCount()) + 1);
				id = cursor.getInt(cursor.getColumnIndex("cid"));
			}

		}
		cursor.close();
		return id;

	}

	/**
	 * 更新收藏记录
	 */
	public int setFavorite(int wordid, boolean currenstate) {
		// Stores the opposite of the caller's current state and returns it: currenstate true
		// writes and returns 0, false writes and returns 1.
		int isFavorite = 0;

		if (!currenstate) {
			isFavorite = 1;
		}

		database.execSQL("update records set isfavorite=? where _id = ?",
				new Object[] { isFavorite, wordid + "" });

		return isFavorite;
	}

	/**
	 * 打开数据库
	 */
	public SQLiteDatabase openDatabase(Context context) {
		// Reuses an open handle; otherwise opens es.db in place if present, or lets DatabaseOpener
		// copy it from the raw resource first.
		if (database != null) {
			return database;
		} else {
			if (new File(Config.databaseDir + "/" + "es.db").exists()) {
				database = SQLiteDatabase.openDatabase(Config.databaseDir + "/"
						+ "es.db", null,
 SQLiteDatabase.OPEN_READWRITE);
			} else {
				database = new DatabaseOpener(context).open();
			}
			return database;
		}

	}

	/**
	 * 获取所有收藏记录
	 */
	public ArrayList getFavorites() {
		Cursor cursor = database.rawQuery(
				"select * from records where isfavorite = ? order by _id",
				new String[] { "1" });
		ArrayList models = new ArrayList();
		while (cursor.moveToNext()) {
			int cid = cursor.getInt(cursor.getColumnIndex("cid"));
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			String zh = cursor.getString(cursor.getColumnIndex("zh"));
			String es = cursor.getString(cursor.getColumnIndex("es"));
			int isfavorite = cursor.getInt(cursor.getColumnIndex("isfavorite"));
			boolean f = true;
			if (isfavorite == 0)
				f = false;

			WordRecord wr = new WordRecord(zh, es, cid, _id, f);
			models.add(wr);
		}
		cursor.close();
		return models;
	}

	/**
	 * 根据分类取出所有单词
	 */
	public ArrayList getClassifyWords(int cid) {
		// Reads classify rather than records, so results carry no favorite flag and come back as
		// ClassifyWord.
		Cursor cursor = database.rawQuery(
				"select * from classify where cid = ? order by _id",
				new String[] { cid + "" });
		ArrayList models = new ArrayList();
		while (cursor.moveToNext()) {
			int ccid = cursor.getInt(cursor.getColumnIndex("cid"));
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			String zh = cursor.getString(cursor.getColumnIndex("zh"));
			String es = cursor.getString(cursor.getColumnIndex("es"));
			ClassifyWord cw = new ClassifyWord(ccid, _id, zh, es);
			models.add(cw);
		}
		cursor.close();
		return models;
	}

	/**
	 * 根据搜索结果取出所有匹配的单词
	 */
	public ArrayList searchWords(String zh) {
		// Wrapping zh in % finds it anywhere in the Chinese text, so '水' matches '喝水'; the order
		// by clause is appended to the selection text since orderBy is passed null.
		String selection = "zh like ? order by _id";
		Cursor cursor = database.query("records", null, selection,
				new String[] { "%" + zh + "%" }, null, null, null);
		ArrayList models = new ArrayList();

		while (cursor.moveToNext()) {
			int cid = cursor.getInt(cursor.getColumnIndex("cid"));
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			String zhs = cursor.getString(cursor.getColumnIndex("zh"));
			String es = cursor.getString(cursor.getColumnIndex("es"));
			int isfavorite = cursor.getInt(cursor.getColumnIndex("isfavorite"));
			boolean f = true;
			if (isfavorite == 0)
				f = false;

			WordRecord wr = new WordRecord(zhs, es, cid, _id, f);
			models.add(wr);
		}
		cursor.close();
		return models;
	}

	/**
	 * 更新学习记录
	 */
	public void setStudied(int hasOrNot, int cid) {
		// The int lands in a TEXT column, so SQLite stores it as text and the '0' and '1'
		// comparisons elsewhere match it.
		database.execSQL("update studyrecords set hasornot=? where cid = ?",
				new Object[] { hasOrNot, cid + "" });

	}

	/**
	 * 获取所有学习单词
	 */
	public ArrayList getStudiedWords() {

		Cursor cursor = database.rawQuery(
				"select * from studyrecords where hasornot = ? order by _id",
				new String[] { "1" });
		ArrayList models = new ArrayList();

		while (cursor.moveToNext()) {
			int cid = cursor.getInt(cursor.getColumnIndex("cid"));
			// A cid with no matching record adds null to the list.
			WordRecord wr = getWordById(cid);

			models.add(wr);
		}
		cursor.close();
		return models;
	}

	/**
	 * 根据分类id取出所有单词
	 */
	public ArrayList getWordsByCid(int cid) {
		Cursor cursor = database.rawQuery(
				"select * from records where cid = ? order by _id",
				new String[] { cid + "" });
		ArrayList models = new ArrayList();
		while (cursor.moveToNext()) {
			int ccid = cursor.getInt(cursor.getColumnIndex("cid"));
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			String zh = cursor.getString(cursor.getColumnIndex("zh"));
			String es = cursor.getString(cursor.getColumnIndex("es"));
			int isfavorite = cursor.getInt(cursor.getColumnIndex("isfavorite"));
			boolean f = true;
			if (isfavorite == 0)
				f = false;
			WordRecord wr = new WordRecord(zh, es, ccid, _id, f);
			models.add(wr);
		}
		cursor.close();
		return models;
	}

	/**
	 * 取一个随机单词
	 */
	public WordRecord pickRandomWord() {
		int cid = pickRandomUnstudiedCid();

		// 0 means no unstudied row is left, so null is returned.
		if (cid == 0)
			return null;

		else
			return getWordById(cid); // 根据id读取对应的记录

	}

	/**
	 * 根据id取出单词
	 */
	public WordRecord getWordById(int id) {
		WordRecord wr = null;
		Cursor cursor = database.rawQuery("select * from records where _id = ? ",
				new String[] { id + "" });

		// With no matching row the result is null; with several, the last row read wins.
		while (cursor.moveToNext()) {
			int cid = cursor.getInt(cursor.getColumnIndex("cid"));
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			String zh = cursor.getString(cursor.getColumnIndex("zh"));
			String es = cursor.getString(cursor.getColumnIndex("es"));
			int isfavorite = cursor.getInt(cursor.getColumnIndex("isfavorite"));
			boolean f = true;
			if (isfavorite == 0)
				f = false;
			wr = new WordRecord(zh, es, cid, _id, f);
		}
		cursor.close();
		return wr;
	}

	/**
	 * 创建学习分类的表
	 */
	public boolean createStudyTable() {
		boolean needSync = false;

		// get count
		String sqlrawQuery = "SELECT name FROM sqlite_master WHERE type='table' AND name='studyrecords'";
		String sqlcreateds = "CREATE TABLE studyrecords (_id INTEGER PRIMARY KEY  AUTOINCREMENT, cid TEXT, hasornot TEXT);";

		Cursor cursor = database.rawQuery(sqlrawQuery, null);
		// No sqlite_master row means the table is missing; it is created and true tells the caller
		// to fill it with syncStudyRecords.
		if (cursor.getCount() == 0) {
			database.execSQL(sqlcreateds);
			needSync = true;
		}
		cursor.close();
		return needSync;

	}

	/**
	 * 同步表记录和主表记录
	 */
	public boolean syncStudyRecords() {

		// Inserts one hasornot 0 row per records _id. Nothing enforces uniqueness, so each call
		// appends a full set again; InitThread calls it only after createStudyTable reports a new
		// table.
		Cursor cursor = database
				.rawQuery("select * from records  order by _id", null);
		ArrayList<String> models = new ArrayList<String>();
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			models.add(_id + "");
		}

		// One transaction commits the whole batch at once, or rolls it back if an insert throws.
		database.beginTransaction();
		try {
			for (String s : models) {

				String sql = "insert into studyrecords (cid,hasornot) values(?,?)";
				database.execSQL(sql, new Object[] { s, 0 });
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		boolean alldone = false;
		Cursor countCursor = database.rawQuery("select * from studyrecords  ", null);
		if (countCursor.getCount() >= 1100)
			alldone = true;
		countCursor.close();
		cursor.close();
		return alldone;
	}

}
