/*
 * Opens the result page after a balance request, choosing between two bundled HTML pages and
 * titles by the isManage flag fixed at construction. The reply must first pass
 * ResponseHelper.checkJsonResponse, and its status and infobj objects are then merged into the
 * JSON string the page receives.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFinanceBalanceActivity;
import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;

import org.json.JSONObject;

class FinanceBalanceTask extends BaseNetTask {
	MagusWebViewActivity activity;
	/**
	 * False selects the balanceFinancial_result page and R.string.balance_our_money, while true
	 * selects the manage page and R.string.manage_change_our_money.
	 */
	boolean isManage;
	/**
	 * Takes params as an array rather than varargs because isManage follows it in the parameter
	 * list.
	 */
	FinanceBalanceTask(MagusWebViewActivity activity, Context context, String method, String title, boolean highlightTitle, String[] params, boolean isManage) { super(context, method, title, highlightTitle, params); this.activity = activity; this.isManage = isManage; }
	@Override
	protected void onResult(String... params) {
		try {
			if (ResponseHelper.checkJsonResponse(params[0], this.activity)) {
				JSONObject reply = new JSONObject(params[0]);
				JSONObject status = reply.optJSONObject("status");
				JSONObject info = reply.optJSONObject("infobj");
				JSONObject merged = JsonUtil.mergeJson(status, info);
				if (!this.isManage) {
					this.activity.openWebPageWithClassName(this.activity.getString(R.string.balance_our_money), merged.toString(), "file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_result.html", "账户首页", ManagerFinanceBalanceActivity.class.getName());
				} else {
					this.activity.openWebPageWithClassName(this.activity.getString(R.string.manage_change_our_money), merged.toString(), "file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_manage_result.html", "账户首页", ManagerFinanceBalanceActivity.class.getName());
				}
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
