/*
 * Lists saved favorites from the local database and lets the right title bar button switch the
 * list between view and edit mode. The mode is stored as an int under "favoriteItemStatus" in a
 * private preferences file. onCreate stores STATUS_EMPTY and shows one message row when nothing is
 * saved, onResume stores STATUS_VIEW when favorites were found, and onClick toggles between
 * STATUS_VIEW and STATUS_EDIT. isImageFile is also called by the detail screen to decide how to
 * display a URL.
 */
package com.renvinix.MainActivityAMC;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.renvinix.db.RenviNixDao;
import com.renvinix.myView.adapter.CollectionAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏夹界面
 * 
 */
public class CollectionActivity extends BaseActivity {

	private ListView listView;
	private CollectionAdapter adapter;
	public static final int STATUS_VIEW = 0;
	public static final int STATUS_EDIT = 1;
	public static final int STATUS_EMPTY = 5;

	/**
	 * All extensions are joined in one string and isImageFile runs a substring test against it, so
	 * only the listed cases match; ".Png" does not.
	 */
	private static final String imageExtensions = ".jpg+.png+.bmp+.gif+.jpeg+.JPG+.PNG+.BMP+.GIF+.JPEG";

	private RenviNixDao favoriteStore;
	SharedPreferences favoritePrefs;
	int favoriteStatus;

	/**
	 * Takes everything from the last "." to the end and checks that it appears in imageExtensions:
	 * "photo.png" gives ".png", which is true, while "getChairDetail.hx?id=1" gives ".hx?id=1",
	 * which is false. The name must contain a ".", or substring throws.
	 */
	public static boolean isImageFile(String filename) {
		return imageExtensions.contains(filename.substring(
				filename.lastIndexOf("."), filename.length()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_right:
			// The default of 2 matches no status, so a missing key changes nothing below, but the
			// list is still refreshed.
			favoriteStatus = favoritePrefs.getInt("favoriteItemStatus", 2);
			SharedPreferences.Editor editor = favoritePrefs.edit();
			// The store is queried again on each click. If it is empty, the mode goes back to
			// view, and break skips the base class's click handling.
			if (favoriteStore.queryAll().size() == 0) { // 收藏夹为空
				editor.putInt("favoriteItemStatus", STATUS_VIEW);
				setRightButtonText("编辑");
				editor.commit();
				break;
			}
			if (favoriteStatus == STATUS_VIEW) { // 按下编辑后，状态为编辑状态
				editor.putInt("favoriteItemStatus", STATUS_EDIT);
				setRightButtonText("完成");
			} else if (favoriteStatus == STATUS_EDIT) {
				editor.putInt("favoriteItemStatus", STATUS_VIEW);
				setRightButtonText("编辑");
			}
			editor.commit();
			adapter.notifyDataSetChanged();
			// 继续执行父类的点击处理
		default:
			super.onClick(v);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonBackground(R.drawable.ic_back_screen_image_resource);
		setLeftButtonText("返回");
		setTitleText("收藏夹");

		// The DAO is queried here to choose the layout and again in onClick for the empty check.
		favoriteStore = new RenviNixDao(CollectionActivity.this);
		listView = (ListView) findViewById(R.id.collection_listView);

		List<HashMap<String, Object>> list = favoriteStore.queryAll();
		// Only this branch shows the right button and sets an item click listener; favoritePrefs
		// stays null here and is set later in onResume.
		if (list.size() != 0) {// 数据库中有数据
			getRightButton().setBackgroundResource(
					R.drawable.ic_back_screen_image_resource);
			setRightButtonText("编辑");
			adapter = new CollectionAdapter(CollectionActivity.this,
					R.layout.collection_item, list);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new CollectionItemClickListener(
					this));
		} else {// 收藏夹为空

			// The same file that onClick and onResume use, and a different one from the base
			// class's preferences.
			favoritePrefs = getSharedPreferences("magusAMCSharedPreferences",
					Activity.MODE_PRIVATE);
			// 写入状态
			SharedPreferences.Editor editor = favoritePrefs.edit();
			editor.putInt("favoriteItemStatus", STATUS_EMPTY);
			editor.commit();

			// A one-row list holding only a "title" entry shows the empty-folder message through
			// the same adapter and row layout.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", "您还没有收藏任何内容");
			List<HashMap<String, Object>> adapterList = new ArrayList<HashMap<String, Object>>();
			adapterList.add(map);

			// This local variable hides the field, which stays null when the folder opened empty.
			CollectionAdapter adapter = new CollectionAdapter(
					CollectionActivity.this, R.layout.collection_item,
					adapterList);
			listView.setAdapter(adapter);
		}
	}

	@Override
	protected void onResume() {
		// favoritePrefs is still null here only when onCreate found favorites; view mode is then
		// stored once and not reset on later resumes.
		if (favoritePrefs == null) {

			favoritePrefs = getSharedPreferences("magusAMCSharedPreferences",
					Activity.MODE_PRIVATE);
			// 写入状态
			SharedPreferences.Editor editor = favoritePrefs.edit();
			editor.putInt("favoriteItemStatus", STATUS_VIEW);
			editor.commit();
		}
		super.onResume();
	}
}
