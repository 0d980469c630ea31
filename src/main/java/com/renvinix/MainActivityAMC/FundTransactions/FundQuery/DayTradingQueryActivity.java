/*
 * Loads the current trade account's records from QueryApiUrls.requestTodayUrl. onCreate sets up
 * the title bar, the logout button and the column headers, then starts the query through
 * returnToMainActivity. Tapping a row turns that row's map into JSON and opens a bundled HTML
 * details page, whose back button returns to this list.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import com.renvinix.ScreenConfig;
import com.renvinix.QueryApiUrls;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class DayTradingQueryActivity extends FundTradingBaseActivity implements
		OnItemClickListener {

	/**
	 * This does not navigate anywhere. It only starts the query: tradeAccountNo from UserSession
	 * is appended to the base URL, and the task receives this activity in both of its first two
	 * arguments, with POST as the method.
	 */
	protected void returnToMainActivity() {
		String url = QueryApiUrls.requestTodayUrl + "tradeAccountNo="
				+ UserSession.tradeAccountNo;
		new DayTradingQueryTask(DayTradingQueryActivity.this,
				DayTradingQueryActivity.this, "POST", url);
	}

	@Override
	public void onClick(View v) {
		// The base class handles its own buttons first. Only the left button is handled here, and
		// it asks for logout confirmation.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton:
			showLogoutConfirmDialog(DayTradingQueryActivity.this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleResource(R.string.menu_fund_transactions);
		setLeftButtonTextRes(R.string.logout);
		setTitleRes(R.string.day_trading_query);
		((TextView) findViewById(R.id.headerLabel2)).setVisibility(View.GONE);
		TextView tv = (TextView) findViewById(R.id.headerLabel1);
		tv.setText(getString(R.string.after_trading_date_str));
		// Fixes the first header at 200 raw pixels wide instead of wrapping it to its text, so the
		// date column keeps one width whatever its label.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				200, LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(layoutParams);
		((TextView) findViewById(R.id.headerLabel3))
				.setText(getString(R.string.fund_name));
		// Each known ScreenConfig.currentWidth value has its own header padding. 320 and 480 use raw pixels, 720
		// goes through toPx, and any other value falls into the last branch.
		if (ScreenConfig.currentWidth == 320) {
			((TextView) findViewById(R.id.headerLabel3)).setPadding(0, 0, 55,
					0);
		} else if (ScreenConfig.currentWidth == 480) {
			((TextView) findViewById(R.id.headerLabel3)).setPadding(13, 0, 0, 0);
		} else if (ScreenConfig.currentWidth == 720) {
			((TextView) findViewById(R.id.headerLabel3)).setPadding(
					JsonUtils.dipToPx(57.0F), 0, 0, 0);
		} else {
			((TextView) findViewById(R.id.headerLabel3)).setPadding(
					JsonUtils.dipToPx(77.0F), 0, 0, 0);
		}
		// The query is the last step of onCreate, so every header view is already set up before
		// any data arrives.
		returnToMainActivity();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position,
			long id) {
		// Each adapter row is a HashMap of string fields. The whole map goes to the page as one
		// JSON string, so the HTML sees the same keys the row holds.
		ListAdapter la = (ListAdapter) adapter.getAdapter();
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>) la
				.getItem(position);
		JSONObject json = JsonUtil.mapToJson(item);
		openWebPageWithText(this.getString(R.string.transaction_details),
				json.toString(),
				"file:///android_asset/fundTransacions/html/fundQuery/transaction_details.html",
				getString(R.string.back_to_day_trading_query));
	}

}
