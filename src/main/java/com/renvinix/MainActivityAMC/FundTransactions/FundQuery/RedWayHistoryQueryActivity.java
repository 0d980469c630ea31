/*
 * Dividend history screen: it keeps the base query flow, renames two column headers, hides filter
 * row 3 and sends each search to queryTradeConfirmForDiv.json. Tapping a row opens a bundled HTML
 * detail page with the row as JSON. queryType stays empty, so the base loads the confirm-type
 * options.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.R;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.JsonUtil;

import java.util.HashMap;

//分红查询
public class RedWayHistoryQueryActivity extends QueryActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}

	@Override
	public void onItemClick(AdapterView<?> list, View row, int position,
			long id) {
		
		@SuppressWarnings("unchecked")
		HashMap<String,String> historyRecordMap = (HashMap<String,String>)list.getAdapter().getItem(position);	
		
		 String lastTitle = getString(R.string.fund_dividend_details);
		 
		 String callBackTitle = getString(R.string.back_to_divideind_history);
		 
		 openWebPageWithText(lastTitle, JsonUtil.mapToJson(historyRecordMap).toString(), "file:///android_asset/fundTransacions/html/fundQuery/dividend_history_details.html", callBackTitle);
		
	}

	@Override
	protected void initHeader(){
		super.initHeader();
		
		this.headerLabel1.setText("分红方式/实施日");
		this.headerLabel3.setText("每十份分红(元)");
		
	}
	
	@Override
	public void onClick(View view){
		super.onClick(view);
	}
	
	@Override
	protected void loadFilterOptions(){
		super.loadFilterOptions();
		
		// Row 3 is hidden after super has shown the panel.
		DatePickerDialogs.hideButtonRows(new int[]{3});
	}
	
	@Override
	protected void loadData(){
		super.loadData();		
		// Built from the shared queryParams, so interval, filters and page all carry over into
		// this request.
		String url = buildUrl(this.queryParams,"queryTradeConfirmForDiv.json");
		
		new RedWayHistoryQueryTask(this,this, "POST", url);
	
	}
	
}
