/*
 * Loads collection detail HTML into the WebView as UTF-8 with no base URL. It keeps the raw markup
 * in remark, which the email share option reads later.
 */
package com.renvinix.MainActivityAMC;

import android.content.Context;

import com.renvinix.net.BaseNetTask;

class CollectionHtmlLoadTask extends BaseNetTask {
	final CollectionDetailActivity activity;
	CollectionHtmlLoadTask(CollectionDetailActivity param,Context context, String method, String... apikey) {
		super(context, method, apikey);
		this.activity=param;
	}

	@Override
	protected void onResult(String... data) {
		activity.webView.loadDataWithBaseURL(null, data[0],"text/html","utf-8", null);
		activity.remark = data[0];
	}
			

}
