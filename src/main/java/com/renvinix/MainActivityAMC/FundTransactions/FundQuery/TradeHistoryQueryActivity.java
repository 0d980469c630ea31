/*
 * Order history search built on QueryActivity; it differs from the confirmation screen in its
 * queryType, first header label, request path and detail page.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.R;
import com.renvinix.ScreenConfig;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

//历史交易查询
public class TradeHistoryQueryActivity extends QueryActivity{
  
	private final static String QUERY_PATH = "queryTradeRequest.json";
	
	public final static  String TAG="TradeHistoryQueryActivity";
	
	@Override
	public void onItemClick(AdapterView<?> list, View row, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String,String> map = (HashMap<String, String>) list.getAdapter().getItem(position);
		
		JSONObject jsonOject=JsonUtil.mapToJson(map);
		
		String lastTitle = getString(R.string.fund_query_results);
		
		String callBackTitle = getString(R.string.back_to_jyzh_query);
		
		openWebPageWithText(lastTitle, jsonOject.toString(), "file:///android_asset/fundTransacions/html/fundQuery/historical_trading_details.html", callBackTitle );
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, because the first search runs inside it and loadData picks
		// the request-type option list only when queryType is "history".
		DatePickerDialogs.clearSearch1Options();
		this.queryType = "history";
		super.onCreate(savedInstanceState);
		
		// 调整表头间距
		if(ScreenConfig.currentWidth==480){
			// Same width rules as the confirmation screen: 30 px at 480, 16 dip and a padded
			// channel label at 320, 25 dip otherwise.
			headerLabel2.setPadding(0, 0, 30, 0);
		}else if(ScreenConfig.currentWidth==320){
			headerLabel2.setPadding(0, 0, JsonUtils.dipToPx(16f), 0);
			headerLabel3.setText("资金渠道".concat("   "));
		}else{
			headerLabel2.setPadding(0, 0, JsonUtils.dipToPx(25f), 0);
		}
		
		headerLabel1.setText("业务/下单日期");
		
	}
	
	@Override
	protected void loadData(){
		super.loadData();
		// The list is emptied before every search, paging included, so only the new reply fills
		// it.
		this.listView.setAdapter(null);		
		// QUERY_PATH is appended to the pay base URL together with the current queryParams.
		String url = this.buildUrl(queryParams, QUERY_PATH);
		new TradeHistoryQueryTask(this,this, "POST",url);
	}
	
}
