/*
 * Builds the home screen, which sends each menu tap to another screen and shows a news ticker.
 * onClick opens a target screen by setting its class on one shared Intent and starts it at the end
 * only if a component was set. The ticker list is static, so it outlives this Activity; onCreate
 * reuses it or starts TickerNewsLoadTask, and showNews plays MarqueeAnimationTask only when the
 * list has entries. needsRefresh is set to true by onCreate and by onResume, and onResume restarts
 * the ticker only when the flag is false.
 */
package com.renvinix.MainActivityAMC;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesLoginActivity;
import com.renvinix.MainActivityAMC.FundTools.FundToolsActivityGroup;
import com.renvinix.MainActivityAMC.ProductCenter.ProductCenterActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.TickerNew;

import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {
	TextView titleView = null;
	/**
	 * Shared by every instance; null means no load has filled it yet, which is what onCreate
	 * checks to decide whether to fetch.
	 */
	static List<TickerNew> tickers = null;

	@Override
	public void onClick(View v) {

		// The news case uses its own Intent, so this one is left without a component there and the
		// start at the end is skipped.
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.main_fund_accountquery:

			it.setClass(MainActivity.this, AccountQueriesLoginActivity.class);
			break;
		case R.id.main_fund_productquery:
			it.setClass(MainActivity.this, ProductCenterActivityGroup.class);
			break;
		case R.id.main_fund_trans:
			it.setClass(MainActivity.this, BaseGroup.class);
			// BaseGroup picks the screen to host from this extra.
			it.putExtra("className", "fund_trading_login");
			break;
		case R.id.main_fund_setting:
			it.setClass(MainActivity.this, SettingsActivity.class);
			break;
		case R.id.main_fund_todayamc:
			it.setClass(MainActivity.this, TodayAmcGroupActivity.class);
			break;
		case R.id.main_fund_tools:
			it.setClass(MainActivity.this, FundToolsActivityGroup.class);
			break;
		case R.id.main_fund_collection:
			it.setClass(MainActivity.this, CollectionActivity.class);
			break;
		case R.id.main_fund_resource:
			it.setClass(MainActivity.this, QuotesQueryActivityGroup.class);
			break;
		case R.id.main_fund_goodmanager:

			PackageManager pm = getPackageManager();
			try {
				// getPackageInfo throws NameNotFoundException when the package is absent, which
				// sends control to the download prompt below instead of launching it.
				PackageInfo pis = pm
						.getPackageInfo(
								"com.renvinix.mfbh.amcActivity",
								PackageManager.GET_UNINSTALLED_PACKAGES);
				if (pis != null) {
					it.setAction(Intent.ACTION_MAIN);
					it.addCategory(Intent.CATEGORY_LAUNCHER);
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

					// Launches that package's SplashActivity in a new task; the component set here
					// is what lets the start at the end of onClick go ahead.
					ComponentName comp = new ComponentName(
							"com.renvinix.mfbh.amcActivity",
							"com.renvinix.mfbh.amcActivity.SplashActivity");
					it.setComponent(comp);
				}

			} catch (PackageManager.NameNotFoundException e) {
				DialogUtil
						.showTwoButtonDialog(
								this,
								getString(R.string.alert),
								"您将从远航官网下载最新版远航钱包客户端",
								new MainOpenUrlDialogListener(MainActivity.this),
								new MainCancelDialogListener(MainActivity.this));
				JsonUtils.logException(e);
			}

			break;

		case R.id.main_fund_news:
			String title = (String) titleView.getText();
			if (!"".equals(title) && title != null) {
				Intent detailIntent = new Intent(this, CollectionDetailActivity.class);
				String url = null;
				// There is no break, so if several tickers share the title, the last match sets
				// the url and extras.
				for (TickerNew news : tickers) {
					if (title.equals(news.getTitle())) {
						url = news.getDetailurl();
						// Adds the light model unless one is present or the link is an image; for
						// example "a.hx?id=3" becomes "a.hx?id=3&model=light".
						if (!url.contains("model=") && !url.contains(".png")) {
							url += "&model=light";
						}
						// A title that itself holds an http link replaces the computed url.
						if (title.contains("http:")) {
							url = title;
						}
						detailIntent.putExtra("url", url);
						detailIntent.putExtra("title", title);
						// a headline has no subtitle; the share screens read one
						detailIntent.putExtra("subTitle", "");
						detailIntent.putExtra("newsID", news.getNewsid());
						detailIntent.putExtra("isNews", "isNews");
					}
				}
				// url stays null when no ticker matched the shown title, and then nothing is
				// opened.
				if (url != null) {
					startActivityForResult(detailIntent, 11);
					overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				}
			}
			break;
		}
		if (it.getComponent() != null) {
			startActivity(it);
			overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		titleView = (TextView) findViewById(R.id.main_news_title);

		// 再次进入的时候，还没联网，需要继续尝试联网
		String newsUrl = ServerUrls.plainApiBaseUrl + "getNews.hx";
		// Reusing loaded tickers skips the network call when the Activity is created again.
		if (tickers != null) {
			needsRefresh = true;
			showNews(this, titleView);
		} else {
			fetchNews(this, newsUrl);
		}

	}

	// have a flag to remember whether the ticker is showing
	boolean needsRefresh = true;

	@Override
	protected void onNewIntent(Intent data) {
		// Another screen can close the home screen by sending it an Intent whose "exit" extra is
		// "yes".
		String exit = data.getStringExtra("exit");
		if ("yes".equals(exit)) {
			finish();
		}
		super.onNewIntent(data);
	}

	@Override
	protected void onResume() {
		if (!needsRefresh) {
			needsRefresh = true;
			showNews(this, titleView);
		}
		super.onResume();
	}

	void showNews(Context context, TextView titleView) {
		// An empty or missing list starts no animation.
		if (tickers != null && tickers.size() != 0) {
			new MarqueeAnimationTask(this, context, titleView).execute("");
		}
	}

	private void fetchNews(Context context, String url) {
		new TickerNewsLoadTask(this, context).execute(url);
	}

}
