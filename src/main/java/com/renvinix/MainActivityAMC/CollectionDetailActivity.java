/*
 * Shows one saved or featured item, either as a web page or, when its URL ends in an image
 * extension, as a stretched image in a scroll view. The launching intent supplies "url", "title",
 * "subTitle", "newsID" and an "isNews" marker. The marker picks the title bar labels; the URL
 * decides which viewer is built and whether the chair-detail panel is visible. The share button
 * opens a managed dialog with four share choices, and ShareDialogClickListener handles the one
 * picked.
 */
package com.renvinix.MainActivityAMC;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;

import com.renvinix.dialog.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏夹详情界面
 * 
 */
public class CollectionDetailActivity extends BaseActivity {
	/**
	 * The dialog id passed to showDialog and matched in onCreateDialog.
	 */
	private final static int SHARE_DIALOG_ID = 1;
	private String url;
	private Button shareButton;
	WebView webView;
	String title;
	String subTitle;
	String remark;
	long startTime;
	long endTime;
	int viewMode = 0;
	boolean loadingEnabled = true;
	private FrameLayout chairDetailLayout;

	private String newsId;
	

	void hideChairDetail() {
		chairDetailLayout.setVisibility(View.GONE);
	}

	void showChairDetail() {
		chairDetailLayout.setVisibility(View.VISIBLE);
	}

	private String truncateTitle(String title2) {
		// Titles longer than 8 characters keep their first 7 plus "...": "ABCDEFGHI" becomes
		// "ABCDEFG...", which fits setTitleText's 10-character limit. The title must not be null.
		return title2.length() > 8 ? title2.substring(0, 7) + "..." : title2;
	}

	@Override
	public void onClick(View v) {
		// The base handler runs first, so the left button still finishes the activity.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.share: // 分享子栏目
			// A managed dialog: onCreateDialog runs on the first request for this id, and the
			// built dialog is reused after that.
			showDialog(SHARE_DIALOG_ID);
			break;
		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		title = getIntent().getStringExtra("title");
		subTitle = getIntent().getStringExtra("subTitle");

		String isNews = getIntent().getStringExtra("isNews");
		newsId = getIntent().getStringExtra("newsID");

		// Putting the constant first tolerates a missing "isNews" extra, which then selects the
		// favorites labels.
		if ("isNews".equals(isNews)) {
			// 如果是从热门信息进入

			setLeftButtonBackground(R.drawable.ic_back_screen_image_resource);
			setLeftButtonText("返回");
			setTitleText("热门信息");
			showLoading();
			getRightButton().setBackgroundResource(
					R.drawable.ic_back_screen_image_resource);
		} else {

			setLeftButtonText("收藏夹");
			setTitleText("收藏信息");
			showLoading();
		}

		// Required: if the "url" extra is missing, the contains checks below throw.
		url = getIntent().getStringExtra("url");

		webView = (WebView) findViewById(R.id.webView);
		shareButton = (Button) findViewById(R.id.share);// 分享的按钮
		shareButton.setOnClickListener(this);
		webView.getSettings().setJavaScriptEnabled(true);
		chairDetailLayout = (FrameLayout) findViewById(R.id.chairDetailLayout);
		// Hidden by default and shown only for chair-detail URLs, whichever viewer is chosen.
		chairDetailLayout.setVisibility(View.GONE);
		if (url.contains("getChairDetail.hx")) {
			chairDetailLayout.setVisibility(View.VISIBLE);
		}
		// Decided by the URL's last extension; a URL with a query after the extension is treated
		// as a page.
		if (CollectionActivity.isImageFile(url)) {
			setTitleText(truncateTitle(title));
			RelativeLayout webViewContainer = ((RelativeLayout) findViewById(R.id.webViewContainer));
			// Removes the web view and everything else in this container, replacing them with a
			// scroll view that holds the image.
			webViewContainer.removeAllViews();
			ScrollView sv = new ScrollView(this);
			TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.FILL_PARENT);
			sv.setLayoutParams(lp);
			ImageView iv = new ImageView(this);
			// FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			HashMap<String, Drawable> map = new HashMap<String, Drawable>();
			JsonUtils.loadImage(map, iv, url);
			sv.addView(iv);
			webViewContainer.addView(sv);
			iv.setOnClickListener(new CollectionDoubleTapListener(this));
		} else {
			webView.setWebViewClient(new CollectionTelLinkWebViewClient(this)); // 响应html中的a跳转
			webView.loadUrl(url);

			new CollectionHtmlLoadTask(this, this, "POST", url);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// 显示分享的对话框
		case SHARE_DIALOG_ID:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("分享");

			// The order of the items fixes the index each choice has when ShareDialogClickListener
			// receives the click.
			String[] items = { "分享到新浪微博", "分享到腾讯微博", "短信分享", "邮件分享" };

			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (int i = 0; i < items.length; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("share", items[i]);
				list.add(map);
			}
			// Each row binds its "share" text into one view of the row layout.
			ListAdapter adapter = new SimpleAdapter(this, list,
					R.layout.dialog_share_list_item,
					new String[] { "share" }, new int[] { 2131428742 });

			builder.setAdapter(adapter, new ShareDialogClickListener(this)); // 初始化listener
			dialog = builder.create();
			break;
		default:
			// Unknown ids build no dialog.
			dialog = null;
			break;
		}
		return dialog;

	}

	

}
