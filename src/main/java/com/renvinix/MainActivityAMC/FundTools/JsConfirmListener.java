/*
 * Confirms a JavaScript alert's JsResult when the dialog's OK button is pressed, which releases
 * the page script that is waiting on the alert.
 */
package com.renvinix.MainActivityAMC.FundTools;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
	final FundToolsChromeClient client;
	final JsResult result;

	JsConfirmListener(FundToolsChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.result.confirm();
	}
}
