/*
 * Reuses the credit-card management screen for periodic balance plans. It overrides the list
 * request, the per-row button setup and the click handling, and adds balanceBean's fields to each
 * row before passing it on. Edit and stop open FundTransactionActions pages, and tapping a row
 * opens a local HTML details page. Each of these receives the row as JSON and the fixed
 * left-button text "管理列表".
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionActions;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ManagerFInanceBalanceBean;

import java.util.HashMap;
import java.util.Map;

public class ManagerFinanceBalanceActivity extends ManagerCreditCardActivity {

	ManagerFInanceBalanceBean balanceBean = null;
	
	/**
	 * Copies markedWords, highLimitPer and lowLimitPer from balanceBean into the given map and
	 * returns that same map. While balanceBean is null the map comes back unchanged.
	 */
	private HashMap<String, Object> addBalanceFields(HashMap<String, Object> map) {
		if (balanceBean != null) {
			map.put("markedWords", balanceBean.getMarkedWords());// 标注语
			map.put("highLimitPer", balanceBean.getHighLimitPer());
			map.put("lowLimitPer", balanceBean.getLowLimitPer());
		}
		return map;
	}

	/**
	 * Runs from the inherited onCreate, so this screen requests the balance-plan list instead of
	 * the credit-card list.
	 */
	@Override
	protected void returnToMainActivity() {
		
		requestHeaderHint(DetailPageUrls.xzyelcglxqDetailPage);

		String url = JsonUtils.buildRequestUrl(PlanApiUrls.periodicBalancePlanManageListUrl);

		new ManagerBalanceListCallback(this, this, "POST", url);
	}

	/**
	 * Verify and delete buttons are hidden. Edit is always shown; it is disabled when
	 * canChangePeriodicBalancePlan is "1", and otherwise made clickable only when
	 * canStopPeriodicBalancePlan is "0". Cancel follows canStopPeriodicBalancePlan alone: "1"
	 * disables it and "0" enables it. Example: change "0" with stop "1" leaves edit visible but
	 * untouched, while cancel is disabled.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public boolean onItemLongClick(View clickView, Object itemObject, View itemView,
			Map<String, ?> stringObjectMap, int position) {
		try {
			String isEndClass = (String) stringObjectMap.get("canChangePeriodicBalancePlan");
			String canStopPeriodicBalancePlan = (String) stringObjectMap.get("canStopPeriodicBalancePlan");

			switch (clickView.getId()) {
				case R.id.button_transfer_verify:
				case R.id.manage_button_delete:
					clickView.setVisibility(View.GONE);
					break;
				case R.id.manage_button_edit:
					if ("1".equals(isEndClass)) {
						clickView.setBackgroundResource(R.drawable.conf_cancel_current_not_click);
						clickView.setClickable(false);

					} else if ("0".equals(canStopPeriodicBalancePlan)) {
						clickView.setBackgroundResource(2130837560);
						clickView.setOnClickListener(this);
						clickView.setTag(stringObjectMap);
					}
					clickView.setVisibility(View.VISIBLE);
					break;
				case R.id.manage_button_cancel:
					if ("1".equals(canStopPeriodicBalancePlan)) {
						clickView.setBackgroundResource(R.drawable.conf_cancel_current_not_click);
						clickView.setClickable(false);
					} else if ("0".equals(canStopPeriodicBalancePlan)) {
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

		// super.onClick is not called here, so only the ids below are handled; the back button
		// finishes the activity.
		switch (v.getId()) {
		case R.id.manage_button_edit:
			// The tag is the row map set in onItemLongClick, and a button is only made clickable
			// when that tag is set.
			HashMap buttonMap = (HashMap<String, ?>) v.getTag();
			buttonMap.put("leftText", "管理列表");
			FundTransactionActions.openFinanceBalanceModify(ManagerFinanceBalanceActivity.this,JsonUtil.mapToJson(addBalanceFields(buttonMap)));
			break;
		case R.id.manage_button_cancel:
			buttonMap = (HashMap<String, ?>) v.getTag();
			buttonMap.put("leftText", "管理列表");
			FundTransactionActions.openStopManageWeb(ManagerFinanceBalanceActivity.this,JsonUtil.mapToJson(addBalanceFields(buttonMap)));
			break;

		case R.id.action_bar_less_function_left_button:
			
			showLogoutConfirmDialog(this);
			
			break;
		case R.id.action_bar_back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// The inherited onCreate has already found the list and started the request before this
		// title is set.
		setTitleResource(2131231061);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			HashMap buttonMap = (HashMap<String, ?>) parent.getAdapter().getItem(position);

			// addBalanceFields writes into the adapter's own row map, so the added keys stay on
			// that row afterwards.
			addBalanceFields(buttonMap);

			String content = JsonUtil.mapToJsonString(buttonMap);

			String title = getString(R.string.FixedBalanceManageDetailTitle);
			String url = "file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_manage_details.html";
			String text = "管理列表";
			ManagerFinanceBalanceActivity.this.openWebPageWithText(title, content, url, text);
		}catch (Exception e){
			JsonUtils.logException(e);
		}

	}

}
