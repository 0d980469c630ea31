/*
 * Handler that shows the activity's content layout for message 1 with arg1 1 and hides it, freeing
 * its space, for message 1 with any other arg1; other message codes are ignored.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressVisibilityHandler extends Handler {

	final FundTradingBaseActivity activity;

	ProgressVisibilityHandler(FundTradingBaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.arg1 == 1) {
				activity.contentLayout.setVisibility(View.VISIBLE);
			} else {
				activity.contentLayout.setVisibility(View.GONE);
			}
			break;
		}
	}
}
