/*
 * Shows the account's current and changed dividend methods in a list, requested by a POST on
 * create and again on onNewIntent. When a row result comes back through onResponse, the bean at
 * that index in redWayBean's list is converted to JSON and shown on a local HTML confirmation
 * page.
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
import com.renvinix.MainActivityAMC.FundTransactions.ResultCallback;
import com.renvinix.domain.ModifiRedWayBean;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.Map;

public class ModifiRedWayActivity extends FundTradingBaseActivity implements
		AdapterView.OnItemClickListener,ResultCallback {
	
	public static String TAG=ModifiRedWayActivity.class.getSimpleName();

	ListView listView=null;
	/**
	 * Holder whose getInfarr entries showRedWayDetail indexes; it starts as null.
	 */
	ModifiRedWayBean redWayBean=null;

	protected void returnToMainActivity() {
		
		
		String urlSubmit = FundTradeUrls.getCustomerDividendMethodUrl +
				"tradeAccountNo=" +UserSession.tradeAccountNo;
		new ModifiRedWayTask(this, this, "POST", urlSubmit);
		
	}
	private void showRedWayDetail(int position) {
		ModifiRedWayBean bean = (ModifiRedWayBean) redWayBean.getInfarr().get(position);
		String text = JsonUtil.beanToJson(bean, ModifiRedWayBean.class).toString();
		String title="分红修改";
		String url="file:///android_asset/fundTransacions/html/transations/modify_theWayOf_dividend_trade_confirmations.html";
		String leftButtonConetext="分红列表";
		
		openWebPageWithText(title, text, url, leftButtonConetext);
	}
	
	@Override
	public void onResponse(Map<String, Object> data,int select) {
		try {
			showRedWayDetail(select);
		} catch (Exception e) {
			JsonUtils.logException(e);
		
		}
		
	}

	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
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
		  setRightButtonText(getString(R.string.fund_trading));
		  setTitleText("修改分红方式");
		  setLeftButtonText("基金交易");
		
			listView=(ListView) findViewById(R.id.listview);
			TextView keyText= (TextView) findViewById(R.id.left_text);
			keyText.setText("当前分红方式");
			
			keyText= (TextView) findViewById(R.id.right_text);
			keyText.setText("修改后方式");
			returnToMainActivity();
		
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		// The list is requested again before the new intent is passed to the superclass.
		returnToMainActivity();
		super.onNewIntent(intent);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		requestHeaderHint(DetailPageUrls.xgfhfsInsurePage);
	}
}
