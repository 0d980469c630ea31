/*
 * Keeps navigation inside the WebView: each requested URL is loaded there, and returning true
 * stops the default handling.
 */
package com.renvinix.MainActivityAMC;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SinaUrlOverrideWebViewClient extends WebViewClient {

	final SinaLoadUrlTask task;

	SinaUrlOverrideWebViewClient(SinaLoadUrlTask param) {
		this.task = param;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
