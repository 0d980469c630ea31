/*
 * A request task whose reply is ignored, so only the request itself, as run by BaseNetTask, has
 * any effect.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class NoOpTask extends BaseNetTask {
	MagusWebViewActivity activity;
	NoOpTask(MagusWebViewActivity activity, Context context, String method, boolean cancelable, String... params) { super(context, method, cancelable, params); this.activity = activity; }
	@Override
	protected void onResult(String... params) {}
}
