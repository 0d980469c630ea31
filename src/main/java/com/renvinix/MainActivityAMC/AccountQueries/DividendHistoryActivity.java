/*
 * Dividend history tab built on TransactionDividendActivity. onPageChanged requests one page of
 * getDists.hx using the account id, date range, page number and fund code held in parent fields.
 * checkDateRange refreshes the page labels and rebuilds the list from dividendList. onCreate sets
 * the defaults, requests the current page and then calls queryDividends with the fund list
 * endpoint. The default range is "since birth", starting at 1970-01-01.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.DividendHistory;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.List;

public class DividendHistoryActivity extends TransactionDividendActivity {
	
	List<DividendHistory> dividendList;
	@Override
	protected void onPageChanged(int pageNo) {
		String baseUrl = ServerUrls.mainApiBaseUrl;
		// Every value is concatenated into the query without encoding; the end date and fund code
		// come from the parent's fields.
		String params = "getDists.hx?accountid=" + accountId + "&begin=" + startDateText + "&end=" + endDateText + "&pageno=" + pageNo + "&fundcode=" + fundCode;
		String url = baseUrl + params;
		new DividendHistoryTask(this, this, "POST", url);
	}	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager windowManage = getWindow().getWindowManager(); // 用来获取屏幕的宽和高
		Display display = windowManage.getDefaultDisplay();
		// pageSize takes the display height in pixels.
		pageSize = display.getHeight();
		// Must run before onPageChanged, because it sets startDateText to 1970-01-01, the start
		// date of the first request.
		initViews();
		onPageChanged(pageIndex);
		
		queryDividends("getFundsByAcctForDist.hx");
	}
	/**
     * View bindings for this activity.
     */
	@Override
	protected void initViews() {
		super.initViews();
		setTitleText(getString(R.string.dividend_history_lbl));
		setAllTabSelected(false);
		setSixMonthTabSelected(false);
		setSinceBirthTabSelected(true);
		startDateText = "1970-01-01";
		dateRangeView.setText(getString(R.string.since_birth)); 
		
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On touch-down, both flags are cleared and any open popup is dismissed. Returning false
		// leaves the event unconsumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startFilterPicked = false;
			if (!startFilterPicked && mainPopup != null) {
				mainPopup.dismiss();
			}
			endFilterPicked = false;
			if (!endFilterPicked && pickerPopup != null) {
				pickerPopup.dismiss();
			}
		}
		return false;
		
	}
	
	/**
	 * Updates the page labels and the list of dividends.
	 */
	final void checkDateRange() {
		// Page labels read "第N页" and "共M页", using pageIndex and maxPage.
		pageNumberView.setText("第" + pageIndex + "页");    
		totalPageView.setText("共" + maxPage + "页");    
		
		List divideList = JsonUtils.convertList(dividendList, DividendHistory.class);
		String[] fromKeys = { "disttype", "affirmdate", "fundname1"};
		StripedSimpleAdapter adapter = new StripedSimpleAdapter(this,
				divideList, R.layout.mf_dividendhistory_item, fromKeys,
				new int[] {R.id.dividendhistory,R.id.dividendhistory1,R.id.dividendhistory2});
		listView.setAdapter(adapter);
		// The adapter is rebuilt from dividendList on every call, so it shows the latest page.
		listView.setOnItemClickListener(new DividendItemClickListener(this));		
	}
	
    @Override
    public void onClick(View v) {
    	super.onClick(v);
    	switch (v.getId()) {
    	case R.id.filter:
			// filterType "1" is set before the filter window opens.
			filterType = "1";
			showFilterWindow();
			break;
    	}
    }
}
