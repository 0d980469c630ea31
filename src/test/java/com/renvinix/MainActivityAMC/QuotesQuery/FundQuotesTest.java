package com.renvinix.MainActivityAMC.QuotesQuery;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.MainActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.database.KeyValueDatabase;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;
import com.renvinix.R;
import com.renvinix.db.QuotesQueryDao;
import com.renvinix.myView.MyCurveView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fund tab of the quotes tile: funds by type with the letter index, a fund's value history,
 * and my funds, against the stub server's fundquotes data.
 */
@RunWith(RobolectricTestRunner.class)
public class FundQuotesTest {

	private QuotesQueryActivityGroup group;

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		// the stock tab the group opens first connects to the stored quote server: keep it on this machine
		StockMineListScreen.clearAllState();
		KeyValueDatabase db = new KeyValueDatabase(RuntimeEnvironment.getApplication());
		db.putString("SERIP", "127.0.0.1:12346");
		db.close();
	}

	/** Home › quotes tile › fund tab: the fund list inside the quotes group, once its funds arrived. */
	private FundListActivity openFundTab() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_fund_resource).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(QuotesQueryActivityGroup.class.getName(), next.getComponent().getClassName());
		group = Robolectric.buildActivity(QuotesQueryActivityGroup.class, next).setup().get();
		group.findViewById(R.id.tab_fund).performClick();
		final FundListActivity list = (FundListActivity) child(QuotesQueryActivityGroup.FUND_TAG);
		waitUntil("the funds", () -> list.groupAdapter != null);
		return list;
	}

	/** The names of the funds in the list, group by group: "A:安澜价值股票" ... */
	private static List<String> funds(FundListActivity list) {
		List<String> rows = new ArrayList<String>();
		for (int g = 0; g < list.groupAdapter.getGroupCount(); g++) {
			for (int c = 0; c < list.groupAdapter.getChildrenCount(g); c++) {
				View row = list.groupAdapter.getChildView(g, c, false, null, list.groupList);
				rows.add(list.groupAdapter.getGroup(g) + ":" + text(row, R.id.fund_list_name));
			}
		}
		return rows;
	}

	/** The row of the named fund, as the list's adapter makes it. */
	private static View fundRow(FundListActivity list, String name) {
		for (int g = 0; g < list.groupAdapter.getGroupCount(); g++) {
			for (int c = 0; c < list.groupAdapter.getChildrenCount(g); c++) {
				View row = list.groupAdapter.getChildView(g, c, false, null, list.groupList);
				if (text(row, R.id.fund_list_name).equals(name)) {
					return row;
				}
			}
		}
		throw new AssertionError(name + " not listed");
	}

	/** Taps the named fund in the list and opens the details screen it asks for. */
	private FundListDetailsActivity openFund(FundListActivity list, String name) throws Exception {
		ExpandableListView groups = list.groupList;
		for (int g = 0; g < list.groupAdapter.getGroupCount(); g++) {
			for (int c = 0; c < list.groupAdapter.getChildrenCount(g); c++) {
				View row = list.groupAdapter.getChildView(g, c, false, null, groups);
				if (text(row, R.id.fund_list_name).equals(name)) {
					long packed = ExpandableListView.getPackedPositionForChild(g, c);
					groups.performItemClick(row, groups.getFlatListPosition(packed), 0);
				}
			}
		}
		Intent next = shadowOf(group).getNextStartedActivity();
		assertEquals(FundListDetailsActivity.class.getName(), next.getComponent().getClassName());
		final FundListDetailsActivity details = Robolectric.buildActivity(FundListDetailsActivity.class, next).setup()
				.get();
		waitUntil("the curve's values", () -> details.leftTabButton.getText().length() > 0);
		return details;
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Touches the curve at its right end, then at its left end, and gives what the point popup then
	 * shows: date, first and second value (null before the curve has its points).
	 */
	private static String touchFirstPoint(FundListDetailsActivity details) {
		MyCurveView curve = details.curveView;
		for (float x : new float[] { curve.getWidth() - 2, curve.padding }) {
			long t = SystemClock.uptimeMillis();
			MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, curve.getHeight() / 2, 0);
			curve.dispatchTouchEvent(down);
			down.recycle();
		}
		if (details.extraPopup == null || !details.extraPopup.isShowing()) {
			return null;
		}
		View pop = details.extraPopup.getContentView();
		return text(pop, R.id.textImage) + " " + text(pop, R.id.textImage1) + " " + text(pop, R.id.textImage2);
	}

	/** The years the open year picker offers. */
	private static List<Object> years(FundListDetailsActivity details) {
		List<Object> years = new ArrayList<Object>();
		for (int i = 0; i < details.yearWheel.getViewAdapter().getItemsCount(); i++) {
			years.add(details.yearWheel.getViewAdapter().getItem(i));
		}
		return years;
	}

	/** Taps a type in the filter strip above the list. */
	private static void tapType(FundListActivity list, String label) {
		ArrayList<View> found = new ArrayList<View>();
		list.typeScroller.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The texts of the rows the list's adapter makes. */
	private static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			StringBuilder sb = new StringBuilder();
			for (int id : ids) {
				sb.append(sb.length() > 0 ? " " : "").append(text(row, id));
			}
			rows.add(sb.toString());
		}
		return rows;
	}

	/** The showing dialog with that message (the stock tab's connection dialogs may come up meanwhile). */
	private static AlertDialog dialogSaying(final String message) throws Exception {
		final AlertDialog[] found = new AlertDialog[1];
		waitUntil("a dialog saying " + message, () -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof AlertDialog && d.isShowing()
						&& message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
					found[0] = (AlertDialog) d;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The fund list's right button: my funds, in the group under "myfund". */
	private QuotesQueryActivity openMyFunds(FundListActivity list) {
		list.rightButton.performClick();
		return (QuotesQueryActivity) child(QuotesQueryActivityGroup.MY_FUND_TAG);
	}

	/**
	 * The group's screen started under id. Robolectric's shadow answers getParent() from its own
	 * field, not from the parent the group attached, so it is handed the group here.
	 */
	private Activity child(String id) {
		Activity screen = group.getLocalActivityManager().getActivity(id);
		shadowOf(screen).setParent(group);
		return screen;
	}

	@Test
	public void fundsOfATypeAreGroupedByInitialAndALetterJumpsToItsGroup() throws Exception {
		final FundListActivity list = openFundTab();
		assertEquals("基金列表", list.getTitleText());
		assertEquals("[A, B, C, D, F, H, J, M, Q, R, Y, Z]", list.groupAdapter.groupKeys.toString());
		List<String> all = funds(list);
		assertEquals(14, all.size());
		assertTrue(all.toString(), all.containsAll(Arrays.asList("C:长风稳健混合", "H:泓景中证500指数", "H:恒通红利LOF",
				"H:海岳科技ETF", "Y:远航保本一号")));
		View row = fundRow(list, "安澜价值股票");
		assertEquals("【100001】", text(row, R.id.fund_list_code));
		assertEquals("0.9560", text(row, R.id.fund_list_net_value));
		assertEquals("2026-12-11", text(row, R.id.fund_list_date));
		assertEquals("加入自选", text(row, R.id.fund_dddddd_button));

		// the side index: tapping R brings group R (after 20 rows of A to Q) to the top
		ListView index = list.childList;
		assertEquals(list.groupAdapter.groupKeys, Arrays.asList(rows(index, R.id.TextView_characters_item).toArray()));
		index.performItemClick(null, list.groupAdapter.groupKeys.indexOf("R"), 0);
		waitUntil("group R at the top", () -> ExpandableListView.getPackedPositionGroup(
				list.groupList.getExpandableListPosition(list.groupList.getFirstVisiblePosition())) == 9);

		tapType(list, "股票型");
		waitUntil("the stock funds", () -> funds(list).equals(Arrays.asList("A:安澜价值股票", "B:北辰新兴产业股票")));

		list.findViewById(R.id.tab_stock).performClick();
		waitUntil("the money funds", () -> funds(list).equals(Arrays.asList("D:德盈货币A", "X:鑫利货币")));
		assertEquals("万份收益（元）", text(list, R.id.fundlist_column1_tx));
		assertEquals(View.GONE, list.findViewById(R.id.fundlist_column3_tx).getVisibility());
		assertEquals("0.5362", text(fundRow(list, "德盈货币A"), R.id.fund_list_net_value));
	}

	@Test
	public void aTypeWithoutFundsShowsTheServersMessage() throws Exception {
		FundListActivity list = openFundTab();
		tapType(list, "QDII");
		AlertDialog d = dialogSaying("暂无该类基金");
		assertEquals(View.INVISIBLE, list.groupList.getVisibility());
		press(d, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void aFundsValueHistoryFollowsTheTabsAndTheYearAndTheFundIsAddedToMyFunds() throws Exception {
		final FundListDetailsActivity details = openFund(openFundTab(), "安澜价值股票");
		assertEquals("安澜价值股票", text(details, R.id.fundName));
		assertEquals("【100001】", text(details, R.id.fundCode));
		assertEquals("0.9560", text(details, R.id.fundNetValue));
		assertEquals("1.0060", text(details, R.id.fundAccruedValue));
		assertEquals("单位净值", details.leftTabButton.getText().toString());
		assertEquals("累计净值", details.rightTabButton.getText().toString());

		// all of it, then the last three months, then the year 2024
		waitUntil("since the start", () -> "2023-03-03 1.0554 1.0554".equals(touchFirstPoint(details)));
		details.findViewById(R.id.tabThirdButton).performClick();
		waitUntil("three months", () -> "2026-09-11 0.7356 0.7856".equals(touchFirstPoint(details)));
		details.findViewById(R.id.yearButton).performClick();
		List<Object> years = years(details);
		assertEquals("2000年", years.get(years.size() - 1));
		details.yearWheel.setCurrentItem(years.indexOf("2024年"));
		details.yearPickerPopup.getContentView().findViewById(R.id.confirmButton).performClick();
		assertEquals("2024", text(details, R.id.yearButton));
		waitUntil("the year 2024", () -> "2024-01-05 0.8367 0.8867".equals(touchFirstPoint(details)));

		assertEquals("加入自选", details.rightButton.getText().toString());
		details.rightButton.performClick();
		press(dialogSaying("已成功加入自选"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("已添加", details.rightButton.getText().toString());
		assertEquals("安澜价值股票", new QuotesQueryDao(details).queryAll().get(0).getFnm());
	}

	@Test
	public void aYearWithoutValuesHidesTheCurveAndShowsTheServersMessage() throws Exception {
		final FundListDetailsActivity details = openFund(openFundTab(), "安澜价值股票");
		details.findViewById(R.id.yearButton).performClick();
		details.yearWheel.setCurrentItem(years(details).indexOf("2022年"));
		details.yearPickerPopup.getContentView().findViewById(R.id.confirmButton).performClick();
		press(dialogSaying("该区间暂无净值数据"), DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.INVISIBLE, details.curveView.getVisibility());
	}

	@Test
	public void moneyFundsCannotBeAddedToMyFunds() throws Exception {
		FundListActivity list = openFundTab();
		list.findViewById(R.id.tab_stock).performClick();
		final FundListActivity money = list;
		waitUntil("the money funds", () -> funds(money).size() == 2);
		FundListDetailsActivity details = openFund(list, "鑫利货币");
		assertEquals("七日年化", details.rightTabButton.getText().toString());
		details.rightButton.performClick();
		assertTrue(new QuotesQueryDao(details).queryAll().isEmpty());
	}

	@Test
	public void myFundsAreListedDeletedOneByOneAndClearedAfterAskingAndKept() throws Exception {
		FundListActivity list = openFundTab();
		for (String name : new String[] { "泓景中证500指数", "远航保本一号", "嘉禾纯债债券" }) {
			fundRow(list, name).findViewById(R.id.fund_dddddd_button).performClick();
			press(dialogSaying("添加成功"), DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals("已添加", text(fundRow(list, "远航保本一号"), R.id.fund_dddddd_button));

		QuotesQueryActivity mine = openMyFunds(list);
		assertEquals("自选基金", mine.getTitleText());
		assertEquals(Arrays.asList("泓景中证500指数 【100008】 2026-12-11", "远航保本一号 【100015】 2026-12-11",
				"嘉禾纯债债券 【100005】 2026-12-11"), rows(mine.listView, R.id.stripeItemText, R.id.subText, R.id.itemDate));

		// edit: open the second row's delete button and delete it
		mine.rightButton.performClick();
		assertEquals("完成", mine.rightButton.getText().toString());
		assertEquals("清空", mine.leftButton.getText().toString());
		View row = mine.listView.getAdapter().getView(1, null, mine.listView);
		assertEquals("远航保本一号", text(row, R.id.quotesquery_item_productname));
		row.findViewById(R.id.quotesquery_item_expand).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.quotesquery_item_delete).getVisibility());
		row.findViewById(R.id.quotesquery_item_delete).performClick();
		press(dialogSaying("删除成功"), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("泓景中证500指数", "嘉禾纯债债券"), rows(mine.listView, R.id.quotesquery_item_productname));
		mine.rightButton.performClick();

		// back to the fund list and again to my funds: read from the database
		mine.leftButton.performClick();
		list = (FundListActivity) child(QuotesQueryActivityGroup.FUND_TAG);
		mine = openMyFunds(list);
		assertEquals(Arrays.asList("泓景中证500指数", "嘉禾纯债债券"), rows(mine.listView, R.id.stripeItemText));

		// clear all asks first; cancelling keeps them
		mine.rightButton.performClick();
		mine.leftButton.performClick();
		press(dialogSaying("您确定清空自选基金?"), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, new QuotesQueryDao(mine).queryAll().size());
		mine.leftButton.performClick();
		press(dialogSaying("您确定清空自选基金?"), DialogInterface.BUTTON_POSITIVE);
		press(dialogSaying("清空自选基金成功"), DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.GONE, mine.listView.getVisibility());
		assertEquals("基金列表", mine.leftButton.getText().toString());

		mine.leftButton.performClick();
		list = (FundListActivity) child(QuotesQueryActivityGroup.FUND_TAG);
		openMyFunds(list);
		assertNotNull(dialogSaying("暂无数据\n请添加关注的基金"));
		assertFalse(new QuotesQueryDao(mine).queryAll().size() > 0);
	}
}
