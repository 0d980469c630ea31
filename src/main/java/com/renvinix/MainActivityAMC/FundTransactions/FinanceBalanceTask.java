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
 * isManage chooses between the opening and management result pages.
 */
class FinanceBalanceTask extends BaseNetTask {
	MagusWebViewActivity activity;
	boolean isManage;
	FinanceBalanceTask(MagusWebViewActivity paramMagusWebViewActivity, Context paramContext, String method, String paramString2, boolean paramBoolean1, String[] paramArrayOfString, boolean paramBoolean2) { super(paramContext, method, paramString2, paramBoolean1, paramArrayOfString); this.activity = paramMagusWebViewActivity; this.isManage = paramBoolean2; }
	@Override
	protected void onResult(String... params) {
		try {
			// When checkJsonResponse rejects the reply, no page opens.
			if (ResponseHelper.checkJsonResponse(params[0], this.activity)) {
				JSONObject localJSONObject1 = new JSONObject(params[0]);
				JSONObject localJSONObject2 = localJSONObject1.optJSONObject("status");
				JSONObject localJSONObject3 = localJSONObject1.optJSONObject("infobj");
				// Status and infobj are combined into one object handed to the page.
				JSONObject localJSONObject4 = JsonUtil.mergeJson(localJSONObject2, localJSONObject3);
				// Both branches target ManagerFinanceBalanceActivity; only the title and HTML page
				// differ.
				if (!this.isManage) {
					this.activity.openWebPageWithClassName(this.activity.getString(R.string.balance_our_money), localJSONObject4.toString(), "file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_result.html", "账户首页", ManagerFinanceBalanceActivity.class.getName());
				} else {
					this.activity.openWebPageWithClassName(this.activity.getString(R.string.manage_change_our_money), localJSONObject4.toString(), "file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_manage_result.html", "账户首页", ManagerFinanceBalanceActivity.class.getName());
				}
			}
		} catch (Exception localException) {
			JsonUtils.logException(localException);
		}
	}
}
