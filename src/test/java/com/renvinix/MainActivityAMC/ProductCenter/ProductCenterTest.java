package com.renvinix.MainActivityAMC.ProductCenter;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.MainActivity;
import com.renvinix.R;
import com.renvinix.myView.MyCurveView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product centre from the home screen's product tile: funds by type, a fund's details and NAV
 * curve, its archive and its fee structure, against the stub server's funds and NAV histories.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCenterTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
	}

	/** Home › product tile: the group embeds the fund list, which loads the first tab's type. */
	private ProductCenterActivity openProductCenter() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_fund_productquery).performClick();
		ProductCenterActivityGroup group = follow(home, ProductCenterActivityGroup.class);
		return (ProductCenterActivity) group.getLocalActivityManager().getActivity("0");
	}

	/** Starts the activity that `from` (or the group holding it) asked for last, checking its class. */
	private static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from.getParent() != null ? from.getParent() : from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Stock funds › first fund (远航成长股票, 000101): its details screen once its values arrived. */
	private ProductCenterDetailsActivity openStockFund() throws Exception {
		ProductCenterActivity list = openProductCenter();
		final ListView funds = (ListView) list.findViewById(R.id.fundlist);
		tapTab(list, "股票型");
		waitUntil("the stock funds", () -> rows(funds).size() == 2 && rows(funds).get(0).contains("远航成长股票"));
		funds.performItemClick(null, 0, 0);
		final ProductCenterDetailsActivity details = follow(list, ProductCenterDetailsActivity.class);
		waitUntil("the fund's values", () -> "远航成长股票".equals(text(details, R.id.product_center_details_title_text)));
		return details;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Touches the curve at its right end, then at its left end, and gives what the point popup then
	 * shows: the first point's date and value (null before the curve has its points).
	 */
	private static String touchFirstPoint(ProductCenterDetailsActivity details) {
		MyCurveView curve = details.curveView;
		for (float x : new float[] { curve.getWidth() - 2, curve.padding + 1 }) {
			long t = SystemClock.uptimeMillis();
			MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, curve.getHeight() / 2, 0);
			curve.dispatchTouchEvent(down);
			down.recycle();
		}
		if (details.popupWindow == null || !details.popupWindow.isShowing()) {
			return null;
		}
		View pop = details.popupWindow.getContentView();
		return ((TextView) pop.findViewById(R.id.chart_pop_title)).getText() + " "
				+ ((TextView) pop.findViewById(R.id.market_pop_value)).getText();
	}

	/** The texts of every TextView in the row views the list's adapter makes. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(texts(adapter.getView(i, null, list)));
		}
		return rows;
	}

	private static String texts(View v) {
		if (v instanceof TextView) {
			String text = ((TextView) v).getText().toString().replace("\n", "").trim();
			return text.isEmpty() ? "" : text + " ";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	private static void tapTab(Activity screen, String label) {
		View strip = screen.findViewById(R.id.fund_scrollview);
		ArrayList<View> found = new ArrayList<View>();
		strip.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void typeTabsListThatTypesFundsWithValueAndChange() throws Exception {
		ProductCenterActivity list = openProductCenter();
		final ListView funds = (ListView) list.findViewById(R.id.fundlist);
		waitUntil("the main funds", () -> rows(funds).size() == 2);
		assertEquals("主力基金", list.getTitleText());
		assertTrue(rows(funds).toString(), rows(funds).get(0).contains("远航现金宝货币"));
		assertTrue(rows(funds).toString(), rows(funds).get(1).contains("远航活期通货币"));

		tapTab(list, "股票型");
		waitUntil("the stock funds", () -> rows(funds).size() == 2 && rows(funds).get(0).contains("远航成长股票"));
		assertEquals("股票型基金", list.getTitleText());
		// latest NAV and its change against the week before, from the fund's history
		String first = rows(funds).get(0);
		assertTrue(first, first.contains("【000101】") && first.contains("1.2837") && first.contains("+0.0374")
				&& first.contains("+3.00%") && first.contains("2026-12-11"));
		String second = rows(funds).get(1);
		assertTrue(second, second.contains("远航红利精选股票") && second.contains("-0.0380") && second.contains("-3.14%"));
		assertEquals("单位净值", ((TextView) list.findViewById(R.id.fundtitlevalue)).getText().toString());

		// the money funds' tab shows the 万份收益 and its date under that heading, in the change column
		tapTab(list, "货币型");
		waitUntil("the money funds", () -> rows(funds).size() == 2 && rows(funds).get(0).contains("远航货币A"));
		assertEquals("万份收益", ((TextView) list.findViewById(R.id.fundyield)).getText().toString());
		View money = funds.getAdapter().getView(0, null, funds);
		assertEquals("0.3271 2026-12-11", ((TextView) money.findViewById(R.id.yieldvalue)).getText() + " "
				+ ((TextView) money.findViewById(R.id.yieldvaluetip)).getText());
	}

	@Test
	public void aRowTappedWithTheFilterPanelOpenStaysTicked() throws Exception {
		ProductCenterActivity list = openProductCenter();
		final ListView funds = (ListView) list.findViewById(R.id.fundlist);
		waitUntil("the main funds", () -> rows(funds).size() == 2);
		list.getRightButton().performClick();
		assertEquals(View.VISIBLE, list.findViewById(R.id.filterpanel).getVisibility());
		funds.performItemClick(null, 0, 0);
		assertEquals(R.drawable.gouxuanzhong, selector(funds, 0));
		// a row is bound again whenever the list is drawn anew: the tick stays
		assertEquals(R.drawable.gouxuanzhong, selector(funds, 0));
		assertEquals(R.drawable.nullxuanzhongkuang, selector(funds, 1));
	}

	/** The drawable a freshly bound row's selector shows. */
	private static int selector(ListView list, int row) {
		View selector = list.getAdapter().getView(row, null, list).findViewById(R.id.selector);
		return shadowOf(selector.getBackground()).getCreatedFromResId();
	}

	@Test
	public void aMoneyFundAmongTheMainFundsHasTheMonthsItsPeriodTabsName() throws Exception {
		ProductCenterActivity list = openProductCenter();
		final ListView funds = (ListView) list.findViewById(R.id.fundlist);
		waitUntil("the main funds", () -> rows(funds).size() == 2);
		funds.performItemClick(null, 0, 0);
		final ProductCenterDetailsActivity details = follow(list, ProductCenterDetailsActivity.class);
		assertEquals("近三月", text(details, R.id.product_center_details_first_tab_button));
		// three months back from 2026-12-11
		waitUntil("three months", () -> "2026-09-11 0.7133".equals(touchFirstPoint(details)));
	}

	@Test
	public void fundDetailsAndItsCurveFollowThePeriodTabsAndTheYearWheel() throws Exception {
		final ProductCenterDetailsActivity details = openStockFund();
		assertEquals("【000101】", text(details, R.id.product_center_details_title_fundcode_text));
		assertEquals("2026-12-11", text(details, R.id.product_center_details_title_date_text));
		assertEquals("单位净值", text(details, R.id.product_center_details_title_fvalue_text));
		assertEquals("1.2837", text(details, R.id.product_center_details_title_fvalue_value_text));
		assertEquals("1.3549", text(details, R.id.product_center_details_title_faddvalue_value_text));
		assertEquals("开放申购", text(details, R.id.product_center_details_title_ftradestatus_text));
		assertEquals("累计净值", text(details, R.id.product_center_details_right_orientation_button));

		// the first period tab (three months back from the latest value) is loaded on opening
		waitUntil("three months", () -> "2026-09-11 1.3542".equals(touchFirstPoint(details)));
		// drawn in, the curve keeps to its plot: 1.3542 lies 70.17% up the axis (1.2463 × 0.98 to 1.3830 × 1.02)
		waitUntil("the curve drawn in", () -> Thread.getAllStackTraces().values().stream()
				.noneMatch(frames -> Arrays.stream(frames).anyMatch(f -> f.getClassName().endsWith("myView.DataLoadTask"))));
		touchFirstPoint(details);
		WindowManager.LayoutParams bubble = (WindowManager.LayoutParams) details.popupWindow.getContentView().getRootView()
				.getLayoutParams();
		float plot = details.curveView.getHeight() - details.curveView.padding;
		assertEquals(plot * (1 - 0.7017), bubble.y + details.popupWindow.getHeight() / 2, 2);
		details.findViewById(R.id.product_center_details_third_tab_button).performClick();
		waitUntil("one year", () -> "2025-12-12 1.1045".equals(touchFirstPoint(details)));

		details.findViewById(R.id.product_center_details_year_button).performClick();
		View picker = details.yearPickerPopup.getContentView();
		// from this year back to the year the fund was built
		List<String> years = Arrays.asList(details.yearItems);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "年", years.get(0));
		assertEquals("2024年", years.get(years.size() - 1));
		details.yearWheel.setCurrentItem(years.indexOf("2025年"));
		picker.findViewById(R.id.base_activity_wheel_picker_right_button).performClick();
		assertEquals("2025", details.yearButton.getText().toString());
		waitUntil("the year 2025", () -> "2025-01-03 1.0423".equals(touchFirstPoint(details)));
	}

	/** The fund's archive from the details screen's right button. */
	private FundFilesActivity openArchive() throws Exception {
		ProductCenterDetailsActivity details = openStockFund();
		assertEquals("基金档案", details.getRightButton().getText().toString());
		details.getRightButton().performClick();
		FundFilesActivity files = follow(details, FundFilesActivity.class);
		assertEquals("远航成长股票", text(files, R.id.fundName));
		return files;
	}

	/** Taps the archive cell with this label and opens the screen it asks for. */
	private static <T extends Activity> T openSection(FundFilesActivity files, String label, Class<T> expected) {
		GridView grid = (GridView) files.findViewById(R.id.gv1);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (label.equals(((Map<?, ?>) grid.getAdapter().getItem(i)).get("Text"))) {
				grid.performItemClick(null, i, i);
				return follow(files, expected);
			}
		}
		throw new AssertionError("no archive cell " + label);
	}

	/** Waits for the section's report list, taps a report and opens what it asks for. */
	private static ChangesShareholdingsActivity openReport(final FundFilesDetailActivity section, List<String> expected, int index)
			throws Exception {
		waitUntil("the reports", () -> section.bottomLayout.getChildCount() == 1);
		ListView reports = (ListView) section.bottomLayout.findViewById(R.id.details_list);
		assertEquals(expected, rows(reports));
		reports.performItemClick(null, index, index);
		waitUntil("the report", () -> shadowOf(section).peekNextStartedActivity() != null);
		return follow(section, ChangesShareholdingsActivity.class);
	}

	@Test
	public void archiveReportsShowShareholdingChangesBySideAndAnnouncements() throws Exception {
		FundFilesActivity files = openArchive();
		FundFilesDetailActivity section = openSection(files, "持股变动", FundFilesDetailActivity.class);
		ChangesShareholdingsActivity changes = openReport(section,
				Arrays.asList("2026-09-30持股变动 2026-09-30 ", "2026-06-30持股变动 2026-06-30 "), 0);
		LinearLayout table = (LinearLayout) changes.findViewById(R.id.lnl_tab_fudong);
		assertEquals("远航成长股票 报告日期:2026-09-30 ", texts(changes.findViewById(R.id.lnl_activity_tab_table_header)));
		// sells first, two rows; then the buys, three rows
		assertEquals(2, table.getChildCount());
		assertTrue(texts(table), texts(table).startsWith("贵州茅台 600519 600519 12,345.67 2.10% 招商银行"));
		changes.findViewById(R.id.lnr_duiyinghuigou_duiyingzengpei).performClick();
		assertEquals(3, table.getChildCount());
		assertTrue(texts(table), texts(table).startsWith("宁德时代 300750 300750 15,432.10 2.62% 中国平安"));
		assertEquals("股票名称 股票代码 金额(万元) 占净值比 ", texts(changes.findViewById(R.id.lnl_tab_header)));

		section = openSection(files, "基金公告", FundFilesDetailActivity.class);
		changes = openReport(section, Arrays.asList("关于基金经理变更的公告 2026-10-28 ", "分红公告 2026-07-15 "), 1);
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) changes.findViewById(R.id.lineout_body_parent)).getChildAt(0)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本基金每10份基金份额派发红利0.50元。"));
	}

	/** A report screen as the archive opens it, with the server's reply in "result". */
	private static ChangesShareholdingsActivity report(String title, String extra, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangesShareholdingsActivity.class)
				.putExtra("title", title).putExtra("fundname", "远航成长股票").putExtra("issue", "2026-09-30")
				.putExtra(extra, value);
		return Robolectric.buildActivity(ChangesShareholdingsActivity.class, intent).setup().get();
	}

	@Test
	public void shareholdingChangesWithSellsAloneShowThemAndACellWithoutValueEmpty() throws Exception {
		String sell = "{\"title\":\"累计卖出\",\"header\":{\"t1\":\"股票名称\",\"t2\":\"股票代码\",\"t3\":\"金额(万元)\","
				+ "\"t4\":\"占净值比\"},\"content\":[{\"k1\":\"贵州茅台\",\"k2\":\"600519\",\"k3\":\"12,345.67\","
				+ "\"k4\":\"2.10%\"},{\"k1\":\"招商银行\",\"k2\":\"600036\",\"k3\":\"9,876.54\"}]}";
		ChangesShareholdingsActivity changes = report("持股变动", "result", "{\"object\":{\"sell\":" + sell + "}}");
		// the second row has no 占净值比: its cell stays empty
		assertEquals("贵州茅台 600519 12,345.67 2.10% 招商银行 600036 9,876.54 ",
				texts(changes.findViewById(R.id.lnl_tab_fudong)));
	}

	@Test
	public void anHttpsLinkInAnAnnouncementOpensInTheBrowser() {
		String link = "https://www.example.com/notice.html";
		ChangesShareholdingsActivity changes = report("基金公告", "html", "<a href=\"" + link + "\">全文</a>");
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) changes.findViewById(R.id.lineout_body_parent)).getChildAt(0)).getChildAt(0);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		Intent next = shadowOf(changes).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " " + link, next.getAction() + " " + next.getDataString());
	}

	@Test
	public void salesOrganisationsByChannelWithTheLetterIndex() throws Exception {
		final ProductSalesOrganizationActivity orgs = openSection(openArchive(), "销售机构", ProductSalesOrganizationActivity.class);
		// banks: those of every fund and this fund's own
		waitUntil("the banks", () -> texts(orgs.headerLayout).contains("渤海银行"));
		assertTrue(texts(orgs.headerLayout), texts(orgs.headerLayout).startsWith("中国工商银行 95588 中国建设银行 95533"));
		orgs.findViewById(R.id.sales_org_tab_second_button).performClick();
		waitUntil("the brokers", () -> texts(orgs.headerLayout).startsWith("中信证券 95548"));
		assertTrue(!texts(orgs.headerLayout).contains("渤海银行"));

		orgs.findViewById(R.id.sales_org_tab_third_button).performClick();
		waitUntil("the agencies", () -> orgs.headerLayout.getChildCount() == 1
				&& orgs.headerLayout.getChildAt(0) == orgs.contentView3 && orgs.expandableList.getExpandableListAdapter() != null);
		ListView letters = (ListView) orgs.contentView3.findViewById(R.id.product_simple_data_query_type_list);
		assertEquals(Arrays.asList("H ", "M ", "T ", "Y "), rows(letters));
		ExpandableListAdapter groups = orgs.expandableList.getExpandableListAdapter();
		assertEquals(2, groups.getChildrenCount(0));
		assertEquals("天天基金", groups.getChild(2, 0).toString());
		letters.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ExpandableListView.getPackedPositionGroup(orgs.expandableList.getSelectedPosition()));
	}

	@Test
	public void feeStructureSectionShowsTheFundsFeeTable() throws Exception {
		final FundFilesDetailActivity fees = openSection(openArchive(), "费率结构", FundFilesDetailActivity.class);
		assertEquals("费率结构", fees.getTitleText());
		waitUntil("the fee table", () -> fees.topLayout.getChildCount() == 1);
		String table = texts(fees.topLayout);
		assertTrue(table, table.startsWith("费率结构 费用类型 条件 费率 申购费 M<100万 1.50% 申购费 100万≤M<500万 1.00%"));
		assertTrue(table, table.endsWith("管理费 每年 1.20% 托管费 每年 0.20% "));
	}

	@Test
	public void archiveSectionWithNothingForTheFundSaysSo() throws Exception {
		FundFilesDetailActivity section = openSection(openArchive(), "利润分配表", FundFilesDetailActivity.class);
		AlertDialog dialog = waitForDialog();
		assertEquals("暂无信息", shadowOf(dialog).getMessage().toString());
		assertEquals(0, section.topLayout.getChildCount());
	}
}
