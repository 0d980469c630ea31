/*
 * Screen listing transfer account details. On creation and on each new intent, it sends a POST
 * with the user's trade account number through TransferFundQueryTask. When onResponse gets a row's
 * values, the button name picks the next screen, today's detail or past detail, and the bank name
 * and channel id are passed along. The left title button asks the user to confirm logout.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.QueryApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.ResultCallback;

import java.util.Map;

public class TransferFundQueryActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener,ResultCallback {
	ListView listView=null;
	public static String TAG = "TransferFundQueryActivity";
	
	/**
	 * 根据接口获取数据
	 */
	protected void returnToMainActivity(){
		// Appends the trade account number from UserSession to the URL as a query parameter and
		// hands the URL to the task as its single post argument.
		String httpUrl=QueryApiUrls.transferAccountUrl+"tradeAccountNo="+UserSession.tradeAccountNo;
		new TransferFundQueryTask(this,this,"POST",httpUrl);
	}
	
	@Override
	public void onResponse(Map<String, Object> resultMap, int selectedItem) {
		String querySpan=formatValue(resultMap.get("btn_name"));//查询跨度
		String trustChannelId=formatValue(resultMap.get("trustChannelId"));
		String bankAccountNo1=formatValue(resultMap.get("bankAccountNo1"));//银行账号
		String bankName=formatValue(resultMap.get("bankName"));//银行名称
		String balance = formatValue(resultMap.get("balance"));
		Intent intent=null;
		// A span other than 当日 or 往日 leaves intent null, so no screen is started.
		if("当日".equals(querySpan)){
			intent=new Intent(this,TodayDetailQueryActivity.class);
			// Only the same-day screen gets the bank account number, under the key banckAccountId,
			// and the balance.
			intent.putExtra("banckAccountId", bankAccountNo1);
			intent.putExtra("balance", balance);
		}else if("往日".equals(querySpan)){
			intent=new Intent(this,PastDetailQueryActivity.class);
		}
		
		if(intent!=null){
			intent.putExtra("bankName", bankName);
			intent.putExtra("trustChannelId", trustChannelId);
			startActivity(intent);
			overridePendingTransition(R.anim.forward_enter, R.anim.forward_exit);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		
		case R.id.btn_funds_trading_title_left:
			showLogoutConfirmDialog(this);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.listView =(ListView)findViewById(R.id.query_transfer_list);
		setTitleResource(R.string.query_transfer_deposit_detail);
		setLeftButtonTextRes(R.string.main_menu_main);
		setTitleRes(R.string.record_condition_query);
		
		returnToMainActivity();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reloads the list when the activity is brought back with a new intent.
		returnToMainActivity();
	}
}
