package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFixedLimitActivity;
import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import org.json.JSONObject;

/**
 * title2 becomes the title of the result page.
 */
class FixedLimitManageTask extends BaseNetTask {
	MagusWebViewActivity activity;
	String title2;
	FixedLimitManageTask(MagusWebViewActivity paramMagusWebViewActivity, Context paramContext, String method, String paramString2, boolean paramBoolean, String[] paramArrayOfString, String title2) { super(paramContext, method, paramString2, paramBoolean, paramArrayOfString); this.activity = paramMagusWebViewActivity; this.title2 = title2; }
	@Override
	protected void onResult(String... params) {
		try {
			JSONObject localJSONObject1 = new JSONObject(params[0]);
			JSONObject localJSONObject2 = localJSONObject1.optJSONObject("status");
			// A missing status makes this line throw. The Exception catch logs it.
			String str2 = localJSONObject2.optString("respCode");
			if ("0000".equals(str2)) {
				// Defaults are filled in first. The result is then merged with the activity's
				// request params, so the page gets both.
				localJSONObject1 = JsonUtil.fillResponseDefaults(localJSONObject1);
				localJSONObject1 = JsonUtil.mergeJson(this.activity.params, localJSONObject1);
				this.activity.openWebPageWithClassName(title2, localJSONObject1.toString(), "file:///android_asset/fundTransacions/html/planTrading/cast_surely_manage_result.html", this.activity.getString(R.string.current_home), ManagerFixedLimitActivity.class.getName());
			} else if ("4003".equals(str2)) {
				 // "4003" only hides the keyboard. Every other code shows respMsg.
				 this.activity.hideSoftKeyboard();
			} else {
				 this.activity.showAlert(localJSONObject2.optString("respMsg"));
			}
		} catch (Exception localException) {
			JsonUtils.logException(localException);
		}
	}
}
