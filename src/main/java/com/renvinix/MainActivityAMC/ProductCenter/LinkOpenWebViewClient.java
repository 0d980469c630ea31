/*
 * Intercepts every link in a ChangesShareholdingsActivity WebView. URLs containing ?image open
 * ShowBigImageActivity with the URL; other http or https URLs are sent out through ACTION_VIEW.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.MainActivityAMC.ShowBigImageActivity;

class LinkOpenWebViewClient extends WebViewClient {
	LinkOpenWebViewClient(ChangesShareholdingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (url.contains("?image")) {
			Intent intent = new Intent(activity, ShowBigImageActivity.class);
			intent.putExtra("url", url);
			activity.startActivity(intent);
		} else if (url.contains("http://") || url.contains("https://")) {
			Intent intent = new Intent("android.intent.action.VIEW", Uri
					.parse(url));
			intent.addFlags(0);
			activity.startActivity(intent);
		}
		// Returning true for every URL means the WebView itself never navigates. Links that match
		// neither case are simply ignored.
		return true;
	}

	final ChangesShareholdingsActivity activity;
}
