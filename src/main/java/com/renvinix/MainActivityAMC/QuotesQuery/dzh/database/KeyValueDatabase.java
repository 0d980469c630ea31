/*
 * Stores key/value pairs in one SQLite table (id, key, data) and reads them back by key. Each put
 * method first updates any rows with the key and inserts a new row only when none matched, so a
 * key written only through these methods has one row. Arrays are flattened into one string with
 * '|' between elements and '$' after the last, and the array getters split on those marks. Getters
 * run their query on the shared cursor field, read the first matching row and close the cursor in
 * finally; a missing key or any exception yields null, 0 or 0L.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;

import java.util.Vector;

public class KeyValueDatabase extends SQLiteOpenHelper {
	
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_KEY = "key";
	public static final String COLUMN_DATA = "data";

	private static final String DB_NAME = "DAZHIHUIHUAXIA";
	private static final String TABLE_NAME = "dzh_table";
	private static final int DB_VERSION = 1;
	/**
	 * data is declared text, so SQLite's text affinity stores ints and longs as their decimal text
	 * and getInt/getLong convert them back, while byte arrays stay blobs. key has no unique
	 * constraint; one row per key comes only from the put methods.
	 */
	private static final String CREATE_TABLE = "create table " + TABLE_NAME
			+ " (" + COLUMN_ID + " integer primary key autoincrement, "
			+ COLUMN_KEY + " text not null, " + COLUMN_DATA + " text not null);";

	/**
	 * The database and cursor fields are shared by all methods. Each query closes its cursor
	 * before it returns, and close() closes the database.
	 */
	private SQLiteDatabase database;

	private Cursor cursor;

	public KeyValueDatabase(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Returns the data of the first row whose key matches, as text; an int stored with putInt
	 * comes back as its digits, e.g. 42 as "42".
	 */
	public String getString(String key) {

		String value = null;

		try {
			database = getReadableDatabase();
			cursor = database.query(TABLE_NAME, new String[] { COLUMN_ID,
					COLUMN_KEY, COLUMN_DATA }, COLUMN_KEY
					+ "=?", new String[] { key }, null, null, null);

			int keyColumnIndex = cursor.getColumnIndex(COLUMN_KEY);
			int dataColumnIndex = cursor.getColumnIndex(COLUMN_DATA);

			cursor.moveToFirst();

			// This return inside try still runs the finally, so the cursor is closed on this path
			// too.
			if (cursor.getCount() == 0) {
				return null;
			}

			cursor.getInt(0);
			cursor.getString(keyColumnIndex);
			value = cursor.getString(dataColumnIndex);
		} catch (Exception e) {
			Logger.log(e.toString());
			value = null;
		} finally {
			closeCursor();
		}
		return value;
	}

	/**
	 * 将表中所有记录的key及部分值输出到日志
	 */
	public void dumpAll() {

		database = getReadableDatabase();
		cursor = database.query(TABLE_NAME, null, null, null, null, null, null);
		if (cursor == null) {
			return;
		}

		cursor.moveToFirst();
		// Walks the rows in query order. With a null projection the columns come in table order,
		// so indexes 0, 1 and 2 are _id, key and data.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.getString(0);
			String keyName = cursor.getString(1);

			Logger.log(keyName);
			// These three keys are logged through getInt, which converts their stored text.
			// PHONE_NUMBER and USER_ID are logged as text. The blob keys are read but their bytes
			// are not logged, and any other key logs only its name.
			if (keyName.equals("GPRS_CHOICE") || keyName.equals("AD_IMAGE_ID")
					|| keyName.equals("SERVER_CHOICE")) {
				Logger.log("value=" + cursor.getInt(2));
			} else if (keyName.equals("STOCK_FREE")
					|| keyName.equals("STOCK_LATER")
					|| keyName.equals("AD_IMAGE")) {
				cursor.getBlob(2);
			} else if (keyName.equals("PHONE_NUMBER")
					|| keyName.equals("USER_ID")) {
				Logger.log("value=" + cursor.getString(2));
			}
			cursor.moveToNext();
		}
		closeCursor();
	}

	/** Closes the cursor of the query that just ran. */
	private void closeCursor() {
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
	}

	/**
	 * Update-then-insert: update returns the number of rows whose key matches, and only 0 leads to
	 * an insert. Example: on an empty table putInt("N", 5) updates 0 rows and inserts; a later
	 * putInt("N", 7) updates that row to 7 and inserts nothing. If several rows share the key, all
	 * are overwritten.
	 */
	public void putInt(String key, int value) {
		database = getWritableDatabase();

		ContentValues cv = new ContentValues();
		String[] ids = { key };
		cv.put(COLUMN_KEY, key);
		cv.put(COLUMN_DATA, value);
		int affectedRows = database
				.update(TABLE_NAME, cv, COLUMN_KEY + " = ?", ids);
		if (affectedRows == 0) {
			database.insert(TABLE_NAME, null, cv);
		}
	}

	/**
	 * Same update-then-insert as putInt, for a long value.
	 */
	public void putLong(String key, long value) {
		database = getWritableDatabase();

		ContentValues cv = new ContentValues();
		String[] ids = { key };
		cv.put(COLUMN_KEY, key);
		cv.put(COLUMN_DATA, value);
		int affectedRows = database
				.update(TABLE_NAME, cv, COLUMN_KEY + " = ?", ids);
		if (affectedRows == 0) {
			database.insert(TABLE_NAME, null, cv);
		}
	}

	/**
	 * Same update-then-insert as putInt, storing the text as given.
	 */
	public void putString(String key, String value) {
		database = getWritableDatabase();

		ContentValues cv = new ContentValues();
		String[] ids = { key };
		cv.put(COLUMN_KEY, key);
		cv.put(COLUMN_DATA, value);
		int affectedRows = database
				.update(TABLE_NAME, cv, COLUMN_KEY + " = ?", ids);
		if (affectedRows == 0) {
			database.insert(TABLE_NAME, null, cv);
		}
	}

	/**
	 * Same update-then-insert; the bytes are kept as a blob in the text-declared column and read
	 * back with getBlob.
	 */
	public void putBlob(String key, byte[] value) {
		database = getWritableDatabase();

		ContentValues cv = new ContentValues();
		String[] ids = { key };
		cv.put(COLUMN_KEY, key);
		cv.put(COLUMN_DATA, value);
		int affectedRows = database
				.update(TABLE_NAME, cv, COLUMN_KEY + " = ?", ids);
		if (affectedRows == 0) {
			database.insert(TABLE_NAME, null, cv);
		}
	}

	/**
	 * Encodes the array as elements joined by '|' with '$' after the last, e.g. {"a","b"} becomes
	 * "a|b$". Elements must not contain '|' or '$', because getStringArray splits on them. An
	 * empty array stores an empty string, which getStringArray returns as null.
	 */
	public void putStringArray(String key, String[] value) {
		database = getWritableDatabase();

		ContentValues cv = new ContentValues();
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < value.length; i++) {
			buff.append(value[i]);
			if (i == value.length - 1) {
				buff.append("$");
			} else {
				buff.append("|");
			}
		}
		String strval = buff.toString();

		String[] ids = { key };
		cv.put(COLUMN_KEY, key);
		cv.put(COLUMN_DATA, strval);
		int affectedRows = database
				.update(TABLE_NAME, cv, COLUMN_KEY + " = ?", ids);
		if (affectedRows == 0) {
			database.insert(TABLE_NAME, null, cv);
		}
	}

	/**
	 * Same encoding, using StringBuffer.append(boolean), so {true, false} becomes "true|false$".
	 */
	public void putBooleanArray(String key, boolean[] value) {
		database = getWritableDatabase();

		ContentValues cv = new ContentValues();
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < value.length; i++) {
			buff.append(value[i]);
			if (i == value.length - 1) {
				buff.append("$");
			} else {
				buff.append("|");
			}
		}
		String strval = buff.toString();

		String[] ids = { key };
		cv.put(COLUMN_KEY, key);
		cv.put(COLUMN_DATA, strval);

		int affectedRows = database
				.update(TABLE_NAME, cv, COLUMN_KEY + " = ?", ids);
		if (affectedRows == 0) {
			database.insert(TABLE_NAME, null, cv);
		}
	}

	/**
	 * Returns 0 both for a missing key and on any error, so a stored 0 cannot be told apart from
	 * an absent key.
	 */
	public int getInt(String key) {

		int value = 0;
		try {
			database = getReadableDatabase();
			cursor = database.query(TABLE_NAME, new String[] { COLUMN_ID,
					COLUMN_KEY, COLUMN_DATA }, COLUMN_KEY
					+ "=?", new String[] { key }, null, null, null);

			int keyColumnIndex = cursor.getColumnIndex(COLUMN_KEY);
			int dataColumnIndex = cursor.getColumnIndex(COLUMN_DATA);

			cursor.moveToFirst();

			if (cursor.getCount() == 0) {
				return 0;
			}

			cursor.getInt(0);
			cursor.getString(keyColumnIndex);
			value = cursor.getInt(dataColumnIndex);

		} catch (Exception e) {
			Logger.log(e.toString());
			value = 0;
		} finally {
			closeCursor();
		}

		return value;
	}

	/**
	 * Like getInt: 0L stands for a missing key, an error or a stored zero.
	 */
	public long getLong(String key) {
		long value = 0L;
		try {
			database = getReadableDatabase();
			cursor = database.query(TABLE_NAME, new String[] { COLUMN_ID,
					COLUMN_KEY, COLUMN_DATA }, COLUMN_KEY
					+ "=?", new String[] { key }, null, null, null);

			int keyColumnIndex = cursor.getColumnIndex(COLUMN_KEY);
			int dataColumnIndex = cursor.getColumnIndex(COLUMN_DATA);

			cursor.moveToFirst();

			if (cursor.getCount() == 0) {
				return 0L;
			}

			cursor.getInt(0);
			cursor.getString(keyColumnIndex);
			value = cursor.getLong(dataColumnIndex);
		} catch (Exception e) {
			Logger.log(e.toString());
			value = 0L;
		} finally {
			closeCursor();
		}
		return value;
	}

	/**
	 * Closes the database opened by the latest call and any cursor still held; once closeCursor
	 * has run, cursor is already null here.
	 */
	@Override
	public void close() {
		if (database != null) {
			database.close();
		}
		if (cursor != null)
		{
			cursor.deactivate();
			
			cursor.close();
			
		}
	}

	/**
	 * Returns the data bytes of the first matching row, or null when the key is absent or the read
	 * fails.
	 */
	public byte[] getBlob(String key) {
		byte[] value = null;
		try {
			database = getReadableDatabase();
			cursor = database.query(TABLE_NAME, new String[] { COLUMN_ID,
					COLUMN_KEY, COLUMN_DATA }, COLUMN_KEY
					+ "=?", new String[] { key }, null, null, null);

			int keyColumnIndex = cursor.getColumnIndex(COLUMN_KEY);
			int dataColumnIndex = cursor.getColumnIndex(COLUMN_DATA);

			cursor.moveToFirst();

			if (cursor.getCount() == 0) {
				return null;
			}

			cursor.getInt(0);
			cursor.getString(keyColumnIndex);
			value = cursor.getBlob(dataColumnIndex);
		} catch (Exception e) {
			Logger.log(e.toString());
			value = null;
		} finally {
			closeCursor();
		}
		return value;
	}

	public String[] getStringArray(String key) {

		String[] values = null;

		try {
			database = getReadableDatabase();
			cursor = database.query(TABLE_NAME, new String[] { COLUMN_ID,
					COLUMN_KEY, COLUMN_DATA }, COLUMN_KEY
					+ "=?", new String[] { key }, null, null, null);

			int keyColumnIndex = cursor.getColumnIndex(COLUMN_KEY);
			int dataColumnIndex = cursor.getColumnIndex(COLUMN_DATA);
			Vector collection = null;
			StringBuffer tmp = null;

			cursor.moveToFirst();

			if (cursor.getCount() == 0) {
				return null;
			}

			cursor.getInt(0);
			cursor.getString(keyColumnIndex);

			String strval = cursor.getString(dataColumnIndex);
			collection = new Vector();
			tmp = new StringBuffer();
			// Scans one character at a time: '|' ends an element and '$' ends the last one and
			// stops the scan. Trace "a|b$": 'a' is buffered, '|' adds "a", 'b' is buffered, '$'
			// adds "b", giving {"a","b"}. Anything after '$' is ignored. A string with no '$' runs
			// past its end, and the exception is caught and logged, leaving null.
			for (int i = 0;; i++) {
				if (strval.charAt(i) != '$') {
					if (strval.charAt(i) == '|') {
						String val = tmp.toString();
						collection.addElement(val);
						tmp = new StringBuffer();
					} else {
						tmp.append(strval.charAt(i));
					}
				} else {
					String val = tmp.toString();
					collection.addElement(val);
					break;
				}
			}
			values = new String[collection.size()];
			collection.toArray(values);

		} catch (Exception e) {
			Logger.log(e.toString());
		} finally {
			closeCursor();
		}

		return values;
	}

	public boolean[] getBooleanArray(String key) {

		boolean[] values = null;
		Vector collection = null;
		StringBuffer tmp = null;

		try {
			database = getReadableDatabase();
			cursor = database.query(TABLE_NAME, new String[] { COLUMN_ID,
					COLUMN_KEY, COLUMN_DATA }, COLUMN_KEY
					+ "=?", new String[] { key }, null, null, null);

			int keyColumnIndex = cursor.getColumnIndex(COLUMN_KEY);
			int dataColumnIndex = cursor.getColumnIndex(COLUMN_DATA);
			cursor.moveToFirst();

			if (cursor.getCount() == 0) {
				return null;
			}

			cursor.getInt(0);
			cursor.getString(keyColumnIndex);
			String strval = cursor.getString(dataColumnIndex);
			collection = new Vector();
			tmp = new StringBuffer();
			// Same scan as getStringArray. An element is true only when it equals "true" exactly,
			// so any other text, including an empty element, becomes false.
			for (int i = 0;; i++) {
				if (strval.charAt(i) != '$') {
					if (strval.charAt(i) == '|') {
						Boolean val = new Boolean(tmp.toString()
								.equals("true"));
						collection.addElement(val);
						tmp = new StringBuffer();
					} else {
						tmp.append(strval.charAt(i));
					}
				} else {
					Boolean val = new Boolean(tmp.toString()
							.equals("true"));
					collection.addElement(val);
					break;
				}
			}
			values = new boolean[collection.size()];
			for (int i = 0; i < collection.size(); i++) {
				values[i] = ((Boolean) collection.elementAt(i)).booleanValue();
			}
		} catch (Exception e) {
			Logger.log(e.toString());
			values = null;
		} finally {
			closeCursor();
		}
		return values;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE);
	}

	/**
	 * Drops the table with every stored entry and recreates it empty; this runs only when
	 * DB_VERSION is raised above the version on disk.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
