/*
 * Lists the account's funds that can be converted. The list is requested by a POST on create and
 * again on onNewIntent, and rows with a zero balance are made unclickable. Tapping any other row
 * opens FundTransformApplyActivity with that row's fund code and trust channel id. A list item
 * click instead shows the row's data on a local HTML detail page.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.listener.ItemLongClickListener;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FundTransformActivity extends FundTradingBaseActivity implements
		AdapterView.OnItemClickListener, ItemLongClickListener {
	
	public static String TAG=FundTransformActivity.class.getSimpleName();

	ListView listView=null;

 protected void returnToMainActivity() {
		
		
		// Posts the trade account number to the conversion list URL; the task gets this activity
		// as both context and handler.
		String urlSubmit = FundTradeUrls.convertListUrl +
				"tradeAccountNo=" +UserSession.tradeAccountNo;
		new FundTransformTask(this, this, "POST", urlSubmit);
		
	}
	@Override
	public boolean onItemLongClick(View parent, Object data, View view, Map<String, ?> currentItem,int position) {
		switch (parent.getId()) {
		case R.id.item_single_layout:
			String balance=formatValue(currentItem.get("balance"));
			if("0.00".equals(balance)){
				parent.setBackgroundResource(R.drawable.title_selector);
				parent.setClickable(false);
				return false;
			}
			parent.setOnClickListener(this);
			parent.setBackgroundResource(R.drawable.item_selector);
			parent.setTag(currentItem);
			break;
			
			

		default:
			break;
		}
		return false;
	}
	
	

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.item_single_layout:
			try {
				
				// The tag set in onItemLongClick carries the row data, and leftText is added so
				// the next screen gets this screen's title. A failed cast or start is logged.
				HashMap map = (HashMap) v.getTag();
				map.put("leftText", getTitleText());
				
				
				startActivityWithParams(FundTransformApplyActivity.class , map, "fundCode","trustChannelId","leftText");
				
			} catch (Exception e) {
				JsonUtils.logException(e);
			}
			
			break;
			
		case R.id.logout:
			showLogoutConfirmDialog(this);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setTitleResource(R.string.fund_trading);
		
		  
			listView=(ListView) findViewById(R.id.listview);
			TextView keyText= (TextView) findViewById(R.id.fund_header_account_key);
			keyText.setText("托管渠道/"+getString(R.string.code_number));
		
			returnToMainActivity();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The row map is turned into JSON and passed as text to the HTML detail page.
		HashMap map= (HashMap) parent.getAdapter().getItem(position);
		JSONObject json=JsonUtil.mapToJson(map);
	
		String title=this.getString(R.string.fund_confirmation_query_title);
		String url="file:///android_asset/fundTransacions/html/transations/transform_details.html";
		String leftButtonConetext=this.getString(R.string.fund_transfrom);
		
		openWebPageWithText(title, json.toString(), url, leftButtonConetext);		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		returnToMainActivity();
	}
	@Override
	protected void onResume() {
		super.onResume();
		requestHeaderHint(DetailPageUrls.zhDetailPage);
	}
	
}
