/*
 * Shows one knowledge entry in a WebView while embedded in the parent ActivityGroup's
 * route_container. The page URL is the "url" extra with "&model=light" appended;
 * KnowledgeDetailHtmlLoader fetches it and KnowledgeDetailWebViewClient handles navigation. The
 * left button and the back key both rebuild the KnowledgeActivity list in the same container under
 * the tab id. The right button stores the URL as a favorite unless it is already stored.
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
 * 理财课堂 – 基金百科／交易指南 – 基金知识详情
 */
public class KnowledgeDetailActivity extends BaseActivity {
	
	WebView webView = null;
	private String titleName;	// 标题名称
	private String detailUrl;	// 详情页面URL
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_left:
			// Clears the container and starts the list again under the tab id, passing back the
			// original list title and tab.
			LinearLayout load = (LinearLayout) getParent().findViewById(R.id.route_container);
			load.removeAllViews();
			intent = new Intent(this, KnowledgeActivity.class);
			intent.putExtra("title", titleName);
			intent.putExtra("tab", getIntent().getStringExtra("tab"));
			// The back-key path does the same but also clears both static ids; this path leaves
			// them set.
			load.addView((((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity(getIntent().getStringExtra("tab"), intent)).getDecorView());
			overridePendingTransition(R.anim.main_fragment_slide_out_right, R.anim.main_fragment_slide_in_left);
			break;
		// 收藏
		case R.id.btn_right:
			// Favorites are keyed by detailUrl: the stored id list is checked first, and insert
			// receives detailUrl in both of its last two arguments.
			RenviNixDao dao = new RenviNixDao(getParent());
			List<String> ids = dao.listInfoIds();
			if(!ids.contains(detailUrl)) {
				new RenviNixDao(getParent()).insert(getIntent().getStringExtra("title"), detailUrl, detailUrl);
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
		titleName = getIntent().getStringExtra("titleName");
		// This suffixed URL is both the page that is loaded and the favorite key.
		detailUrl = getIntent().getStringExtra("url") + "&model=light";
		System.out.println(detailUrl);
		// The left button gets the favorite background and the right button the return background,
		// while the right button's text is set below.
		getLeftButton().setBackgroundResource(R.drawable.selector_add_favorite_bg);
		getRightButton().setBackgroundResource(R.drawable.selector_return_back_bg);
		setRightButtonText("收藏");
		
		setTitleText(titleName);
		setLeftButtonText(titleName);
		
		webView = (WebView) findViewById(R.id.knowledge_detail_webview);
		webView.requestFocus();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new KnowledgeDetailWebViewClient(this));
		// The loader is given the parent as its second argument, whereas the trade-guide variant
		// passes this activity.
		new KnowledgeDetailHtmlLoader(this, getParent(), "POST", detailUrl);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Clears the remembered ids, then swaps the list back into the parent container and
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
