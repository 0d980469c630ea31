package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFinanceBalanceActivity;
import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;

import org.json.JSONObject;

/**
 * Opens the balance management result page when checkJsonResponse accepts the reply.
 */
class FinanceBalanceManageTask extends BaseNetTask {
	MagusWebViewActivity activity;
	FinanceBalanceManageTask(MagusWebViewActivity paramMagusWebViewActivity, Context paramContext, String method, String paramString2, boolean paramBoolean, String... paramArrayOfString) { super(paramContext, method, paramString2, paramBoolean, paramArrayOfString); this.activity = paramMagusWebViewActivity; }
	@Override
	protected void onResult(String... params) {
		try {
			if (ResponseHelper.checkJsonResponse(params[0], this.activity)) {
				JSONObject localJSONObject1 = new JSONObject(params[0]);
				JSONObject localJSONObject2 = localJSONObject1.optJSONObject("status");
				JSONObject localJSONObject3 = localJSONObject1.optJSONObject("infobj");
				// Status and infobj are combined into one object for the page.
				JSONObject localJSONObject4 = JsonUtil.mergeJson(localJSONObject2, localJSONObject3);
				// The page and target class match FinanceBalanceTask's manage branch, but the
				// title string differs.
				this.activity.openWebPageWithClassName(this.activity.getString(R.string.manage_change_balance), localJSONObject4.toString(), "file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_manage_result.html", "账户首页", ManagerFinanceBalanceActivity.class.getName());
			}
		} catch (Exception localException) {
			JsonUtils.logException(localException);
		}
	}
}
