/*
 * Shows JavaScript alert() calls from the calculator pages as a native dialog that cannot be
 * cancelled and is titled with the info string. Its OK button confirms the pending JsResult
 * through JsConfirmListener, so the page script can continue.
 */
package com.renvinix.MainActivityAMC.FundTools;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.renvinix.R;

class FundToolsChromeClient extends WebChromeClient {
	final FundToolsActivity activity;

	FundToolsChromeClient(FundToolsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
		alertDialog.setTitle(this.activity.getString(R.string.title_info));
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton(this.activity.getString(R.string.OK),
				new JsConfirmListener(this, result));
		alertDialog.setCancelable(false);
		alertDialog.create();
		alertDialog.show();
		// Returning true tells the WebView the alert is handled here, so it shows no dialog of its
		// own.
		return true;
	}
}
