/*
 * Shows one news channel as a paged list. The channel code and title come from the launching
 * intent, and each page is requested by a POST task, ten items at a time. Prev, next and refresh
 * all go through loadNews, with the page number held as a string in currentPage. Tapping the list
 * header opens the article page. Leaving through the back button or the back key clears all three
 * static channel ids, so the template's tabs start each list afresh.
 */
package com.renvinix.MainActivityAMC.AMCNews;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.R;
import com.renvinix.ServerUrls;

/**
 * 要闻各个频道内容页面
 * 
 */
public class AmcNewsContentActivity extends ActivityGroup implements
		View.OnClickListener {

	ListView listView = null;

	String channelCode;
	String url;
	String title;
	String pendingTitle;

	// 各频道在 LocalActivityManager 中记录的页面ID
	public static String activeIdChannel01 = null;
	public static String activeIdChannel00 = null;
	public static String activeIdChannel02 = null;

	/**
	 * Both counters are decimal strings parsed on each step; totalPages starts at "0", so
	 * next-page is refused until it holds a larger value.
	 */
	String currentPage = "1";
	String totalPages = "0";

	private FrameLayout headerLayout = null;
	String lastTitle = null;
	ImageView headerImage = null;
	TextView headerText = null;

	private ImageButton prevButton = null;
	private ImageButton nextButton = null;
	private ImageButton refreshButton = null;
	TextView currentPageLabel = null;
	TextView totalPagesLabel = null;

	View headerView = null;

	private LinearLayout containerLayout = null;
	private Button backButton = null;
	private TextView titleLabel = null;

	boolean firstLoad = true;

	private void initViews() {

		Intent intent = getIntent();
		title = intent.getStringExtra("titleName").trim();

		backButton = (Button) findViewById(R.id.backButton);
		backButton.setText("返回");
		titleLabel = (TextView) findViewById(R.id.titleLabel);
		titleLabel.setText(title);

		LayoutInflater inflater = getLayoutInflater();
		// The header is inflated with no parent; only its header layout gets this activity as
		// click listener, which routes to the article page.
		headerView = inflater.inflate(R.layout.listview_header, null);

		listView = (ListView) findViewById(R.id.list);
		headerImage = (ImageView) headerView.findViewById(R.id.thumbImage);

		headerLayout = (FrameLayout) headerView
				.findViewById(R.id.header_layout);
		headerLayout.setOnClickListener(this);

		headerText = (TextView) headerView.findViewById(R.id.headerText);

		prevButton = (ImageButton) findViewById(R.id.prevButton);
		nextButton = (ImageButton) findViewById(R.id.nextButton);
		refreshButton = (ImageButton) findViewById(R.id.refreshButton);
		currentPageLabel = (TextView) findViewById(R.id.pageNumber);
		totalPagesLabel = (TextView) findViewById(R.id.totalPageNumber);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		currentPageLabel.setText("第" + "0" + "页");
		totalPagesLabel.setText("共" + "0" + "页");

		channelCode = getIntent().getStringExtra("chanelcode");
		// The first request uses the initial currentPage of "1".
		loadNews(channelCode, currentPage);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

	/**
	 * 下载新闻列表
	 * */
	private void loadNews(String channelCode, String pageIndex) {
		// For page "2" of channel "01", the query ends in "pageSize=10&pageno=2&chanelcode=01".
		String urlString = ServerUrls.plainApiBaseUrl
				+ "getTodayNews.hx?pageSize=10&pageno=" + pageIndex
				+ "&chanelcode=" + channelCode;
		new NewsListTask(this, this, "POST", new String[] { urlString },
				channelCode);
	}

	/**
	 * 加载前一页
	 * */
	private void loadPrevPage() {
		// From page "1" this yields 0, which is below 1, so a toast is shown and no request is
		// made.
		int page = Integer.parseInt(currentPage) - 1;
		if (page < 1) {
			Toast.makeText(this, getString(R.string.prev_page_message),
					Toast.LENGTH_SHORT).show();
		} else {
			currentPage = String.valueOf(page);
			loadNews(channelCode, currentPage);
		}
	}

	/**
	 * 加载后一页
	 * */
	private void loadNextPage() {
		// With currentPage "2" and totalPages "3", page 3 is loaded; while totalPages is still
		// "0", even page 2 is refused.
		int page = Integer.parseInt(currentPage) + 1;
		if (page <= Integer.parseInt(totalPages)) {
			currentPage = String.valueOf(page);
			loadNews(channelCode, currentPage);
		} else {
			Toast.makeText(this, getString(R.string.last_page_message),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.prevButton:
			loadPrevPage();
			break;
		case R.id.nextButton:
			loadNextPage();
			break;
		case R.id.refreshButton:
			// Refresh requests the same page again and leaves currentPage unchanged.
			loadNews(channelCode, currentPage);
			break;
		case R.id.header_layout:
			// Passes the url field, this screen's title and its channel code to the article page.
			Intent intent = new Intent();
			intent.putExtra("url", url);
			intent.putExtra("titleName", title);
			intent.putExtra("chanelcode", channelCode);
			intent.setClass(this, AmcNewsContentDetailActivity.class);
			startActivity(intent);
			break;
		case R.id.backButton:
			// All three ids are cleared, not just this channel's, so every template tab starts its
			// list activity anew.
			activeIdChannel00 = null;
			activeIdChannel01 = null;
			activeIdChannel02 = null;
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amcnews_template);
		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event acts; repeats from a held key fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			activeIdChannel00 = null;
			activeIdChannel01 = null;
			activeIdChannel02 = null;
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
