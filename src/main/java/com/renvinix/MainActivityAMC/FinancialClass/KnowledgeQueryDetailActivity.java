/*
 * Detail page opened from search results: it loads the suffixed URL into a WebView through
 * KnowledgeQueryDetailHtmlLoader and offers a favorite button. It runs as an ordinary activity, so
 * the left button simply finishes it rather than rebuilding a list in a parent container, and
 * dialogs use this activity as their context.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.db.RenviNixDao;
import com.renvinix.dialog.DialogUtil;

import java.util.List;

/**
 * 理财课堂 – 基金百科／交易指南 – 基金知识详情
 */
public class KnowledgeQueryDetailActivity extends BaseActivity {
	
	WebView webView = null;
	private String titleName;	// 标题名称
	private String detailUrl;	// 详情页面URL
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// Finishing returns to the search screen underneath.
			finish();
			overridePendingTransition(R.anim.main_fragment_slide_out_right, R.anim.main_fragment_slide_in_left);
			break;
		case R.id.btn_right:
			// The suffixed URL is the favorite key; it is checked against the stored ids before
			// inserting.
			RenviNixDao dao = new RenviNixDao(this);
			List<String> ids = dao.listInfoIds();
			if(!ids.contains(detailUrl)) {
				new RenviNixDao(this).insert(getIntent().getStringExtra("title"), detailUrl, detailUrl);
				DialogUtil.showTitledMessage(this, "提示", "此条信息已被放入收藏夹，以后您可以点击首页右下角的书签按钮随时查看。");
				
			}else {
				DialogUtil.showTitledMessage(this, "提示", "该项目已在收藏夹中");
			}
			break;
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleName = getIntent().getStringExtra("titleName");
		// The "&model=light" suffix matches the other detail screens, so favorites saved from
		// either path share the same key.
		detailUrl = getIntent().getStringExtra("url") + "&model=light";
		System.out.println(detailUrl);
		getLeftButton().setBackgroundResource(R.drawable.selector_add_favorite_bg);
		getRightButton().setBackgroundResource(R.drawable.selector_return_back_bg);
		setRightButtonText("收藏");
		
		setTitleText(titleName);
		setLeftButtonText(titleName);
	
		webView = (WebView) findViewById(R.id.knowledge_detail_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient (new KnowledgeQueryDetailWebClient(this));		
		
		// This loader receives this activity in both of its first two arguments.
		new KnowledgeQueryDetailHtmlLoader (this, this, "POST", detailUrl);		
	
	}
	
	
}
