package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.AccountManager.AccountTransferActivity;
import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the refund result page when the code is "0000".
 */
class RefundResultTask extends BaseNetTask
{
	MagusWebViewActivity activity;
	RefundResultTask(MagusWebViewActivity paramMagusWebViewActivity, Context paramContext, String method, String paramString2, boolean paramBoolean, String... paramArrayOfString)
	{
		super(paramContext, method, paramString2, paramBoolean, paramArrayOfString);
		this.activity = paramMagusWebViewActivity;
	}

	@Override
	protected void onResult(String... paramArrayOfString)
	{
		try
		{
			JSONObject localJSONObject1 = new JSONObject(paramArrayOfString[0]);
			JSONObject localJSONObject2 = localJSONObject1.optJSONObject("status");
			String str2 = localJSONObject2.optString("respMsg");
			String str3 = localJSONObject2.optString("respCode");
			if ("0000".equals(str3))
			{
				JSONObject localJSONObject3 = localJSONObject1.optJSONObject("infobj");
				// The return value is discarded, so only what mergeJson does to localJSONObject3
				// itself reaches the page.
				JsonUtil.mergeJson(localJSONObject3, localJSONObject2);
				this.activity.openWebPageWithClassName("退款结果", localJSONObject3.toString(), "file:///android_asset/fundTransacions/html/account/refund_result.html", this.activity.getString(R.string.current_home), AccountTransferActivity.class.getName());
			} else if ("4003".equals(str3)) {
				 this.activity.hideSoftKeyboard();
			} else {
				 this.activity.showAlert(str2);
			}
		} catch (JSONException localJSONException) {
			JsonUtils.logException(localJSONException);
		}
	}
}
