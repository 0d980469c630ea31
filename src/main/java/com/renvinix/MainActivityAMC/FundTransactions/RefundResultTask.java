/*
 * Handles a refund reply by respCode: 0000 opens the bundled refund_result page with infobj as its
 * data, 4003 hides the soft keyboard, and any other code shows respMsg in an alert.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.AccountManager.AccountTransferActivity;
import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RefundResultTask extends BaseNetTask
{
	MagusWebViewActivity activity;
	RefundResultTask(MagusWebViewActivity activity, Context context, String method, String title, boolean highlightTitle, String... params)
	{
		super(context, method, title, highlightTitle, params);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... params)
	{
		try
		{
			JSONObject reply = new JSONObject(params[0]);
			JSONObject status = reply.optJSONObject("status");
			// respMsg is read before the branch but only used in the alert case.
			String respMsg = status.optString("respMsg");
			String respCode = status.optString("respCode");
			if ("0000".equals(respCode))
			{
				JSONObject info = reply.optJSONObject("infobj");
				// The return value is discarded, so only what mergeJson does to info
				// itself reaches the page.
				JsonUtil.mergeJson(info, status);
				// The title is a literal string rather than a resource, and
				// AccountTransferActivity is passed by its fully qualified class name.
				this.activity.openWebPageWithClassName("退款结果", info.toString(), "file:///android_asset/fundTransacions/html/account/refund_result.html", this.activity.getString(R.string.current_home), AccountTransferActivity.class.getName());
			} else if ("4003".equals(respCode)) {
				 this.activity.hideSoftKeyboard();
			} else {
				 this.activity.showAlert(respMsg);
			}
		} catch (JSONException e) {
			JsonUtils.logException(e);
		}
	}
}
