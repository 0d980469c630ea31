/*
 * Shows a cancelable loading dialog while the registration web page loads and dismisses it when
 * progress reaches 100.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.ProgressDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RegisterProgressChromeClient extends WebChromeClient {

	final FundTransRegisterActivity registerActivity;
	
	RegisterProgressChromeClient(FundTransRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			if (registerActivity.progressDialog != null && registerActivity.progressDialog.isShowing()) {
				registerActivity.progressDialog.dismiss();
			}
		} else {
			// The dialog is created only while the field is null. After it is dismissed the
			// instance stays in the field, so later loads below 100 do not show it again.
			if (registerActivity.progressDialog == null) {
				registerActivity.progressDialog = ProgressDialog.show(registerActivity, "提示", "数据正在加载中,请稍后...");
				registerActivity.progressDialog.setCancelable(true);
				registerActivity.progressDialog.show();
			}
		}
	}
}
