/*
 * Opens QuickRedemptionActivity when status.respCode is "0000". It passes the list title as
 * leftText and, when arrayResId is set, the entry at position as the title. Code "4003" only hides
 * the soft keyboard, and any other code shows respMsg in a dialog. Parse errors and other
 * exceptions are only logged.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.QuickRedemptionActivity;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

class OpenQuickRedemptionTask extends BaseNetTask {

	final FundTransactionsListActivity listActivity;
	final int position;
	OpenQuickRedemptionTask(FundTransactionsListActivity listActivity,
			Context context, String method, String[] urls, int position) {
		super(context, method, urls);
		this.listActivity = listActivity;
		this.position = position;
	}

	@Override
	protected void onResult(String... results) {
		try {
			JSONObject json = new JSONObject(results[0]);
			JSONObject status = json.optJSONObject("status");
			// A reply without a status object throws inside the try, so it is only logged and
			// nothing is shown.
			if ("0000".equals(status.optString("respCode"))) {
				Intent intent = new Intent(listActivity, QuickRedemptionActivity.class);
				// The title needs a nonzero arrayResId and position within that array.
				if(listActivity.arrayResId!=0){
					intent.putExtra("title", listActivity.getResources().getStringArray(listActivity.arrayResId)[position]);
				}
				intent.putExtra("leftText", listActivity.getTitleText());
				listActivity.startActivity(intent);
				listActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
			}else{
				if("4003".equals(status.optString("respCode"))){
					listActivity.hideSoftKeyboard();
				}else{
					DialogUtil.showMessageDialog(listActivity, status.optString("respMsg"));
				}
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

}
