/*
 * Trade confirmation search built on QueryActivity: it sets queryType and the header texts, sends
 * each search to queryTradeConfirm.json and opens a bundled HTML page for a tapped record.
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

//交易确认查询
public class TradeConfirmQueryActivity extends QueryActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both steps must come before super.onCreate, which runs the first search; loadData reads
		// queryType there to choose the confirm-type option list.
		DatePickerDialogs.clearSearch1Options();
		this.queryType = "tradeConfirm";
		super.onCreate(savedInstanceState);
		
		// 调整表头间距
		if(ScreenConfig.currentWidth==480){
			// 480-wide screens get 30 raw pixels of right padding; 320 gets 16 dip and a padded
			// channel label; any other width gets 25 dip.
			headerLabel2.setPadding(0, 0, 30, 0);
		}else if(ScreenConfig.currentWidth==320){
			headerLabel2.setPadding(0, 0, JsonUtils.dipToPx(16f), 0);
			headerLabel3.setText("资金渠道".concat("   "));
		}else{
			headerLabel2.setPadding(0, 0, JsonUtils.dipToPx(25f), 0);
		}
		headerLabel1.setText("业务/确认日期");
		
	}

	@Override
	protected void loadData(){
		super.loadData();
		// Old rows are removed before the new request is sent, so an unanswered or failed request
		// leaves the list empty.
		this.listView.setAdapter(null);
		String url = this.buildUrl(queryParams,"queryTradeConfirm.json");
		new TradeConfirmQueryTask(this,this, "POST", url);
	}

	
	@Override
	public void onItemClick(AdapterView<?> list, View row, int position,
			long id) {
		
		@SuppressWarnings("unchecked")
		HashMap<String,String> historyRecordMap = (HashMap<String,String>)list.getAdapter().getItem(position);	
		
		String lastTitle = getString(R.string.GSZ_query_details_title);
		
		String callBackTitle = getString(R.string.back_to_gsz_query);
		
		openWebPageWithText(lastTitle, JsonUtil.mapToJson(historyRecordMap).toString(), "file:///android_asset/fundTransacions/html/fundQuery/trade_confirmations_details.html", callBackTitle);
		
	}
	
}
