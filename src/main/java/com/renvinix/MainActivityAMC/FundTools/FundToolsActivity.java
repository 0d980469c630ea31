/*
 * Shows a local HTML page from the app's assets in a WebView under the shared title bar, taking
 * the title and asset path from the launching intent's extras. JavaScript is on, link clicks stay
 * inside the same view, and page alerts become native dialogs through the two client classes.
 */
package com.renvinix.MainActivityAMC.FundTools;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.BaseActivity;

public class FundToolsActivity extends BaseActivity {

	private void setupWebView() {
		setRightButtonBackground(R.drawable.titlebar_home);
		setLeftButtonBackground(R.drawable.tab_header_bg);
		setLeftButtonText(getString(R.string.back_btn));
		String title = getIntent().getExtras().getString("title");
		String filePath = getIntent().getExtras().getString("url");
		setTitleText(title);
		WebView webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setBackgroundColor(0xFFC4C4C4);
		webView.loadUrl("file:///android_asset/" + filePath);
		webView.requestFocus();
		webView.setWebViewClient(new FundToolsWebViewClient(this));
		webView.setWebChromeClient(new FundToolsChromeClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupWebView();
	}
}
