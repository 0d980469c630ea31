package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Message;

import com.renvinix.BoundsListener;

/**
 * Reports every bounds change to the activity's loader as message 1, with the state carried in
 * arg1.
 */
class KeyboardStateListener implements BoundsListener {

	final FundTradingBaseActivity activity;

	KeyboardStateListener(FundTradingBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBoundsChanged(int left, int top, int right, int bottom) {
		// 2 when the height shrank, 1 otherwise; the handler shows the view only for 1
		int keyboard = top < bottom ? 2 : 1;
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = keyboard;
		activity.uiHandler.sendMessage(msg);
	}
}
