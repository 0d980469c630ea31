/*
 * Opens or creates the SQLite file named by DB_NAME at version 1 and builds two tables on first
 * creation; onUpgrade leaves any existing schema as it is.
 */
package com.renvinix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {



	private static final String DB_NAME = "AMC.db";
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS renviNix (_id integer primary key autoincrement,"
				+ "title varchar(100), url varchar(100),infoId varchar(100))");
		// Only fid is unique and every column is not null, so SQLite rejects a repeated fid or any
		// null value.
		db.execSQL("CREATE TABLE IF NOT EXISTS quotesQuery(_id integer primary key autoincrement,"
				+ "fid varchar(20) not null unique," + "ftp varchar(20) not null ," + "fcd varchar(20) not null,"
				+ "fnm varchar(40) not null," + "vlu varchar(40) not null," + "dte varchar(40) not null,"
				+ "com varchar(100) not null," + "avlu varchar(40) not null)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// nothing to do
	}
}
