/*
 * Shows the current trade account's holdings in one of two views, one per tab button. Each tab
 * click sets mode, swaps the tab colors and backgrounds, relabels the headers and reloads the list
 * from that tab's URL through loadFunds. onCreate runs the first tab's click, so that view loads
 * first. Row taps depend on mode: the first tab opens a bundled details page, and the second opens
 * ChannelFundListActivity.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import com.renvinix.ScreenConfig;
import com.renvinix.QueryApiUrls;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FundShareQueryActivity extends FundTradingBaseActivity implements
		OnClickListener, OnItemClickListener {
	ListView fundList;
	Button firstTabButton;// 基金份额查询tab
	Button secondTabButton;// 信托计划查询tab
	TextView leftHeader;
	TextView middleHeader;
	TextView rightHeader;
	/**
	 * "0" means the first tab and "1" the second. onClick sets it before reloading, and
	 * onItemClick reads it.
	 */
	String mode;
	String channelJson;

	/**
	 * tradeAccountNo is appended directly to the given base URL, so the base must already end
	 * where a query parameter can follow.
	 */
	private void loadFunds(String url) {
		url += "tradeAccountNo=" + UserSession.tradeAccountNo;
		new FundShareQueryTask(this, this, "POST", url);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.fundpage1:
			mode = "0";
			// 文字颜色变换
			secondTabButton.setTextColor(Color.BLACK);
			// 0xffcd0000 is an opaque ARGB red that marks the selected tab; the other tab goes
			// back to black.
			firstTabButton.setTextColor(0xffcd0000);
			// 图片背景切换
			firstTabButton
					.setBackgroundResource(R.drawable.button_big_orange_left_2_clicked);
			secondTabButton
					.setBackgroundResource(R.drawable.button_big_blue_right_2);

			// 左上header切换
			leftHeader.setText(getString(R.string.fund_name));
			rightHeader.setText(getString(R.string.fund_code));
			// A 320 ScreenConfig.currentWidth gets a narrower right padding. Every other value shares the wider
			// one.
			if (320 == ScreenConfig.currentWidth) {
				rightHeader.setPadding(0, 0, 20, 0);
			} else {
				rightHeader.setPadding(0, 0, 30, 0);
			}
			// The middle column is shown again here because the second tab hides it.
			middleHeader.setVisibility(View.VISIBLE);
			loadFunds(QueryApiUrls.shareByFundUrl);
			break;
		case R.id.fundpage2:
			mode = "1";
			// 背景与文字颜色切换
			firstTabButton.setBackgroundResource(R.drawable.button_big_orange_left_2);
			secondTabButton.setBackgroundResource(R.drawable.button_big_blue_right_2_clicked);
			firstTabButton.setTextColor(Color.BLACK);
			secondTabButton.setTextColor(0xffcd0000);

			// 左上header切换
			leftHeader.setText(getString(R.string.myfund_channel_name));
			// INVISIBLE rather than GONE, so the middle column keeps its space and the other
			// headers do not shift.
			middleHeader.setVisibility(View.INVISIBLE);
			rightHeader.setText(getString(R.string.myfund_channel_tel));
			if (320 == ScreenConfig.currentWidth) {
				rightHeader.setPadding(0, 0, 48, 0);
			} else {
				rightHeader.setPadding(0, 0, 70, 0);
			}
			
			loadFunds(QueryApiUrls.shareByChannelUrl);
			break;

		case R.id.leftButton:
			showLogoutConfirmDialog(FundShareQueryActivity.this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleResource(R.string.menu_fund_transactions);
		setLeftButtonTextRes(R.string.logout);
		setTitleRes(R.string.fund_share_query);
		fundList = (ListView) findViewById(R.id.listView1);
		firstTabButton = (Button) findViewById(R.id.fundpage1);
		firstTabButton.setOnClickListener(this);
		secondTabButton = (Button) findViewById(R.id.fundpage2);
		secondTabButton.setOnClickListener(this);
		
		middleHeader = ((TextView) findViewById(R.id.headerLabel2));
		leftHeader = ((TextView) findViewById(R.id.headerLabel1));
		rightHeader = ((TextView) findViewById(R.id.headerLabel3));
		// 默认选择基金份额查询
		onClick(findViewById(R.id.fundpage1));

	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position,
			long id) {
		if ("0".equals(mode)) {
			ListAdapter la = (ListAdapter) adapter.getAdapter();
			@SuppressWarnings("unchecked")
			HashMap<String, String> item = (HashMap<String, String>) la
					.getItem(position);
			JSONObject json = JsonUtil.mapToJson(item);
			try {
				// Adds payChannelId "0" to the row's fields before they go to the page. If that
				// put fails, the page gets the row without it.
				json.put("payChannelId", "0");
			} catch (JSONException e) {
				JsonUtils.logException(e);
			}
			openWebPageWithText(this.getString(R.string.fund_details),
					json.toString(),
					"file:///android_asset/fundTransacions/html/fundQuery/fund_details.html",
					getString(R.string.back_to_fund_share_query));
		} else {
			// Passes channelJson and the tapped row's position to the next screen.
			Intent i = new Intent(this, ChannelFundListActivity.class);
			i.putExtra("json", channelJson);
			i.putExtra("position", position);
			startActivity(i);
			overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
		}

	}
}
