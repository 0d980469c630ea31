/*
 * Shows an about screen whose five tabs each load one subchannel of the same server page. onCreate
 * finds and wires the tabs and the WebView, then simulates a tap on the first tab. Every tap
 * restores all tabs to their idle look, highlights the tapped one and starts a request for its
 * subchannel index. Links inside the loaded content go through AboutWebViewClient.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;

/**
 * 要闻关于页面
 * 
 */
public class AmcNewsAboutActivity extends BaseActivity {

	/**
	 * The subchannel index is appended directly, so subchannel "3" gives a URL ending in
	 * "subchanel=3".
	 */
	private static final String regardInfoUrl = ServerUrls.plainApiBaseUrl + "getRegardInfo.hx?model=light&subchanel=";

	WebView webView = null;

	private Button tabButton0;
	private Button tabButton1;
	private Button tabButton2;
	private Button tabButton3;
	private Button tabButton4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showLoading();
		setTitleText("关于华夏");
		getLeftButton()
				.setBackgroundResource(R.drawable.top_icon_back_selector);
		setLeftButtonText("返回");

		webView = (WebView) findViewById(R.id.aboutWebView);

		tabButton0 = (Button) findViewById(R.id.tabButton0);
		tabButton1 = (Button) findViewById(R.id.tabButton1);
		tabButton2 = (Button) findViewById(R.id.tabButton2);
		tabButton3 = (Button) findViewById(R.id.tabButton3);
		tabButton4 = (Button) findViewById(R.id.tabButton4);

		tabButton0.setOnClickListener(this);
		tabButton1.setOnClickListener(this);
		tabButton2.setOnClickListener(this);
		tabButton3.setOnClickListener(this);
		tabButton4.setOnClickListener(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		webView.setScrollBarStyle(0);
		// With this client installed, link taps open a call dialog or an external viewer instead
		// of loading in this WebView.
		webView.setWebViewClient(new AboutWebViewClient(this));

		resetTabs();
		// The buttons must already be found and listened to, since onClick dereferences all five;
		// this simulated tap loads subchannel "0" when the screen opens.
		onClick(tabButton0);
	}

	/**
	 * Each tab case first restores every tab, so only the tapped one stays highlighted, then loads
	 * that tab's index as the subchannel; ids that are not tabs change nothing here.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.tabButton0:
			resetTabs();
			tabButton0
					.setBackgroundResource(R.drawable.navi_bg_button_pressed1);
			tabButton0.setTextColor(Color.WHITE);
			tabButton0.setTextSize(16);
			loadRegardInfo("0");
			break;
		case R.id.tabButton1:
			resetTabs();
			tabButton1
					.setBackgroundResource(R.drawable.navi_bg_button_pressed1);
			tabButton1.setTextColor(Color.WHITE);
			tabButton1.setTextSize(16);
			loadRegardInfo("1");
			break;
		case R.id.tabButton2:
			resetTabs();
			tabButton2
					.setBackgroundResource(R.drawable.navi_bg_button_pressed1);
			tabButton2.setTextColor(Color.WHITE);
			tabButton2.setTextSize(16);
			loadRegardInfo("2");
			break;
		case R.id.tabButton3:
			resetTabs();
			tabButton3
					.setBackgroundResource(R.drawable.navi_bg_button_pressed1);
			tabButton3.setTextColor(Color.WHITE);
			tabButton3.setTextSize(16);
			loadRegardInfo("3");
			break;
		case R.id.tabButton4:
			resetTabs();
			tabButton4
					.setBackgroundResource(R.drawable.navi_bg_button_pressed1);
			tabButton4.setTextColor(Color.WHITE);
			tabButton4.setTextSize(16);
			loadRegardInfo("4");
			break;
		default:
			break;
		}
		// Every click, tab or not, is also passed on to the base class after the tab handling.
		super.onClick(v);
	}

	/**
	 * The idle look is the default background with red text at size 16; a selected tab differs
	 * only in its background and white text.
	 */
	private void resetTabs() {

		tabButton0.setBackgroundResource(R.drawable.navi_bg_button_pressed);
		tabButton1.setBackgroundResource(R.drawable.navi_bg_button_pressed);
		tabButton2.setBackgroundResource(R.drawable.navi_bg_button_pressed);
		tabButton3.setBackgroundResource(R.drawable.navi_bg_button_pressed);
		tabButton4.setBackgroundResource(R.drawable.navi_bg_button_pressed);

		tabButton0.setTextColor(Color.RED);
		tabButton0.setTextSize(16);
		tabButton1.setTextColor(Color.RED);
		tabButton1.setTextSize(16);
		tabButton2.setTextColor(Color.RED);
		tabButton2.setTextSize(16);
		tabButton3.setTextColor(Color.RED);
		tabButton3.setTextSize(16);
		tabButton4.setTextColor(Color.RED);
		tabButton4.setTextSize(16);
	}

	private void loadRegardInfo(final String subchanel) {
		String url = regardInfoUrl + subchanel;
		// The task is not kept after construction, and this activity is passed as both of its
		// first two arguments.
		new AboutHtmlTask(this, this, "GET", url);
	}

}
