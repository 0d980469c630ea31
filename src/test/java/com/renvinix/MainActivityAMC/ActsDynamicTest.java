package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.firstTitle;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.follow;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.openFromHome;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.page;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.ActsDynamic.ActsDynamicLectureActivity;
import com.renvinix.MainActivityAMC.ActsDynamic.ActsDynamicLectureDetailActivity;
import com.renvinix.MainActivityAMC.ActsDynamic.ActsDynamicPrizesActivity;
import com.renvinix.MainActivityAMC.ActsDynamic.ActsDynamicTemplateActivity;
import com.renvinix.db.RenviNixDao;
import com.renvinix.myView.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Today AMC's lectures by city and prize activities, and the favourites kept from them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActsDynamicTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
	}

	static ActivityGroup openActs() {
		ActivityGroup group = openFromHome(R.id.main_fund_todayamc, TodayAmcGroupActivity.class);
		group.findViewById(R.id.todayamc_acts).performClick();
		return (ActivityGroup) group.getLocalActivityManager().getActivity(ActsDynamicTemplateActivity.class.getName());
	}

	/** The lecture list once the whole country's first page is there. */
	static ActsDynamicLectureActivity lectures(ActivityGroup acts) throws Exception {
		final ActsDynamicLectureActivity lectures = (ActsDynamicLectureActivity) acts.getLocalActivityManager().getActivity("licaijiangzuo");
		final ListView list = (ListView) lectures.findViewById(R.id.letture_listview);
		waitUntil("lectures", () -> list.getAdapter() != null);
		return lectures;
	}

	/** Picks a city in the right button's picker. */
	static void chooseCity(ActsDynamicLectureActivity lectures, int index) {
		lectures.getRightButton().performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) picker.getContentView().findViewById(R.id.forward)).setCurrentItem(index);
		picker.getContentView().findViewById(R.id.wangdianrightButton).performClick();
	}

	@Test
	public void lecturesPageByCityAndOpenAndPrizesOpen() throws Exception {
		ActivityGroup acts = openActs();
		final ActsDynamicLectureActivity lectures = lectures(acts);
		final ListView list = (ListView) lectures.findViewById(R.id.letture_listview);
		assertEquals("全国", lectures.getRightButton().getText().toString());
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("共2页", text(lectures, R.id.totalpages_page_text));
		lectures.findViewById(R.id.next_page_button).performClick();
		waitUntil("page 2", () -> "第2页".equals(text(lectures, R.id.current_page_text)));
		assertEquals(3, list.getAdapter().getCount());

		// 全国, 北京, 上海, 广州, 深圳
		chooseCity(lectures, 2);
		waitUntil("Shanghai", () -> "年末资产配置策略".equals(firstTitle(list)));
		assertEquals("上海", lectures.getRightButton().getText().toString());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("共1页", text(lectures, R.id.totalpages_page_text));

		list.performItemClick(list.getChildAt(0), 0, 0);
		ActsDynamicLectureDetailActivity lecture = follow(lectures, ActsDynamicLectureDetailActivity.class);
		String html = page((WebView) lecture.findViewById(R.id.chairs_detail));
		assertTrue(html, html.contains("年末资产配置策略") && html.contains("陆家嘴金融中心"));

		acts.findViewById(R.id.youjianghuodong_button).performClick();
		ActsDynamicPrizesActivity prizes = (ActsDynamicPrizesActivity) acts.getLocalActivityManager().getActivity("youjianghuodong");
		final ListView prizeList = (ListView) prizes.findViewById(R.id.letture_listview);
		waitUntil("prizes", () -> prizeList.getAdapter() != null);
		assertEquals(5, prizeList.getAdapter().getCount());
		assertEquals("定投送好礼", firstTitle(prizeList));
		prizeList.performItemClick(prizeList.getChildAt(1), 1, 1);
		ActsDynamicLectureDetailActivity prize = follow(prizes, ActsDynamicLectureDetailActivity.class);
		html = page((WebView) prize.findViewById(R.id.chairs_detail));
		assertTrue(html, html.contains("新客户首购费率一折"));
	}

	@Test
	public void anHttpsLinkInALectureOpensInTheBrowser() throws Exception {
		ActsDynamicLectureActivity lectures = lectures(openActs());
		ListView list = (ListView) lectures.findViewById(R.id.letture_listview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		WebView web = (WebView) follow(lectures, ActsDynamicLectureDetailActivity.class).findViewById(R.id.chairs_detail);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.fundco.example/lectures/1");
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.fundco.example/lectures/1", browser.getDataString());
	}

	@Test
	public void aCityWithoutLecturesShowsTheServersWordAndKeepsTheList() throws Exception {
		ActsDynamicLectureActivity lectures = lectures(openActs());
		ListView list = (ListView) lectures.findViewById(R.id.letture_listview);
		chooseCity(lectures, 4);
		AlertDialog none = waitForDialog();
		assertEquals("该城市近期没有理财讲座", ((TextView) none.findViewById(android.R.id.message)).getText().toString());
		assertEquals("基金定投入门", firstTitle(list));
	}

	@Test
	public void aLectureIsKeptOnceInTheFavouritesWhichOpenAndDeleteIt() throws Exception {
		ActsDynamicLectureActivity lectures = lectures(openActs());
		ListView list = (ListView) lectures.findViewById(R.id.letture_listview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		ActsDynamicLectureDetailActivity lecture = follow(lectures, ActsDynamicLectureDetailActivity.class);
		lecture.findViewById(R.id.collection_button).performClick();
		AlertDialog kept = waitForDialog();
		assertTrue(((TextView) kept.findViewById(android.R.id.message)).getText().toString().startsWith("此条信息已被放入收藏夹"));
		press(kept, DialogInterface.BUTTON_POSITIVE);
		lecture.findViewById(R.id.collection_button).performClick();
		assertEquals("该项目已在收藏夹中", ((TextView) waitForDialog().findViewById(android.R.id.message)).getText().toString());
		assertEquals(1, new RenviNixDao(RuntimeEnvironment.getApplication()).queryAll().size());

		CollectionActivity favourites = openFromHome(R.id.main_fund_collection, CollectionActivity.class);
		ListView rows = (ListView) favourites.findViewById(R.id.collection_listView);
		assertEquals(1, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("基金定投入门", ((TextView) row.findViewById(R.id.title)).getText().toString());
		rows.performItemClick(row, 0, 0);
		CollectionDetailActivity saved = follow(favourites, CollectionDetailActivity.class);
		assertEquals("基金定投入门", saved.title);
		assertTrue(page(saved.webView).contains("远航大厦一层报告厅"));

		favourites.getRightButton().performClick();
		assertEquals("完成", favourites.getRightButton().getText().toString());
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.delete).performClick();
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals(0, new RenviNixDao(RuntimeEnvironment.getApplication()).queryAll().size());
	}
}
