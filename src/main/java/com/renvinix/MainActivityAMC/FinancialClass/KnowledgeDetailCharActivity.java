/*
 * Shows one trade-guide entry in a WebView inside the parent ActivityGroup's route_container. The
 * page URL is the "url" extra with "&model=light" appended; KnowledgeDetailCharHtmlLoader fetches
 * it and KnowledgeDetailWebClient handles navigation. The left button and the back key rebuild the
 * KnowledgeActivity list under the tab id. The right button stores the URL as a favorite if it is
 * not already stored.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.db.RenviNixDao;
import com.renvinix.dialog.DialogUtil;

import java.util.List;

/**
 * 理财课堂 – 基金百科／交易指南 – 交易指南
 */
public class KnowledgeDetailCharActivity extends BaseActivity {
	
	WebView webView = null;
	private String titleName;	// 标题名称
	private String detailUrl;	// 详情页面URL
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_left:
			// Replaces this view in the parent container with the list for the same tab and title;
			// unlike the back key, this path leaves the static ids set.
			LinearLayout load = (LinearLayout) getParent().findViewById(R.id.route_container);
			load.removeAllViews();
			intent = new Intent(this, KnowledgeActivity.class);
			intent.putExtra("title", titleName);
			intent.putExtra("tab", getIntent().getStringExtra("tab"));
			load.addView((((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity(getIntent().getStringExtra("tab"), intent)).getDecorView());
			overridePendingTransition(R.anim.main_fragment_slide_out_right, R.anim.main_fragment_slide_in_left);
			break;
		case R.id.btn_right:
			// The duplicate check compares the suffixed URL with the stored ids, which are the
			// values insert writes from detailUrl.
			RenviNixDao dao = new RenviNixDao(getParent());
			List<String> ids = dao.listInfoIds();
			if(!ids.contains(detailUrl)) {
				new RenviNixDao(getParent()).insert(getIntent().getStringExtra("title"), detailUrl, detailUrl);
				// Dialogs use the parent as context because this activity is embedded.
				DialogUtil.showTitledMessage(getParent(), "提示", getString(R.string.already_add_to_my_favorite));
			}else {
				DialogUtil.showTitledMessage(getParent(), "提示", getString(R.string.already_collected));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLeftButton().setBackgroundResource(R.drawable.selector_add_favorite_bg);
		titleName = getIntent().getStringExtra("titleName");
		// The suffix is appended as written, and the resulting URL is used both to load the page
		// and as the favorite key.
		detailUrl = getIntent().getStringExtra("url") + "&model=light";
		System.out.println(detailUrl);
		getRightButton().setBackgroundResource(R.drawable.selector_return_back_bg);
		setRightButtonText("收藏");
		
		setTitleText(titleName);
		setLeftButtonText(titleName);
		
		webView = (WebView) findViewById(R.id.knowledge_detail_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new KnowledgeDetailWebClient(this));			
		// This loader receives this activity in both of its first two arguments.
		new KnowledgeDetailCharHtmlLoader(this, this, "POST", detailUrl);		
		// Focus is requested after the client and loader are set up.
		webView.requestFocus();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Clears both remembered ids so the list screen opens nothing by default, then swaps
			// the list in and consumes the key.
			KnowledgeActivity.fundKnowledgeId = null;
			KnowledgeActivity.tradeGuideId = null;
			LinearLayout load = (LinearLayout) getParent().findViewById(R.id.route_container);
			load.removeAllViews();
			Intent intent = new Intent(this, KnowledgeActivity.class);
			intent.putExtra("title", titleName);
			intent.putExtra("tab", getIntent().getStringExtra("tab"));
			load.addView((((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity(getIntent().getStringExtra("tab"), intent)).getDecorView());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
