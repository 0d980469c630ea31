/*
 * Shows a grid of archive categories for one fund and opens the matching detail screen when one is
 * tapped. setupGrid reads the fund code and name from the launching intent and turns each string
 * of the file_arr array into a one-key map under "Text". It then binds those maps to the grid.
 * onItemClick maps the tapped position to a channel code and sends that code, the tapped item's
 * "Text", and the fund code and name to FundFilesDetailActivity, which uses "text" as its title.
 * One position opens ProductSalesOrganizationActivity instead.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * @Description: 此类FundFilesActivity实现基金档案功能
 *
 */
public class FundFilesActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Filled from the default display in setupGrid and used there only to pick the grid spacing.
	 */
	private int screenWidth, screenHeight;
	/**
	 * Read from the "fundcode" and "fundname" extras and passed on unchanged to the screen opened
	 * in onItemClick.
	 */
	private String fundCode, fundName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupGrid();

	}

	/**
	 * 设置网格的内容
	 */
	@SuppressWarnings("deprecation")
	private void setupGrid() {

		// Loading is shown and hidden within this one method, because the grid is built from local
		// resources with no request.
		showLoading();
		//show the left button 
		getLeftButton().setBackgroundResource(R.drawable.backfund);
		//set the center text
		setTitleText(this.getString(R.string.bttn_fund_archives));
		setLeftButtonText("净值走势");
		/**获得当前窗体的宽和高*/
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		System.out.println("-----------" + screenWidth + "X" + screenHeight
				+ "------------");

		/** Get fundName and fundCode */
		fundCode = getIntent().getStringExtra("fundcode");
		fundName = getIntent().getStringExtra("fundname");
		((TextView) findViewById(R.id.fundName)).setText(fundName);

		/**设置列表的数据，其中有一个Text数组 */
		ArrayList<HashMap<String, String>> map = new ArrayList<HashMap<String, String>>();
		String[] keys = getResources().getStringArray(R.array.file_arr);
		// The order of file_arr sets which position each label gets, and so which channel code
		// onItemClick sends for it.
		for (int i = 0; i < keys.length; i++) {
			HashMap<String, String> gridMap = new HashMap<String, String>();
			gridMap.put("Text", keys[i]);
			map.add(gridMap);

		}

		/**取得gv1网格*/
		GridView gridView = (GridView) findViewById(R.id.gv1);

		/**设置每个条目的大小和距离*/
		LayoutInflater gridInflater = getLayoutInflater();
		View view = gridInflater.inflate(R.layout.listview_items, null);
		/**每个Item设置的数据，从Text中取 */
		TextView textView = (TextView) view.findViewById(R.id.txtmsg);
		/** 自适应屏幕 */
		if (screenHeight == 854 && screenWidth == 480) {
			gridView.setVerticalSpacing(11);
		} else if (screenHeight == 800 && screenWidth == 480) {
			// 保持默认间距
		} else if (screenHeight == 480 && screenWidth == 320) {
			textView.setPadding(0, 5, 0, 5);
		} else if (screenHeight == 1280 || screenHeight == 1024 ) {
			gridView.setVerticalSpacing(20);
		} 

		SimpleAdapter sa = new SimpleAdapter(this, map,
				R.layout.listview_items, new String[] { "Text" },
				new int[] { R.id.txtmsg });
		gridView.setAdapter(sa);
		/**设置项目单击侦听*/
		gridView.setOnItemClickListener(this);
		hideLoading();
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent();
		HashMap<String, Object> map = (HashMap<String, Object>) parent
				.getAdapter().getItem(position);
		i.setClass(this, FundFilesDetailActivity.class);
		// Positions 0 to 4 send "00" to "04". From position 5 the code skips "05", so position 5
		// sends "06" and position 14 sends "15". Positions 16 and 17 send "17" and "16" in that
		// crossed order.
		switch (position) {
		case 0:
			i.putExtra("chanelcode", "00");
			break;
		case 1:
			i.putExtra("chanelcode", "01");
			break;
		case 2:
			i.putExtra("chanelcode", "02");
			break;
		case 3:
			i.putExtra("chanelcode", "03");
			break;
		case 4:
			i.putExtra("chanelcode", "04");
			break;
		case 5:
			i.putExtra("chanelcode", "06");
			break;
		case 6:
			i.putExtra("chanelcode", "07");
			break;
		case 7:
			i.putExtra("chanelcode", "08");
			break;
		case 8:
			i.putExtra("chanelcode", "09");
			break;
		case 9:
			i.putExtra("chanelcode", "10");
			break;
		case 10:
			i.putExtra("chanelcode", "11");
			break;
		case 11:
			i.putExtra("chanelcode", "12");
			break;
		case 12:
			i.putExtra("chanelcode", "13");
			break;
		case 13:
			i.putExtra("chanelcode", "14");
			break;
		case 14:
			i.putExtra("chanelcode", "15");
			break;
		case 15:
			// This position also replaces the target class, so it opens
			// ProductSalesOrganizationActivity with code "19" instead of the detail screen.
			i.setClass(this, ProductSalesOrganizationActivity.class);
			i.putExtra("chanelcode", "19");
			break;
		case 16:
			i.putExtra("chanelcode", "17");
			break;
		case 17:
			i.putExtra("chanelcode", "16");
			break;
		default:
			i.setClass(this, null);
			break;
		}

		// Extras are added and the screen is started only when the switch set a target component.
		if (i.getComponent() != null) {
			i.putExtra("text", JsonUtils.asString(map.get("Text")));
			i.putExtra("fundcode", fundCode);
			i.putExtra("fundname", fundName);
			startActivity(i);
		}
		// Runs after the check, so the transition is requested even when nothing was started.
		overridePendingTransition(R.anim.zoom_enter, R.anim.push_left_out);
	}
}
