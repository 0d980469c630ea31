/*
 * Loads every navigated URL in the same WebView itself, so links never leave it.
 */
package com.renvinix.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 拦截url(拦截处理点击超链接和javaScript跳转)
final class LinkWebViewClient extends WebViewClient
{

	@Override
    public boolean shouldOverrideUrlLoading(WebView view2, String url)
	{
		view2.loadUrl(url);
		return true;
	}

}
