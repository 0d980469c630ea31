/*
 * Shows the timed-redemption execution history. onCreate sets the titles and column header texts,
 * adjusts header padding for the screen width, then requests the history for the current trade
 * account. Tapping a row turns that row's map into JSON and opens the bundled details HTML page
 * with it.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.QueryApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 
 * @ClassName: AppointmentRedemptionHistoryQueryActivity 定时赎回执行历史
 *
 */
public class AppointmentRedemptionHistoryQueryActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener {

	private void loadHistory() {
		// The account number is appended straight after the base URL and is read from UserSession
		// each time this runs.
		String url = QueryApiUrls.planRedeemExecutionHistoryUrl
				+ "tradeAccountNo=" + UserSession.tradeAccountNo;
		new AppointmentRedemptionTask(this, this, "POST", url);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.selectButton:
			// Here the select button asks for logout confirmation rather than running a query.
			showLogoutConfirmDialog(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonTextRes(R.string.returnHomePage);
		setTitleResource(R.string.heading_query);
		setTitleRes(R.string.queryPannel_appointmentRedemption_title);
		
		TextView item1 = (TextView) findViewById(R.id.item1);
		item1.setText(getString(R.string.transforAdjustPlanTransfor_key_1));
		TextView item3=(TextView)findViewById(R.id.item3);
		item3.setText(getString(R.string.apply_time));
		TextView item2 = (TextView) findViewById(R.id.item2);
		item2.setText(getString(R.string.redeemPrice));
		// displayWidth 320 and 480 use raw pixel padding. Other values use dp, and 720 also adds
		// 15dp of right padding to item3.
		if(displayWidth==320){
    		// Example: a 480-wide display gives item2 25 raw pixels of left padding, while a
    		// 1080-wide display falls through to 45dp converted by dipToPx.
    		item2.setPadding(15, 0, 0, 0);
		}else if(displayWidth==480){
    		item2.setPadding(25, 0, 0, 0);
		}else{
			if(displayWidth==720){
				item3.setPadding(0, 0, JsonUtils.dipToPx(15.0F), 0);
				item2.setPadding(JsonUtils.dipToPx(45.0F), 0, 0, 0);
			}else{
				item2.setPadding(JsonUtils.dipToPx(45.0F), 0, 0, 0);
			}
		}
		
		
		loadHistory();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
			long arg3) {
		Adapter adapter = parent.getAdapter();

		@SuppressWarnings("unchecked")
		HashMap<String, Object> data = (HashMap<String, Object>) adapter
				.getItem(index);
		JSONObject info = JsonUtil.mapToJson(data);
		// 进入定时赎回详情界面
		openWebPageWithText(getString(R.string.planRedeem_title),
				info.toString(),
				"file:///android_asset/fundTransacions/html/fundQuery/appointment_redemption_history_details.html",
				getString(R.string.planRedeem_key_title));

	}
	
	
	
	
}
