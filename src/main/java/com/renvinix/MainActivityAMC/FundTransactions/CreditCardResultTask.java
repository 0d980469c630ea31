package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;

import org.json.JSONObject;

/**
 * Opens the credit-card result page when checkJsonResponse accepts the reply.
 */
class CreditCardResultTask extends BaseNetTask {
	MagusWebViewActivity activity;
	CreditCardResultTask(MagusWebViewActivity paramMagusWebViewActivity, Context paramContext, String method, String paramString2, boolean paramBoolean, String... paramArrayOfString) { super(paramContext, method, paramString2, paramBoolean, paramArrayOfString); this.activity = paramMagusWebViewActivity; }
	@Override
	protected void onResult(String... params) {
		try {
			// When the check fails, this task does nothing further.
			if (ResponseHelper.checkJsonResponse(params[0], this.activity)) {
				JSONObject localJSONObject1 = new JSONObject(params[0]);
				JSONObject localJSONObject2 = localJSONObject1.optJSONObject("status");
				JSONObject localJSONObject3 = localJSONObject1.optJSONObject("infobj");
				// Status and infobj are combined into one object for the page.
				JSONObject localJSONObject4 = JsonUtil.mergeJson(localJSONObject2, localJSONObject3);
				// The target class name comes from the request's "listName", not from a fixed
				// class.
				this.activity.openWebPageWithClassName(this.activity.getString(R.string.credit_card_queryBankResult), localJSONObject4.toString(), "file:///android_asset/fundTransacions/html/planTrading/credit_card_result.html", "账户首页", this.activity.params.optString("listName"));
			}
		}
		catch (Exception localException) {
			JsonUtils.logException(localException);
		}
	}
}
