package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

final class TradeQueryCallback extends BaseNetTask {
	final String leftText;
	final BaseActivity activity;
	final JSONObject infoObject;

	TradeQueryCallback(Context context, String method, String[] query, BaseActivity activity, JSONObject infoObject, String leftText) {
		super(context, method, query);
		this.activity = activity;
		this.infoObject = infoObject;
		this.leftText = leftText;
	}

	/**
	 * Reads only the first response; once the redeem day checks out, the redeem form is asked for
	 * with the stored info object and leftText.
	 */
	@Override
	protected void onResult(String... responses) {
		if (ResponseHelper.checkJsonResponse(responses[0], activity)) {
			FundTransactionActions.requestManageFinance(activity, infoObject, leftText);
		}
	}
}
