/*
 * Stores and lists rows of the renviNix table, each a title, url and infoId string. Every method
 * opens a handle from its own DatabaseHelper and closes it in finally, so calls are independent.
 */
package com.renvinix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenviNixDao {
	private DatabaseHelper helper;

	public RenviNixDao(Context context) {
		this.helper = new DatabaseHelper(context);
	}

	public List<HashMap<String, Object>> queryAll() {
		List<HashMap<String, Object>> renvinixInfos = new ArrayList<HashMap<String, Object>>();

		SQLiteDatabase db = helper.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery("select * from renviNix", null);

			while (cursor.moveToNext()) {
				// Each row becomes a fresh map with keys title, url and infoId, so a caller reads
				// values by those exact names.
				HashMap<String, Object> map = new HashMap<String, Object>();
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String url = cursor.getString(cursor.getColumnIndex("url"));
				String infoId = cursor.getString(cursor.getColumnIndex("infoId"));

				map.put("title", title);
				map.put("url", url);
				map.put("infoId", infoId);
				renvinixInfos.add(map);
			}

			cursor.close();
		} finally {
			db.close();
		}

		return renvinixInfos;
	}

	public void deleteByInfoId(final String infoId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// Removes every row whose infoId matches, since the column is not unique.
			db.execSQL("delete from renviNix where infoId=?", new String[] { infoId });
		} finally {
			db.close();
		}
	}

	public void insert(final String title, final String url, final String infoId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// There is no check for an existing infoId, so calling insert twice with the same id
			// leaves two rows, and listInfoIds then lists it twice.
			db.execSQL("insert into renviNix(title,url,infoId) values (?,?,?)", new String[] { title, url, infoId });
		} finally {
			db.close();
		}
	}

	public void update() {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL("updata renviNix");
		} finally {
			db.close();
		}
	}

	public ArrayList<String> listInfoIds() {
		ArrayList<String> infoIds = new ArrayList<String>();

		SQLiteDatabase db = helper.getReadableDatabase();
		try {
			Cursor cursor = db.query("renviNix", new String[] { "infoId" }, null, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// The query asks only for infoId, so that column sits at index 0.
					infoIds.add(cursor.getString(0));
				}
			}
			cursor.close();
		} finally {
			db.close();
		}

		return infoIds;
	}
}
