/*
 * Shows one bank account's details and the transfer records of its trust channel. The bank name,
 * account id and balance come from intent extras and are written twice, into the plain and the
 * current_ value views. The list is filled by TodayDetailQueryTask from a single request, and a
 * tapped record opens a bundled HTML detail page.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import com.renvinix.ScreenConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.QueryApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

//交易明细
public class TodayDetailQueryActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener{

	 public static String TAG = "TodayDetailQueryActivity";
	
	 ListView listView = null;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		listView = (ListView)this.findViewById(R.id.transferAccountList);
		
		this.setTitleRes(R.string.transfer_accounts_detail_query);
		this.setLeftButtonTextRes(R.string.account_info);
	
	Intent intent = getIntent();
	
	String bank = intent.getStringExtra("bankName");
	// The extra key is spelled "banckAccountId"; a sender using any other key leaves both account
	// id views empty.
	String number = intent.getStringExtra("banckAccountId");
	String balance = intent.getStringExtra("balance");
	
	TextView bankNumberView = (TextView)this.findViewById(R.id.bankNumberSubvalue);
	bankNumberView.setText(number);
	TextView bankNameView = (TextView)this.findViewById(R.id.bankNameSubvalue);
	bankNameView.setText(bank);
	TextView  netWorthView = (TextView)this.findViewById(R.id.netWorthSubvalue);
	netWorthView.setText(balance);
	
	TextView currentBankNumberView= (TextView)this.findViewById(R.id.current_bankNumberSubvalue);
	currentBankNumberView.setText(number);
	TextView currentBankNameView = (TextView)this.findViewById(R.id.current_bankNameSubvalue);
	currentBankNameView.setText(bank);
	TextView currentNetWorthView = (TextView)this.findViewById(R.id.current_netWorthSubvalue);
	currentNetWorthView.setText(balance);
		
	// The request is started before the header padding is adjusted; nothing here waits for its
	// reply.
	loadData();
	//720宽度屏幕调整表头间距
			if(ScreenConfig.currentWidth==720){
				// Only a ScreenConfig.currentWidth of 720 gets the extra header padding.
				findViewById(R.id.listView_header_column1).setPadding(JsonUtils.dipToPx(30f), 0, 0, 0);
			}
	
	}
	
	/**
	 * 加载交易数据
	 */
	private void loadData(){
		
		String trustChannelId = this.getIntent().getStringExtra("trustChannelId");
		// Plain concatenation: the parameters follow the URL constant with no separator before the
		// first one, and a missing trustChannelId extra is appended as "null".
		String url = QueryApiUrls.transferAccountUrl+"tradeAccountNo="+UserSession.tradeAccountNo+"&trustChannelId="+trustChannelId;
		new TodayDetailQueryTask(this, this, "POST", url);
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> list, View row, int position,
			long id) {
		@SuppressWarnings("unchecked")
		HashMap<String,String> map = (HashMap<String, String>) list.getAdapter().getItem(position);
		 String callBackTitle = getString(R.string.transfer_accounts_detail_query);
		 
		 String lastTitle = getString(R.string.transfer_accounts_details_title);
		 
		JSONObject jsonObject=JsonUtil.mapToJson(map);
		 // The record's JSON text is also printed to standard output.
		 System.out.println(jsonObject.toString());
		 
		 // Both titles come from string resources; the record travels as JSON text to the local
		 // HTML page.
		 openWebPageWithText(lastTitle, jsonObject.toString(), "file:///android_asset/fundTransacions/html/fundQuery/transfer_accounts_details.html", callBackTitle);
		
	}
	
	

}
