/*
 * Shows one news article. The title from the intent labels the header, the intent's url is fetched
 * by a GET task after a light-mode parameter is appended, and DetailWebClient handles links. The
 * back button finishes the page.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;

/**
 * 要闻新闻详细内容页面
 * 
 */
public class AmcNewsContentDetailActivity extends BaseActivity {

	private String pageUrl = null;
	private String title;

	WebView webView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {

		Intent intent = getIntent();

		title = intent.getStringExtra("titleName");

		getLeftButton().setBackgroundResource(R.drawable.top_icon_back_default);
		showLoading();
		setLeftButtonText(title);
		setTitleText(title);

		pageUrl = getIntent().getStringExtra("url");

		webView = (WebView) findViewById(R.id.webView);

		// The parameter is joined with '&', so the incoming url must already have a query; for
		// example, "a.hx?id=5" becomes "a.hx?id=5&model=light".
		pageUrl = getIntent().getStringExtra("url") + "&model=light";
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		loadPage();
		webView.setWebViewClient(new DetailWebClient(this));
	}

	private void loadPage() {
		new DetailHtmlTask(this, this, "GET", pageUrl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

}
