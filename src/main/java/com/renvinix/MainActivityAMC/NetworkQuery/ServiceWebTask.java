/*
 * Displays an HTML response in the service activity's `webView` as UTF-8 text/html with no base
 * URL, then clears that field.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class ServiceWebTask extends BaseNetTask {

	final NetworkQueryServiceActivity serviceActivity;

	ServiceWebTask(NetworkQueryServiceActivity activity, Context context, String method, String... params) {
		super(context, method, params);
		serviceActivity = activity;
	}

	@Override
	protected void onResult(String... params) {
		serviceActivity.webView.loadDataWithBaseURL(null, params[0], "text/html", "utf-8", null);
		serviceActivity.webView = null;
	}

}
