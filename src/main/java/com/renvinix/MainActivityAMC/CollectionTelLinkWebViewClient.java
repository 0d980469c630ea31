/*
 * Routes WebView link clicks. Tel links open a call dialog, and every other URL loads in the same
 * WebView.
 */
package com.renvinix.MainActivityAMC;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.dialog.PhoneDialogHelper;

class CollectionTelLinkWebViewClient extends WebViewClient {

	final CollectionDetailActivity activity;

	CollectionTelLinkWebViewClient(CollectionDetailActivity param) {
		this.activity = param;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url) {
		// 电话点击
		if (url.contains("fgml://tel")) {
			// The number is the text after the first '=', up to any second '='.
			String phoneNo = url.split("=")[1];
			PhoneDialogHelper.showCallDialog(activity,phoneNo);
		}
		else
		{
			view.loadUrl(url);
		}
		return true;
	}
}
