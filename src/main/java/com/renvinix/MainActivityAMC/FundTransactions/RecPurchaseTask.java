/*
 * Acts on a request's reply by respCode: 0000 opens RecPurchaseApplyActivity with the stored
 * status, leftText and fundCode, 4003 shows the timeout dialog, and other codes show respMsg
 * through FundTransactionActions.showHelpDialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecPurchaseApplyActivity;
import com.renvinix.R;
import com.renvinix.net.BaseNetTask;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class RecPurchaseTask extends BaseNetTask {
	/**
	 * context2, not the base class's context, drives every navigation and dialog here, and it must
	 * be an Activity for the transition cast.
	 */
	Context context2; String status; String leftText; String fundCode;
	RecPurchaseTask(Context context, String method, String[] params, Context context2, String status, String leftText, String fundCode) { super(context, method, params); this.context2 = context2; this.status = status; this.leftText = leftText; this.fundCode = fundCode; }
	@Override
	protected void onResult(String... params) {
		try {
			JSONObject result = new JSONObject(params[0]);
			// The local status shadows the status field, which is therefore read as this.status
			// below. get and getString throw on missing keys, which lands in the catch.
			JSONObject status = (JSONObject)result.get("status");
			if ("0000".equals(status.getString("respCode"))){
				Intent intent = new Intent(this.context2, RecPurchaseApplyActivity.class);
				intent.putExtra("status", this.status);
				intent.putExtra("leftText", this.leftText);
				intent.putExtra("title", "0".equals(this.status) ? this.context2.getString(R.string.rec_purchase) : this.context2.getString(R.string.purchase));
				intent.putExtra("fundCode", this.fundCode);
				this.context2.startActivity(intent);
				((Activity)this.context2).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else if ("4003".equals(status.getString("respCode"))){
						ResponseHelper.showTimeoutDialog(this.context2);
			}else {
				FundTransactionActions.showHelpDialog(this.context2,status.getString("respMsg"), "认购/申购");
			}
		} catch (JSONException e) {
			JsonUtils.logException(e);
		}
	}
}
