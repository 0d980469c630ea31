/*
 * Shows the result page for a balance-management request: a reply accepted by
 * ResponseHelper.checkJsonResponse has its status and infobj objects merged and opened in a
 * bundled HTML page titled from R.string.manage_change_balance.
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

class FinanceBalanceManageTask extends BaseNetTask {
	MagusWebViewActivity activity;
	FinanceBalanceManageTask(MagusWebViewActivity activity, Context context, String method, String title, boolean highlightTitle, String... params) { super(context, method, title, highlightTitle, params); this.activity = activity; }
	@Override
	protected void onResult(String... params) {
		try {
			// A reply that the check rejects opens no page.
			if (ResponseHelper.checkJsonResponse(params[0], this.activity)) {
				JSONObject reply = new JSONObject(params[0]);
				JSONObject status = reply.optJSONObject("status");
				JSONObject info = reply.optJSONObject("infobj");
				JSONObject merged = JsonUtil.mergeJson(status, info);
				// The page file is the same one FinanceBalanceTask uses in its manage branch, and
				// the last argument names ManagerFinanceBalanceActivity by its fully qualified
				// class name.
				this.activity.openWebPageWithClassName(this.activity.getString(R.string.manage_change_balance), merged.toString(), "file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_manage_result.html", "账户首页", ManagerFinanceBalanceActivity.class.getName());
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
