/*
 * Reads and writes the quotesQuery table through a DatabaseHelper, turning rows into QuotesQuery
 * objects and back. Each public method opens its own database handle and closes it in a finally
 * block, so no handle is kept between calls. The inserts first call exists on the fcd column,
 * which opens and closes a separate handle, and only then open one for the write; deleteByFcd
 * instead checks through existsInDb on the handle it already holds.
 */
package com.renvinix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvinix.domain.QuotesQuery;

import java.util.ArrayList;
import java.util.List;

public class QuotesQueryDao {

	private DatabaseHelper helper;

	public QuotesQueryDao(Context context) {
		this.helper = new DatabaseHelper(context);
	}

	/**
	 * 返回数据库中所有项目
	 */
	public List<QuotesQuery> queryAll() {
		// Stays empty when the table has no rows, so an empty list, not null, is returned.
		List<QuotesQuery> quotesQueryInfos = new ArrayList<QuotesQuery>();
		SQLiteDatabase db = helper.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery("select * from quotesQuery", null);
			while (cursor.moveToNext()) {
				String fid = cursor.getString(cursor.getColumnIndex("fid"));
				String ftp = cursor.getString(cursor.getColumnIndex("ftp"));
				String fcd = cursor.getString(cursor.getColumnIndex("fcd"));
				String fnm = cursor.getString(cursor.getColumnIndex("fnm"));
				String vlu = cursor.getString(cursor.getColumnIndex("vlu"));
				String dte = cursor.getString(cursor.getColumnIndex("dte"));
				String com = cursor.getString(cursor.getColumnIndex("com"));
				String avlu = cursor.getString(cursor.getColumnIndex("avlu"));

				// Column values go into the constructor in the table's column order: fid, ftp,
				// fcd, fnm, vlu, dte, com, avlu.
				quotesQueryInfos.add(new QuotesQuery(fid, ftp, fcd, fnm, vlu, dte, com, avlu));
			}

			cursor.close();
		} finally {
			db.close();
		}

		return quotesQueryInfos;
	}

	/**
	 * 将新关注基金插入数据库
	 * 
	 * @param quotesQuery
	 *            新关注Bean
	 * 
	 */
	public void insert(final QuotesQuery quotesQuery) {
		// Duplicates are judged by fcd, not by the unique fid; when a row with the same fcd exists
		// the call returns without writing.
		if (!exists(quotesQuery.getFcd())) {// 判断是否已插入相同的
			SQLiteDatabase db = helper.getReadableDatabase();
			try {
				db.execSQL("insert into quotesQuery(fid,ftp,fcd,fnm,vlu,dte,com,avlu) values (?,?,?,?,?,?,?,?)",
						new String[] { quotesQuery.getFid(), quotesQuery.getFtp(), quotesQuery.getFcd(),
								quotesQuery.getFnm(), quotesQuery.getVlu(), quotesQuery.getDte(),
								quotesQuery.getCom(), quotesQuery.getAvlu() });
			} finally {
				db.close();
			}
		}
	}

	/**
	 * 插入基金信息，已存在相同基金代码时不插入
	 * 
	 * @param fid
	 * @param ftp
	 * @param fcd
	 * @param fnm
	 * @param vlu
	 * @param dte
	 * @param com
	 * @param avlu
	 */
	public void insert(final String fid, final String ftp, final String fcd, final String fnm, final String vlu,
			final String dte, final String com, final String avlu) {
		if (!exists(fcd)) {// 判断是否已插入相同的
			SQLiteDatabase db = helper.getReadableDatabase();
			try {
				db.execSQL(
						"insert into quotesQuery(fid,ftp,fcd,fnm,vlu,dte,com,avlu) values (?,?,?,?,?,?,?,?)",
						new String[] { fid, ftp, fcd, fnm, vlu, dte, com, avlu });
			} finally {
				db.close();
			}
		}
	}

	/**
	 * 将已存在的基金从数据库中删除
	 * 
	 * @param fcd
	 *            基金代码
	 */
	public boolean deleteByFcd(final String fcd) {
		SQLiteDatabase db = helper.getReadableDatabase();

		// existsInDb checks on the same db without closing it, so the handle stays open for the
		// delete below; exists would close the handle it gets from the helper.
		if (!existsInDb(fcd, db)) {
			// Closed here by hand because this early return sits outside the try whose finally
			// closes db.
			db.close();
			return false;// 若数据库中未被添加，则不删除
		}

		try {
			db.execSQL("delete from quotesQuery where fcd=?", new String[] { fcd });
		} finally {
			db.close();
		}

		return true;
	}

	/**
	 * 删除所有已被关注的基金
	 */
	public void deleteAll() {
		SQLiteDatabase db = helper.getReadableDatabase();
		try {
			db.execSQL("delete from quotesQuery");
		} finally {
			db.close();
		}
	}

	/**
	 * 判断要加入的基金信息是否已经被插入数据库
	 * 
	 * 开放方法
	 * 
	 * @param fcd
	 *            要查询的基金
	 * @return boolean
	 */
	public boolean exists(String fcd) {
		SQLiteDatabase db = helper.getReadableDatabase();

		Cursor cursor = null;
		try {
			// A null fcd skips the query and falls through to return false, and an empty string
			// also gives false, so the inserts go ahead for both.
			if (fcd != null) {
				if ("".equals(fcd)) {
					return false;
				}
				cursor = db.rawQuery("select * from quotesQuery where fcd=?", new String[] { fcd });
				if (cursor.moveToFirst()) {
					return true;
				} else
					return false;
			}
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
		}
		return false;
	}

	/**
	 * 用于删除基金数据库的判断
	 * 
	 * 非开放方法
	 * 
	 * @param fcd
	 *            要查询的基金
	 * @param db
	 *            数据库SQLiteDatabase
	 * @return boolean
	 */
	private boolean existsInDb(String fcd, SQLiteDatabase db) {
		Cursor cursor = null;
		try {
			if (fcd != null) {
				if ("".equals(fcd)) {
					return false;
				}
				cursor = db.rawQuery("select * from quotesQuery where fcd=?", new String[] { fcd });
				if (cursor.moveToFirst()) {
					return true;
				} else
					return false;
			}
		} finally {
			// Closes only the cursor; db belongs to the caller and stays open.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
		}
		return false;
	}
}
