/*
 * Network task that fires its request with a caller-chosen showProgress flag and drops every
 * response, so only the request itself has an effect.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class EmptyTradeCallback extends BaseNetTask {

	final FundTradingBaseActivity activity;

	EmptyTradeCallback(FundTradingBaseActivity activity, Context context, String method, boolean showProgress, String... query) {
		super(context, method, showProgress, query);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... responses) {}
}
