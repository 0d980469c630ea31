/*
 * Shows WebView loading progress in a label: a loading message until progress reaches 100, then
 * the supplied completion text.
 */
package com.renvinix.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

// 加载进度
final class ProgressWebChromeClient extends WebChromeClient
{
	/** 加载进度文本 */
	final TextView label;

	/** 加载完成后文本*/
	final String text;

	ProgressWebChromeClient(TextView label, String text)
	{
		this.label = label;
		this.text = text;
	}

	@Override
    public void onProgressChanged(WebView view, int newProgress)
	{
		// Only exactly 100 counts as finished.
		if (newProgress == 100)
			label.setText(text);
		else
			label.setText("加载中...");
	}
	
}
