/*
 * Shows the fetched detail page by loading the first response string into the activity's WebView
 * as UTF-8 HTML, with no base URL for relative links.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

/**
 * 显示网点详细信息的网页数据获取
 */
class HtmlLoadTask extends BaseNetTask{

	private final NetworkQueryDetailActivity activity;
	
	HtmlLoadTask(NetworkQueryDetailActivity activity,Context ctx, String method, String... tips) {
		super(ctx, method, tips);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... jsonStrings){
		activity.webView.loadDataWithBaseURL(null, jsonStrings[0], "text/html", "utf-8", null);
	}
}
