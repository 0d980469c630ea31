package com.renvinix.MainActivityAMC.AMCNews;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.dialog.PhoneDialogHelper;

class AboutWebViewClient extends WebViewClient {

	final AmcNewsAboutActivity activity;

	AboutWebViewClient(final AmcNewsAboutActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {

		if (url.contains("fgml://tel")) {
			// The number is the text between the first and second '=', so a URL ending in "=12345"
			// yields "12345".
			String phone = url.split("=")[1];
			PhoneDialogHelper.showCallDialog(activity, phone);
		} else if (url.contains("http://") || url.contains("https://")) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			intent.addFlags(0);
			activity.startActivity(intent);

		}

		return true;
	}
}
