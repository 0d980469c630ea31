/*
 * Reuses QueryActivity for one trust channel's records, with its three query buttons relabelled
 * for three record types. Each queryInterval method sets the column headers, resets the date
 * label, resets the parameters to page 1, picks an API name and calls loadData. loadData adds the
 * channel id, builds the URL and starts a PastDetailQueryTask.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.renvinix.R;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.JsonUtils;

public class PastDetailQueryActivity extends QueryActivity {

	public static String TAG = "PastDetailQueryActivity";

	String trustChannelId = "";
	String apiName = "";

	@Override
	protected void loadData() {
		// Channel options are loaded only while no date is chosen, and the query goes ahead either
		// way.
		if (TextUtils.isEmpty(date)) {
			loadTrustChannels();
		}

		String name = getIntent().getStringExtra("bankName");

		this.channelView.setText(name);
		queryParams.put("trustChannelId", trustChannelId);
		String url = buildUrl(queryParams, apiName);
		// The list is cleared before the request, so rows from the previous record type never show
		// under the new headers.
		listView.setAdapter(null);
		new PastDetailQueryTask(PastDetailQueryActivity.this,
				PastDetailQueryActivity.this, "POST", url);
	}

	@Override
	protected void loadFilterOptions() {
		super.loadFilterOptions();
		// Hides rows 2, 3 and 4 of the date picker options that the parent set up.
		DatePickerDialogs.hideButtonRows(new int[] { 2, 3, 4 });
	}
	
	@Override
	protected void initHeader() {
		setLeftButtonTextRes(R.string.helpful_link);
		setTitleRes(R.string.menu_past_trustplan_title);
		((Button) this.findViewById(R.id.queryInterval1Btn)).setText("到账记录");
		((Button) this.findViewById(R.id.queryInterval2Btn)).setText("退款记录");
		((Button) this.findViewById(R.id.queryInterval3Btn)).setText("使用记录");
		int padding=JsonUtils.dipToPx(10.0F);
		headerLabel3.setPadding(0, 0, padding, 0);
		headerLabel1.setText("业务类别");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so the channel id is already set if the parent's setup
		// triggers a load.
		trustChannelId = getIntent().getStringExtra("trustChannelId");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void queryInterval3() {
		if (headerLabel2.getVisibility() == View.GONE) {
			headerLabel2.setVisibility(View.VISIBLE);
		}
		headerLabel2.setText("基金名称");
		headerLabel3.setText("申请金额(元)");
		dateRangeView.setText("全部日期");
		queryParams.clear();
		queryParams.put("pageIndex", "1");
		apiName = "queryCapitalUsage.json";
		loadData();
	}

	@Override
	protected void queryInterval2() {
		if (headerLabel2.getVisibility() == View.GONE) {
			headerLabel2.setVisibility(View.VISIBLE);
		}
		headerLabel2.setText("退款金额(元)");
		headerLabel3.setText("退款发起人");
		dateRangeView.setText("全部日期");
		queryParams.clear();
		queryParams.put("pageIndex", "1");
		apiName = "queryCapitalReturn.json";
		loadData();
	}

	@Override
	protected void queryInterval1() {
		// This record type uses only two columns, so the middle header is hidden. The other two
		// query methods show it again.
		headerLabel2.setVisibility(View.GONE);
		headerLabel3.setText("存入金额(元)");
		dateRangeView.setText("全部日期");
		queryParams.clear();
		queryParams.put("pageIndex", "1");
		apiName = "queryCapitalDeposit.json";
		loadData();
	}

}
