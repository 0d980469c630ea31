/*
 * Network task that hands its first response to the activity's applySuggestContent with no target
 * view; any further responses are ignored.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class BaseTradeCallback extends BaseNetTask {
	
	final FundTradingBaseActivity activity;
	
	BaseTradeCallback(FundTradingBaseActivity activity, Context context, String method, boolean showProgress, String... query) {
		super(context, method, showProgress, query);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... responses) {
		activity.applySuggestContent(null, responses[0]);
	}
}
