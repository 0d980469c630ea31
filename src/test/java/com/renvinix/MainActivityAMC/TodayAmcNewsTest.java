package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.AMCNews.AmcNewsAboutActivity;
import com.renvinix.MainActivityAMC.AMCNews.AmcNewsContentActivity;
import com.renvinix.MainActivityAMC.AMCNews.AmcNewsContentDetailActivity;
import com.renvinix.MainActivityAMC.AMCNews.AmcNewsTemplateActivity;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Today AMC from the home screen: the company news list, an article, its picture and links.
 */
@RunWith(RobolectricTestRunner.class)
public class TodayAmcNewsTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
		AmcNewsContentActivity.activeIdChannel01 = null;
	}

	/** Taps a home tile and starts the activity it asks for. */
	static <T extends Activity> T openFromHome(int tile, Class<T> expected) {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(tile).performClick();
		return follow(home, expected);
	}

	/** Starts the activity that `from` asked for last, checking its class. */
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** The page a WebView was handed by the app once it arrives. */
	static String page(final WebView webView) throws Exception {
		waitUntil("the page", () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
		return shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}

	static String link(String html, String contains) {
		Matcher m = Pattern.compile("href=\"([^\"]*" + Pattern.quote(contains) + "[^\"]*)\"").matcher(html);
		assertTrue(contains + " in " + html, m.find());
		return m.group(1).replace("&amp;", "&");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void companyNewsPagesOpenAnArticleItsPictureAndItsSource() throws Exception {
		ActivityGroup group = openFromHome(R.id.main_fund_todayamc, TodayAmcGroupActivity.class);
		final AmcNewsContentActivity news = (AmcNewsContentActivity) group.getLocalActivityManager().getCurrentActivity();
		final ListView list = (ListView) news.findViewById(R.id.list);
		waitUntil("page 1", () -> list.getAdapter() != null);
		// the newest item heads the list with its picture, the next nine are rows
		assertEquals("关于旗下基金新增代销机构的公告", text(news, R.id.headerText));
		assertEquals(1 + 9, list.getAdapter().getCount());
		assertEquals("第1页", text(news, R.id.pageNumber));
		assertEquals("共2页", text(news, R.id.totalPageNumber));

		news.findViewById(R.id.nextButton).performClick();
		waitUntil("page 2", () -> "第2页".equals(text(news, R.id.pageNumber)));
		// page 2 begins with the same header article again: its first article is a row
		assertEquals(1 + 2, list.getAdapter().getCount());
		assertEquals("客户服务中心服务时间调整", ((Map<?, ?>) list.getAdapter().getItem(1)).get("title"));
		news.findViewById(R.id.prevButton).performClick();
		waitUntil("page 1 again", () -> "第1页".equals(text(news, R.id.pageNumber)));

		// row 1 (after the header) is the second article
		list.performItemClick(list.getChildAt(1), 1, 1);
		AmcNewsContentDetailActivity detail = follow(news, AmcNewsContentDetailActivity.class);
		String html = page((WebView) detail.findViewById(R.id.webView));
		assertTrue(html, html.contains("春节假期基金交易安排的提示"));
		assertTrue(html, html.contains("节后首个交易日"));

		WebView web = (WebView) detail.findViewById(R.id.webView);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "fundco.example"));
		Intent browser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.fundco.example/news/2", browser.getDataString());

		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "newsimage"));
		ShowBigImageActivity viewer = follow(detail, ShowBigImageActivity.class);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// with no room left nothing is written, and the image is not taken as saved
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 0, 0);
		viewer.getRightButton().performClick();
		AlertDialog full = waitForDialog();
		assertEquals("SDCard剩余空间不足！", ((TextView) full.findViewById(android.R.id.message)).getText().toString());
		full.dismiss();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		viewer.getRightButton().performClick();
		AlertDialog saved = waitForDialog();
		assertEquals("保存图片成功！", ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
		File[] files = new File(Environment.getExternalStorageDirectory(), "示例理财图片").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].length() > 0);
	}

	@Test
	public void theHeadArticlesHttpsSourceOpensInTheBrowser() throws Exception {
		ActivityGroup group = openFromHome(R.id.main_fund_todayamc, TodayAmcGroupActivity.class);
		AmcNewsContentActivity news = (AmcNewsContentActivity) group.getLocalActivityManager().getCurrentActivity();
		waitUntil("page 1", () -> ((ListView) news.findViewById(R.id.list)).getAdapter() != null);
		news.findViewById(R.id.header_layout).performClick();
		AmcNewsContentDetailActivity detail = follow(news, AmcNewsContentDetailActivity.class);
		WebView web = (WebView) detail.findViewById(R.id.webView);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page(web), "fundco.example"));
		Intent browser = shadowOf(detail).getNextStartedActivity();
		assertEquals("https://www.fundco.example/news/1", browser.getDataString());
	}

	static String firstTitle(ListView list) {
		return (String) ((Map<?, ?>) list.getAdapter().getItem(0)).get("title");
	}

	/** Opens a channel's tab and waits for its list. */
	static ListView channel(ActivityGroup channels, int tab, String code) throws Exception {
		channels.findViewById(tab).performClick();
		final ListView list = (ListView) channels.getLocalActivityManager().getActivity(code).findViewById(R.id.list);
		waitUntil("channel " + code, () -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void newsChannelsListTheirOwnNewsAndTheAboutPagesTheirTopics() throws Exception {
		ActivityGroup group = openFromHome(R.id.main_fund_todayamc, TodayAmcGroupActivity.class);
		group.findViewById(R.id.todayamc_news_channels).performClick();
		ActivityGroup channels = (ActivityGroup) group.getLocalActivityManager().getActivity(AmcNewsTemplateActivity.class.getName());

		AmcNewsContentActivity finance = (AmcNewsContentActivity) channels.getLocalActivityManager().getActivity("01");
		assertEquals("财经要闻", text(finance, R.id.titleLabel));
		final ListView financeList = (ListView) finance.findViewById(R.id.list);
		waitUntil("finance news", () -> financeList.getAdapter() != null);
		assertEquals("关于旗下基金新增代销机构的公告", text(finance, R.id.headerText));

		ListView media = channel(channels, R.id.mediaButton, "02");
		assertEquals(3, media.getAdapter().getCount());
		assertEquals("基金公司加码投资者教育", firstTitle(media));
		ListView service = channel(channels, R.id.serviceButton, "00");
		assertEquals(2, service.getAdapter().getCount());
		assertEquals("客服热线系统维护通知", firstTitle(service));

		channels.findViewById(R.id.aboutButton).performClick();
		AmcNewsAboutActivity about = (AmcNewsAboutActivity) channels.getLocalActivityManager().getActivity("about");
		final WebView web = (WebView) about.findViewById(R.id.aboutWebView);
		assertTrue(page(web).contains("公司简介"));
		about.findViewById(R.id.tabButton4).performClick();
		waitUntil("contact page", () -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("联系我们"));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("fgml://tel?phone=400-123-4567"));
	}
}
