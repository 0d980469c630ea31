/*
 * Lists the current trade account's plans and opens the history of whichever plan is tapped.
 * onCreate labels and pads the three columns, then starts a FixedLimitTransformQueryTask through
 * returnToMainActivity. onItemClick copies four fields of the tapped row into Intent extras for
 * FixedLimitTransformHistoryActivity, which reads exactly those keys.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import com.renvinix.ScreenConfig;
import com.renvinix.QueryApiUrls;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;

public class FixedLimitTransformQueryActivity extends FundTradingBaseActivity
		implements OnItemClickListener {
	/**
	 * This only starts the query, with tradeAccountNo from UserSession appended to the base URL.
	 */
	protected void returnToMainActivity() {
		String url = QueryApiUrls.monthlyPlanConvertsUrl + "tradeAccountNo="
				+ UserSession.tradeAccountNo;
		new FixedLimitTransformQueryTask(FixedLimitTransformQueryActivity.this,
				FixedLimitTransformQueryActivity.this, "POST", url);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.leftButton:
			showLogoutConfirmDialog(FixedLimitTransformQueryActivity.this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleResource(R.string.menu_fund_transactions);
		setLeftButtonTextRes(R.string.logout);
		setTitleRes(R.string.fixed_transform_query);

		((TextView) findViewById(R.id.headerLabel1))
				.setText(getString(R.string.fixed_transform_query_fund));
		TextView tv = (TextView) findViewById(R.id.headerLabel2);
		tv.setText(getString(R.string.setting_amount));	
		
		
		
		TextView tv3 = (TextView) findViewById(R.id.headerLabel3);
		tv3.setText(getString(R.string.good_status_1));
		// Header padding depends on ScreenConfig.currentWidth. 320 and 480 use raw pixels, while
		// 720 and every other width go through dipToPx. At 480 the third header keeps its layout
		// padding.
		if (ScreenConfig.currentWidth == 320) {
			tv.setPadding(20, 0, 0, 0);
			tv3.setPadding(0, 0, 10, 0);

		} else if (ScreenConfig.currentWidth == 480) {
			tv.setPadding(40, 0, 0, 0);
	
		} else if (ScreenConfig.currentWidth == 720) {
			tv.setPadding(JsonUtils.dipToPx(40.0F), 0, 0, 0);
			tv3.setPadding(JsonUtils.dipToPx(10.0F), 0, 0, 0);
	
		} else {
			tv.setPadding(JsonUtils.dipToPx(60.0F), 0, 0, 0);
			tv3.setPadding(JsonUtils.dipToPx(30.0F), 0, 0, 0);
		}
	

		returnToMainActivity();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position,
			long id) {
		ListAdapter la = (ListAdapter) adapter.getAdapter();
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>) la
				.getItem(position);
		
		// The extra keys planId, fundName, targetFundName and trustChannelName must match what
		// FixedLimitTransformHistoryActivity reads.
		Intent i = new Intent(this, FixedLimitTransformHistoryActivity.class);
		i.putExtra("planId", item.get("planId"));
		i.putExtra("fundName",item.get("fundName"));
		i.putExtra("targetFundName", item.get("targetFundName"));
		i.putExtra("trustChannelName", item.get("trustChannelName"));
	
		startActivity(i);
		// Slides the new screen in from the right while this one stays in place.
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

}
