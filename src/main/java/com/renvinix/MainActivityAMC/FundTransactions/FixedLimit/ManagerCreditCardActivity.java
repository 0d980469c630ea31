/*
 * Lists the user's credit-card plans and wires each row's buttons from that row's data map. Edit
 * passes the row as JSON to FundTransactionActions.postJsonRequest, cancel opens a delete dialog
 * for the row's creditCardAccountID, and tapping the row opens a local HTML details page.
 * ManagerFinanceBalanceActivity extends this class and overrides returnToMainActivity, so the call
 * in onCreate loads whichever list the subclass picks.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionActions;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.listener.ItemLongClickListener;

import java.util.HashMap;
import java.util.Map;

public class ManagerCreditCardActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener,ItemLongClickListener {
	protected ListView listView = null;

	/**
	 * Requests the header hint for this page, then posts the list request to a URL built by
	 * JsonUtils.buildRequestUrl.
	 */
	protected void returnToMainActivity() {
		
		requestHeaderHint(DetailPageUrls.xzxykhkxqDetailPage);
		
		String url = JsonUtils.buildRequestUrl(PlanApiUrls.creditCardManageListUrl);
		new ManagerCreditCardListCallback(this, this, "POST", url);
	}

	/**
	 * Sets up the given row button from the row map and always returns false. The row map is
	 * stored as the button's tag so onClick can read it back. Edit is always shown and clickable.
	 * Cancel is disabled when isDelete is "1", enabled for "0", and left as it is for any other
	 * value, null included.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public boolean onItemLongClick(View clickView, Object itemObject,
			View itemView, Map<String, ?> stringObjectMap, int position) {
		try {
			String isDelete = (String) stringObjectMap.get("isDelete");
			switch (clickView.getId()) {
				case R.id.manage_button_delete:
					clickView.setVisibility(View.GONE);
					break;
				case R.id.manage_button_edit:
					clickView.setBackgroundResource(2130837560);
					clickView.setOnClickListener(this);
					clickView.setTag(stringObjectMap);
					clickView.setVisibility(View.VISIBLE);
					break;
				case R.id.manage_button_cancel:
					if ("1".equals(isDelete)) {
						clickView.setBackgroundResource(R.drawable.conf_cancel_current_not_click);
						clickView.setClickable(false);
					} else if ("0".equals(isDelete)) {
						clickView.setBackgroundResource(2130837560);
						clickView.setOnClickListener(this);
						clickView.setTag(stringObjectMap);
					}
					break;
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
		return false;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.manage_button_edit:
				HashMap map = (HashMap<String, ?>) v.getTag();
				// A button that was never enabled carries no tag, so the null check skips it.
				if(map != null){
					// leftText is written into the tagged map itself before the row is posted.
					map.put("leftText", getTitleText());
					FundTransactionActions.postJsonRequest(this, JsonUtil.mapToJson(map));
				}
				break;
			case R.id.manage_button_cancel:
				map = (HashMap<String, ?>) v.getTag();
				if(map != null){
					FundTransactionActions.showDeleteCardDialog(this,formatValue(map.get("creditCardAccountID")));
				}
				break;
			case R.id.action_bar_less_function_left_button:
				showLogoutConfirmDialog(this);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView = (ListView) findViewById(2131427526);
		returnToMainActivity();
		setTitleResource(2131231061);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			HashMap map = (HashMap<String, ?>) parent.getAdapter().getItem(position);
			String url = "file:///android_asset/fundTransacions/html/planTrading/credit_card_details.html";
			// 统一转换成json
			String content = JsonUtil.mapToJsonString(map);
			String title = getString(R.string.title_activity_credit_card_benefits);
			String text = getTitleText();
			ManagerCreditCardActivity.this.openWebPageWithText(title, content, url, text);
		}catch (Exception e){
			JsonUtils.logException(e);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		returnToMainActivity();
	}

}
