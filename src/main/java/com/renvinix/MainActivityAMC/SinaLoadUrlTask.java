/*
 * Loads the share page URL returned by the server into the WebView of SinaActivity.
 */
package com.renvinix.MainActivityAMC;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class SinaLoadUrlTask extends BaseNetTask {
	final SinaActivity activity;
	SinaLoadUrlTask(SinaActivity param,Context context, String method, String... params) {
		super(context, method, params);
		this.activity = param;
	}

	@Override
	protected void onResult(String... params) {
		// The query part is saved for the forward request, so "p?a=1&b=2" stores "a=1&b=2". A URL
		// without '?' leaves shareExtra unchanged.
		if(params!=null && params[0].contains("?")){
			activity.shareExtra = params[0].substring(params[0].indexOf("?")+1,params[0].length());
		}
		activity.webView.loadUrl(params[0]);
		activity.webView.setWebViewClient(new SinaUrlOverrideWebViewClient(this));		
	}
}
