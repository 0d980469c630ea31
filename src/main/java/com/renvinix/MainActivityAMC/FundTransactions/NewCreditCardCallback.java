/*
 * Network task that opens the add-credit-card screen once ResponseHelper.checkJsonResponse accepts
 * the first response. The stored JSON object's entries are copied in as extras, and the add-card
 * string is the title.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewCreditCardActivity;
import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

final class NewCreditCardCallback extends BaseNetTask {
	
	final Activity activity;
	final JSONObject jsonObject;

	NewCreditCardCallback(Context context, String method, String[] query, Activity activity, JSONObject jsonObject) {
		super(context, method, query);
		this.activity = activity;
		this.jsonObject = jsonObject;
	}

	@Override
    protected void onResult(String... responses) {
        if (ResponseHelper.checkJsonResponse(responses[0], activity)) {
			Intent intent = new Intent(activity, NewCreditCardActivity.class);
			// The JSON object was supplied by the caller when the task was built; it is not read
			// from the response.
			JsonUtils.putJsonExtras(jsonObject, intent);
			intent.putExtra("title", activity.getString(R.string.add_credit_card));
			activity.startActivity(intent);
		}
	}

}
