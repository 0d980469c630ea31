/*
 * Background thread that sends 0 to its handler at once, sleeps one second off the UI thread and
 * then sends 1; an interrupt only cuts the wait short, and 1 is still sent.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Handler;

import com.renvinix.dialog.JsonUtils;

class DelayedMessageThread extends Thread {

	final FundTradingBaseActivity activity;
	final Handler handler;

	DelayedMessageThread(FundTradingBaseActivity activity, Handler handler) {
		super();
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(0);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			JsonUtils.logException(e);
		}
		handler.sendEmptyMessage(1);
	}
}
