package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

/**
 * Sends the request and ignores the reply; onResult does nothing.
 */
class NoOpTask extends BaseNetTask {
	MagusWebViewActivity activity;
	NoOpTask(MagusWebViewActivity paramMagusWebViewActivity, Context paramContext, String method, boolean paramBoolean, String... paramArrayOfString) { super(paramContext, method, paramBoolean, paramArrayOfString); this.activity = paramMagusWebViewActivity; }
	@Override
	protected void onResult(String... params) {}
}
