/*
 * Shows a branch-site detail page in a WebView with JavaScript on: the URL comes from the
 * "detailurl" extra and is fetched through HtmlLoadTask, after DetailWebViewClient is attached.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;

/**分支网点详情
 *
 */
public class NetworkQueryDetailActivity extends BaseActivity implements View.OnClickListener {

	WebView webView; // WebView

	private String detailUrl; // 地址
	Intent detailIntent; // Intent

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLeftButton().setBackgroundResource(R.drawable.return_title);
		setLeftButtonText("网点查询");
		setTitleText("网点详情");
		
		showLoading();
		
		webView = (WebView) findViewById(R.id.networkquery_detail_id);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus(); // 焦点
		// "&model=light" is appended directly, so the extra must already carry a query string, for
		// example "d.hx?id=7" becomes "d.hx?id=7&model=light".
		detailUrl = getIntent().getExtras().getString("detailurl") + "&model=light"; // 详情网址
		
		System.out.println(detailUrl);
		
		webView.setWebViewClient(new DetailWebViewClient(this)); // web显示
		new HtmlLoadTask(this, this, "POST", detailUrl);
	}
}
