/*
 * Handler that reattaches the activity as the view's click listener for message 1 and detaches it
 * for any other value. DelayedMessageThread sends 0, then 1 a second later, which together block
 * clicks for that second.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ClickToggleHandler extends Handler {

	final FundTradingBaseActivity activity;
	final View view;

	ClickToggleHandler(FundTradingBaseActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			view.setOnClickListener(activity);
		} else {
			view.setOnClickListener(null);
		}
		super.handleMessage(msg);
	}
}
