/*
 * Network task like BaseTradeCallback, except that the first response goes to applySuggestContent
 * with a TextView, giving that method a target view instead of null.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.widget.TextView;

import com.renvinix.net.BaseNetTask;

class TextViewTradeCallback extends BaseNetTask {
	final FundTradingBaseActivity activity;
	final TextView view;

	TextViewTradeCallback(FundTradingBaseActivity activity, Context context, String method, boolean showProgress, String[] query, TextView view) {
		super(context, method, showProgress, query);
		this.activity = activity;
		this.view = view;
	}

	@Override
	protected void onResult(String... responses) {
		activity.applySuggestContent(view, responses[0]);
	}
}
