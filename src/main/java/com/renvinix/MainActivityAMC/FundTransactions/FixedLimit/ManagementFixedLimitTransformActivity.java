/*
 * Shows the user's scheduled fund-conversion plans and routes each row action. A row-button
 * response either opens ChangeTransferApplyActivity to edit the plan or opens a local HTML
 * confirmation page to stop it; tapping a row opens a details page. In every case the row map is
 * converted to JSON and passed on as the payload. ManagementLimitListCallback loads the list on
 * create and again on each onNewIntent.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.ResultCallback;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagementFixedLimitTransformActivity extends
		FundTradingBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCallback {
	public static String TAG = "ManagementFixedLimitTransformActivity";
	ListView listView;
	protected void returnToMainActivity() {
		String url = PlanApiUrls.planConvertUrl + "tradeAccountNo="
				+ UserSession.tradeAccountNo;

		new ManagementLimitListCallback(this, this, "POST", url);

	}

	@Override
	public void onResponse(Map<String, Object> map, int requestCode) {
	
		// btn_name decides the action: a match with the plan_change_button string means edit, and
		// any other value means stop. Each path also needs its own flag, canModify or canStop, to
		// be "1"; otherwise nothing happens.
		String btnName = formatValue(map.get("btn_name"));
		JSONObject jsonObject = JsonUtil.mapToJson(map);
		
		if (getString(R.string.plan_change_button).equals(btnName)) {
			if("1".equals(formatValue(map.get("canModify")))){
			Intent intent = new Intent(ManagementFixedLimitTransformActivity.this,
					ChangeTransferApplyActivity.class);
			intent.putExtra("object", jsonObject.toString());
			intent.putExtra("leftButton", getString(R.string.zhyzhxqTitle));
			startActivity(intent);
			overridePendingTransition(R.anim.activity_up,R.anim.nothing);
			}
		} else {
			if("1".equals(formatValue(map.get("canStop")))){

			try {
				// A failed put is only logged, and the confirmation page still opens without the
				// flag.
				jsonObject.put("changeTermination", "1");
			} catch (JSONException e) {
				JsonUtils.logException(e);

			}
			warmHint = "";
			String title = getString(R.string.fund_trans_manage_cancel_txt);
			String url = "file:///android_asset/fundTransacions/html/planTrading/will_turn_manage_confirmations.html";
			String description = jsonObject.toString();
			String text = getString(R.string.zhyzhxqTitle);
			openWebPageWithText(title, description, url, text);
			}
		}
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
		switch (v.getId()) {
		case R.id.action_bar_less_function_left_button:
			
			showLogoutConfirmDialog(this);
			
			break;
		

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleResource(2131231061);
		
		setLeftButtonTextRes(R.string.action_back_previous_page_hint);
		
		setTitleRes(R.string.zhyzhxqTitle);
		
		listView = (ListView) findViewById(R.id.planContentListView);
		TextView tv1 = (TextView)findViewById(R.id.text_number);
		TextView tv2 = (TextView)findViewById(R.id.text_btn_empty);
		// Padding is chosen by exact displayWidth. 320 and 480 use raw pixel values, and 480 pads
		// only tv1. 720 and every other width go through dipToPx, with 80 and 40 dp as the
		// fallback.
		if(320 == displayWidth){
			tv1.setPadding(40, 0, 0, 0);
			tv2.setPadding(0, 0, 10, 0);
		}else if(480 == displayWidth){
			tv1.setPadding(58, 0, 0, 0);
		}else if(displayWidth == 720){
			tv1.setPadding(JsonUtils.dipToPx(60), 0, 0, 0);
			tv2.setPadding(JsonUtils.dipToPx(5), 0, 0, 0);
		}else{
			tv1.setPadding(JsonUtils.dipToPx(80), 0, 0, 0);
			tv2.setPadding(JsonUtils.dipToPx(40), 0, 0, 0);
		}
		returnToMainActivity();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// Adapter items must be HashMap<String,Object>; the whole row goes to the details page as
		// JSON.
		HashMap<String,Object> objectMap = (HashMap<String,Object>) parent.getAdapter().getItem(position);
		JSONObject jsonObject = JsonUtil.mapToJson(objectMap);
		String title = getString(R.string.fund_trans_manage_lookDetail_txt);
		String description = jsonObject.toString();
		String url = "file:///android_asset/fundTransacions/html/planTrading/will_turn_manage_details.html";
		String text = getString(R.string.zhyzhxqTitle);
		openWebPageWithText(title, description, url, text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		requestHeaderHint(DetailPageUrls.dqdezhDetailPage);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reloads the list each time the activity receives a new intent.
		returnToMainActivity();

	}

}
