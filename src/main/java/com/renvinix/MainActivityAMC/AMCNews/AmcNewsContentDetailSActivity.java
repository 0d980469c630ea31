/*
 * Shows an article embedded in the channel template's ActivityGroup. It loads like the plain
 * article page, with the hosting group handed to the fetch task, and uses DetailSWebClient for
 * links. Going back swaps the group container's content for the channel list, started under the
 * channel code from this page's intent, instead of finishing.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;

/**
 * 要闻新闻详细内容子类页面S
 * 
 */
public class AmcNewsContentDetailSActivity extends BaseActivity {

	WebView webView = null;

	private String pageUrl = null;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {

		Intent intent = getIntent();

		title = intent.getStringExtra("titleName");

		showLoading();

		getLeftButton().setBackgroundResource(R.drawable.top_icon_back_default);
		setLeftButtonText(title);
		setTitleText(title);

		pageUrl = getIntent().getStringExtra("url");

		webView = (WebView) findViewById(R.id.webView);

		// Because of the '&' join, the url passed in must already carry a query, e.g. "b.hx?id=7"
		// becomes "b.hx?id=7&model=light".
		pageUrl = getIntent().getStringExtra("url") + "&model=light";
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		loadPage();
		webView.setWebViewClient(new DetailSWebClient(this));
	}

	private void loadPage() {
		// The hosting group, not this page, is passed as the task's second argument, so this
		// activity only works when embedded.
		new DetailSHtmlTask(this, getParent(), "GET", pageUrl);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.backButton:
			// Only the title is put on the list intent; the channel code from this page's intent
			// becomes the activity id.
			Intent intent = new Intent(this, AmcNewsContentActivity.class);
			intent.putExtra("titleName", title);
			LinearLayout layout = (LinearLayout) getParent().findViewById(
					R.id.container);
			// Clearing first keeps a single embedded window in the container.
			layout.removeAllViews();
			layout.addView(((ActivityGroup) getParent())
					.getLocalActivityManager()
					.startActivity(
							getIntent().getStringExtra("chanelcode"), intent)
					.getDecorView());
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// The key path clears every static channel id before rebuilding, which the on-screen
			// back button does not, and it sets no transition.
			AmcNewsContentActivity.activeIdChannel00 = null;
			AmcNewsContentActivity.activeIdChannel01 = null;
			AmcNewsContentActivity.activeIdChannel02 = null;
			Intent intent = new Intent(this, AmcNewsContentActivity.class);
			intent.putExtra("titleName", title);
			LinearLayout layout = (LinearLayout) getParent().findViewById(
					R.id.container);
			layout.removeAllViews();
			layout.addView(((ActivityGroup) getParent())
					.getLocalActivityManager()
					.startActivity(
							getIntent().getStringExtra("chanelcode"), intent)
					.getDecorView());
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
