/*
 * Keeps link navigation inside the same WebView: it loads each requested URL there and reports it
 * handled, instead of handing it to another app.
 */
package com.renvinix.MainActivityAMC.FundTools;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FundToolsWebViewClient extends WebViewClient {
	final FundToolsActivity activity;

	FundToolsWebViewClient(FundToolsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
