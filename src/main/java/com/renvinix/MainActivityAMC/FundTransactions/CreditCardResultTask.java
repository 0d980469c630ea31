/*
 * Turns a server reply into a local HTML result page: after ResponseHelper.checkJsonResponse
 * accepts the raw JSON, the status and infobj objects are merged and handed, serialized, to the
 * owning MagusWebViewActivity.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;

import org.json.JSONObject;

class CreditCardResultTask extends BaseNetTask {
	MagusWebViewActivity activity;
	CreditCardResultTask(MagusWebViewActivity activity, Context context, String method, String title, boolean highlightTitle, String... params) { super(context, method, title, highlightTitle, params); this.activity = activity; }
	@Override
	protected void onResult(String... params) {
		try {
			if (ResponseHelper.checkJsonResponse(params[0], this.activity)) {
				JSONObject reply = new JSONObject(params[0]);
				JSONObject status = reply.optJSONObject("status");
				JSONObject info = reply.optJSONObject("infobj");
				// optJSONObject yields null rather than throwing when status or infobj is absent.
				JSONObject merged = JsonUtil.mergeJson(status, info);
				// optString makes the last argument an empty string when params lacks listName.
				this.activity.openWebPageWithClassName(this.activity.getString(R.string.credit_card_queryBankResult), merged.toString(), "file:///android_asset/fundTransacions/html/planTrading/credit_card_result.html", "账户首页", this.activity.params.optString("listName"));
			}
		}
		catch (Exception e) {
			// Failures are only logged, and no page or message appears.
			JsonUtils.logException(e);
		}
	}
}
