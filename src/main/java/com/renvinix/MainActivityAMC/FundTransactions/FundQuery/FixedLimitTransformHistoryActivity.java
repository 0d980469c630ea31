/*
 * Shows the execution history of one plan, page by page. The plan id, the fund names and the
 * channel name come from the launching Intent's extras. onCreate fills the header block and column
 * labels, wires the previous and next buttons, hides the last-page button and loads page 1. Every
 * page request goes through loadPage, which builds the URL and starts a
 * FixedLimitTransformHistoryTask. Tapping a row opens a bundled details page with that row as
 * JSON.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import com.renvinix.ScreenConfig;
import com.renvinix.QueryApiUrls;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.TextFormatter;

import java.util.HashMap;

import org.json.JSONObject;

public class FixedLimitTransformHistoryActivity extends
		FundTradingBaseActivity implements OnItemClickListener {
	ListView listView;
	TextView totalPagesText;
	TextView currentPageText;
	/**
	 * pageIndex and pageCount both start at 0. onClick reads them to decide whether another page
	 * may be requested.
	 */
	int pageIndex = 0;
	int pageCount = 0;

	/**
	 * page is sent as-is in pageIndex. The plan id is read from the Intent on each call, so it
	 * stays the one the screen was opened with.
	 */
	private void loadPage(int page) {
		String url = QueryApiUrls.planConvertExecutionsUrl + "tradeAccountNo="
				+ UserSession.tradeAccountNo + "&planId="
				+ getIntent().getStringExtra("planId") + "&pageIndex=" + page;
		new FixedLimitTransformHistoryTask(this, this, "POST", url);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.previous_button:
			// While pageIndex is still 0, neither button does anything. For example, on page 1
			// Previous shows the first-page message, and on page 3 it loads page 2.
			if (pageIndex > 0) {
				if (pageIndex < 2) {
					DialogUtil.showMessageDialog(this, "您已经到达第一页");
				} else {
					loadPage(pageIndex - 1);
				}
			}
			break;
		case R.id.next_button:
			if (pageIndex > 0) {
				// With pageCount 3, page 3 gives 3 > 2 and shows the last-page message, while page
				// 2 loads page 3.
				if (pageIndex > Integer.valueOf(pageCount) -1) {
					DialogUtil.showMessageDialog(this, "您已经到达最后一页");
				} else {
					loadPage(pageIndex + 1);
				}
			}

			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		setLeftButtonTextRes(R.string.back_with_no_exclamaction);
	    setTitleRes(R.string.will_turn_history);
	
	    ((TextView)this.findViewById(R.id.right)).setText(TextFormatter.wrapAt(getIntent().getStringExtra("trustChannelName"), 6));
		String fund = getIntent().getStringExtra("fundName");
		String targetFund = getIntent().getStringExtra("targetFundName");
		((TextView)this.findViewById(R.id.rightSecondLevel)).setText("转出   "+fund);
		((TextView)this.findViewById(R.id.rightFirstLevel)).setText("转入   "+targetFund);
		TextView middleHeader = ((TextView)findViewById(R.id.headerLabel2));
		middleHeader.setText(getString(R.string.order_date));
		((TextView)findViewById(R.id.headerLabel1)).setText(getString(R.string.status));
		TextView rightHeader = ((TextView)findViewById(R.id.headerLabel3));
		rightHeader.setText(getString(R.string.amount));
		// Only these four ScreenConfig.currentWidth values change the padding. Any other value keeps the layout's
		// own padding.
		if(320==ScreenConfig.currentWidth){
			rightHeader.setPadding(0, 0, 25, 0);
			middleHeader.setPadding(10, 0, 0, 0);
		}else if(480==ScreenConfig.currentWidth){
			middleHeader.setPadding(10, 0, 0, 0);
			rightHeader.setPadding(0, 0, 35, 0);
		}else if(720==ScreenConfig.currentWidth){
			middleHeader.setPadding(30, 0, 0, 0);
			rightHeader.setPadding(0, 0, 35, 0);
		}else if(800==ScreenConfig.currentWidth){
			middleHeader.setPadding(10, 0, 0, 0);
			rightHeader.setPadding(0, 0, 55, 0);
		}
		((ImageButton) findViewById(R.id.next_button)).setOnClickListener(this);
		((ImageButton) findViewById(R.id.previous_button))
				.setOnClickListener(this);
		((ImageButton) findViewById(R.id.page_last_button))
		.setVisibility(View.GONE);
		totalPagesText = (TextView) findViewById(R.id.totalPages);
		currentPageText = (TextView) findViewById(R.id.pageIndex);
		// Until a page arrives, the labels read page 0 of 0.
		currentPageText.setText("第" + pageIndex + "页");
		totalPagesText.setText("共" + pageCount + "页");
		// The list view is looked up before the first load is started.
		listView = (ListView) this.findViewById(R.id.listView1);
		loadPage(1);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position,
			long id) {
		ListAdapter la = (ListAdapter) adapter.getAdapter();
		@SuppressWarnings("unchecked")
		HashMap<String, String> item = (HashMap<String, String>) la
				.getItem(position);
	
		JSONObject json = JsonUtil.mapToJson(item);
		openWebPageWithText(this.getString(R.string.dialog_title_will_turn_detail),
				json.toString(),
				"file:///android_asset/fundTransacions/html/fundQuery/will_turn_history_details.html",
				getString(R.string.back_to_will_turn_history));
	}
}
