/*
 * Intercepts every URL the page tries to load, and since true is always returned, none loads in
 * the WebView. A URL starting with "fgml" that contains "json=" carries the answers. The text
 * after "json=" is URL-decoded, stored as "answers" in requestParams and posted to
 * openAccount.json through RiskScoreTask.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

class RegisterUrlWebViewClient extends WebViewClient {

	final FundTransRegisterActivity registerActivity;
	
	RegisterUrlWebViewClient(FundTransRegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		if (url.startsWith("fgml") && url.contains("json=")) {
			String json = URLDecoder.decode(url.split("json=")[1]);
			registerActivity.requestParams.put("answers", json);
			//调用接口--开户问卷-计算风险
			String postUrl = registerActivity.buildRequestUrl("openAccount.json");
			RiskScoreTask scoreTask = new RiskScoreTask(this, registerActivity, "POST", postUrl);
		}
		
		return true;
	}

}
