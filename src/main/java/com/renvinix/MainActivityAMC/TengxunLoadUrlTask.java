/*
 * Loads the URL returned by the server into the WebView of TengxunActivity and installs a
 * ForwardWebViewClient for later navigation. A null reply does nothing.
 */
package com.renvinix.MainActivityAMC;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class TengxunLoadUrlTask extends BaseNetTask {
	final TengxunActivity activity;
	TengxunLoadUrlTask(TengxunActivity param,Context context, String method, String... params) {
		super(context, method, params);
		this.activity = param;
	}

	@Override
	protected void onResult(String... params) {
		if(params!=null){
			activity.webView.loadUrl(params[0]);
			activity.webView.setWebViewClient(new ForwardWebViewClient(this));		
		}
	}
}
