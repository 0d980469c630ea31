/*
 * Handles the reply to a plan-purchase confirm request using plain org.json. On "0000" it adds the
 * constructor's payment account id and trade dates, plus the activity's fundCode, to the reply's
 * infobj. It then opens a bundled confirmation HTML page with that JSON and the activity's current
 * title text. "4003" hides the soft keyboard, and other codes show respMsg in a dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class CastConfirmTask extends BaseNetTask {
	final String paymentAccountId,tradeDates;
	final NewFixedLimitApplyActivity activity;

	CastConfirmTask(NewFixedLimitApplyActivity activity, Context context,
			String method, String[] strings,String paymentAccountId,String tradeDates) {
		super(context, method, strings);
		this.activity=activity;
		this.paymentAccountId=paymentAccountId;
		this.tradeDates=tradeDates;
	}

	@Override
	protected void onResult(String... result) {
		try {
			JSONObject jo = new JSONObject(result[0]);
			JSONObject status = jo.optJSONObject("status");
			String respCode = status.optString("respCode");
			if ("0000".equals(respCode)) { 
				
				JSONObject arg = jo.optJSONObject("infobj");
				
				// A failing put is only logged; the page still opens with whatever fields were
				// added before it.
				try {
					arg.put("paymentAccountId", paymentAccountId);
					arg.put("tradeDates", tradeDates);
					arg.put("fundCode", activity.fundCode);
				} catch (JSONException e) {
					JsonUtils.logException(e);
				}

				activity.openWebPageWithText(activity.getString(R.string.castEnsureplanCast_title),
						arg.toString(), "file:///android_asset/fundTransacions/html/planTrading/cast_surely_confirmations.html", activity.titleView.getText().toString());
			} else if("4003".equals(respCode)){
				activity.hideSoftKeyboard();
			}
			else {
				DialogUtil.showMessageDialog(activity, status
						.optString("respMsg"));
			}

		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
	
	
	
}
