/*
 * Shows one speculation item in a web view with JavaScript on, with SpeculationDetailWebClient
 * handling page events. The HTML is loaded through SpeculationDetailHtmlLoader, which gets the
 * parent group as its context. The left button and the back key rebuild SpeculationDetailActivity
 * in the parent's container, started under the tab extra as its id. The right button adds the item
 * to favourites in RenviNixDao, using its URL to spot duplicates.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.db.RenviNixDao;
import com.renvinix.dialog.DialogUtil;

import java.util.List;

/**
 * Runs embedded in an ActivityGroup. getParent() must be that group and must contain the
 * id_contentLayout layout, or the casts and lookups in onClick and onKeyDown fail.
 */
public class SpeculationDetailWebActivity extends BaseActivity {

	/**
	 * Read from the name, url and title extras in initViews. name labels the left button and the
	 * title bar, and title and url are what the favourites store.
	 */
	private String url, title, name;

	WebView webView;

	private void initViews() {
		getLeftButton().setBackgroundResource(R.drawable.btn_left_selector);
		name = getIntent().getStringExtra("name");
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		System.out.println(url);
		getRightButton().setBackgroundResource(R.drawable.btn_back_selector);
		webView = (WebView) this.findViewById(R.id.step41webView1);
		webView.requestFocus();
		setRightButtonText("收藏");
		setLeftButtonText(name);
		setTitleText(name);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.setWebViewClient(new SpeculationDetailWebClient(this));
		// The "&model=light" suffix starts with &, so url is expected to carry a query string
		// already.
		new SpeculationDetailHtmlLoader(this, this.getParent(), "POST", url + "&model=light");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// The rebuilt list gets the same title and tab extras, and it is started under the tab
			// value as its id in the parent's local activity manager.
			Intent intent = new Intent(SpeculationDetailWebActivity.this,
					SpeculationDetailActivity.class);
			intent.putExtra("title", name);
			intent.putExtra("tab", this.getIntent().getStringExtra("tab"));
			LinearLayout layout = (LinearLayout) getParent().findViewById(
					R.id.id_contentLayout);
			// The container holds one page at a time, so the web page's view is removed before the
			// list's is added.
			layout.removeAllViews();
			layout
					.addView(((ActivityGroup) this.getParent())
							.getLocalActivityManager()
							.startActivity(
									this.getIntent().getStringExtra("tab"),
									intent).getDecorView());

			this.overridePendingTransition(R.anim.step4_animation_forward,
					R.anim.step4_animation_forward_);
			break;
		case R.id.btn_right:

			// The URL is the duplicate check. A new DAO lists the saved ids, and the item is
			// inserted only when its url is absent, with url passed as both the second and third
			// values.
			List<String> infoIds = new RenviNixDao(
					SpeculationDetailWebActivity.this).listInfoIds();

			if (!infoIds.contains(url)) {
				// 加入收藏夹
				new RenviNixDao(SpeculationDetailWebActivity.this).insert(title,
						url, url);

				DialogUtil.showTitledMessage(getParent(), "提示","此条信息已被放入收藏夹，以后您可以点击首页右下角的书签按钮随时查看。");
			} else {
				// 提示已经收藏
				DialogUtil.showTitledMessage(getParent(), "提示", "该项目已在收藏夹中");
			}

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// Unlike the left button, the back key also clears the list's static savedTab and
			// savedTitle before rebuilding it, and it plays no transition. Auto-repeats go to the
			// superclass.
			SpeculationDetailActivity.savedTab = null;
			SpeculationDetailActivity.savedTitle = null;
			Intent intent = new Intent(SpeculationDetailWebActivity.this,
					SpeculationDetailActivity.class);
			intent.putExtra("title", name);
			intent.putExtra("tab", this.getIntent().getStringExtra("tab"));
			LinearLayout layout = (LinearLayout) getParent().findViewById(
					R.id.id_contentLayout);
			layout.removeAllViews();
			layout
					.addView(((ActivityGroup) this.getParent())
							.getLocalActivityManager()
							.startActivity(
									this.getIntent().getStringExtra("tab"),
									intent).getDecorView());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
