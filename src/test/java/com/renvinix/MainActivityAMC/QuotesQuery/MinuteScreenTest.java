package com.renvinix.MainActivityAMC.QuotesQuery;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.openQuotesTile;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.rows;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.startQuotesAnew;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart.KlineChart;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.database.KeyValueDatabase;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.ActivityLayout;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Field2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.MinuteScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockSearchListScreen;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The intraday screen of a watchlist row, against the stub quote server's computed trading day
 * (stubs/data/quotes_minutes.tsv and quotes_days.tsv, stubs/server/stubs/QuotesApi.java).
 */
@RunWith(RobolectricTestRunner.class)
public class MinuteScreenTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		startQuotesAnew();
		// the stored watchlist: an index and two stocks
		storeWatchlist(new Vector<String>(Arrays.asList("SH000001", "SH600000", "SZ000001")));
	}

	static void storeWatchlist(Vector<String> stored) {
		Field2 codes = new Field2();
		codes.writeShortPrefixedStringVector(stored);
		KeyValueDatabase db = new KeyValueDatabase(RuntimeEnvironment.getApplication());
		db.putBlob("STOCK_FREE", codes.toByteArray());
		db.close();
	}

	/** Opens the quotes tile, waits for the watchlist and taps its row at position. */
	static MinuteScreen openRow(final QuotesQueryActivityGroup group, int position) throws Exception {
		waitUntil("the watchlist", () -> rows(group).length == 3);
		ListView list = (ListView) group.getLocalActivityManager().getActivity(StockMineListScreen.SCREEN_NAME)
				.findViewById(R.id.list);
		list.performItemClick(null, position, position);
		return (MinuteScreen) group.getLocalActivityManager().getActivity("MINUTE_SCREEN");
	}

	static String text(MinuteScreen screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Opens the row, waits for its whole day (the last price of the data file) and checks the header. */
	static MinuteScreen openDay(QuotesQueryActivityGroup group, int row, final String last, String change,
			String percent) throws Exception {
		final MinuteScreen screen = openRow(group, row);
		waitUntil("the whole day", () -> text(screen, R.id.kHeadNewPrice).equals(last));
		assertEquals(change, text(screen, R.id.kHeadFlu));
		assertEquals(percent, text(screen, R.id.kHeadVolume));
		// open, volume and amount; high and low stay within the day's limits
		assertTrue(text(screen, R.id.kHeadlow).matches("\\d+\\.\\d\\d"));
		assertTrue(text(screen, R.id.kHeadUp).matches("\\d+"));
		assertTrue(text(screen, R.id.kHeadAmount).matches("\\d+[万亿]"));
		double high = Double.parseDouble(text(screen, R.id.kHeadHigh));
		double low = Double.parseDouble(text(screen, R.id.kHeadOpen));
		assertTrue(high >= Double.parseDouble(last) && low <= Double.parseDouble(last) && low > 0);
		return screen;
	}

	/** What the screen's detail panel holds to draw. */
	@SuppressWarnings("unchecked")
	static <T> T panel(MinuteScreen screen, String field) {
		return (T) ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "detailView"), field);
	}

	@Test
	public void rowsOpenTheIntradayScreenOfAnIndexAndOfAStock() throws Exception {
		QuotesQueryActivityGroup group = openQuotesTile();
		// the index: its value and change from the previous close 3050.12
		MinuteScreen index = openDay(group, 0, "3066.38", "+16.26", "+0.53%");
		String[] values = panel(index, "values");
		// advancing, flat and declining stocks of SH in the data file
		assertEquals("3 0 2", values[12] + " " + values[13] + " " + values[14]);
		assertEquals("3066.38", values[0]);

		// back to the list, then the stock 浦发银行 (previous close 10.50)
		ShadowActivityGroup shadow = Shadow.extract(group);
		shadow.setCurrentActivity(index);
		group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		MinuteScreen stock = openDay(group, 1, "10.62", "+0.12", "+1.14%");
		// quote table: last and change
		String[] table = panel(stock, "values");
		assertEquals("10.62 0.12", table[0] + " " + table[2]);
		// 换手: the volume of the minutes in stubs/data/quotes_minutes.tsv against the float shares
		// (2935217 x 10k); 量比: against the mean volume of the last five days of quotes_days.tsv
		assertEquals("0.16% 1.15", table[3] + " " + table[11]);
		// ten levels: sell5..sell1 around the last price, buy1..buy5 below
		String[] depth = panel(stock, "sideValues");
		assertEquals(20, depth.length);
		assertEquals("10.63 10.62", depth[8] + " " + depth[10]);
		// the order queues at the best prices
		String[] bestBuy = panel(stock, "midOrderSummary");
		assertEquals("10.62", bestBuy[0]);
		// ticks: the last 30 minutes up to the close
		String[][] ticks = panel(stock, "timelineRows");
		assertEquals(30, ticks.length);
		assertEquals("15:00 10.62", ticks[29][0] + " " + ticks[29][1]);
		// order sizes: the shares of the volume add up to the whole
		int[] sizes = panel(stock, "orderCounts");
		int sum = 0;
		for (int i = 0; i < 6; i++) {
			sum += sizes[i];
		}
		assertEquals(10000, sum, 6);
		String[][] big = panel(stock, "tradeEntries");
		assertTrue(big.length > 0 && big[0][0].matches("\\d+:\\d\\d"));
	}

	private static int starArt(MinuteScreen screen) {
		return shadowOf(screen.findViewById(R.id.kLabelButton).getBackground()).getCreatedFromResId();
	}

	@Test
	public void theStarTakesTheSecurityOffTheWatchlistAndBack() throws Exception {
		final QuotesQueryActivityGroup group = openQuotesTile();
		MinuteScreen stock = openRow(group, 1);
		assertEquals(R.drawable.detail_header_favor_cancel, starArt(stock));

		stock.findViewById(R.id.kLabelButton).performClick();
		assertEquals("已删除", shadowOf(waitForDialog()).getTitle());
		assertEquals("[SH000001, SZ000001]", GlobalState.freeStocks.toString());
		assertEquals(R.drawable.detail_header_favor, starArt(stock));

		stock.findViewById(R.id.kLabelButton).performClick();
		assertEquals("添加成功", shadowOf(waitForDialog()).getTitle());
		assertEquals(R.drawable.detail_header_favor_cancel, starArt(stock));

		// back on the list the starred security heads the watchlist
		ShadowActivityGroup shadow = Shadow.extract(group);
		shadow.setCurrentActivity(stock);
		group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitUntil("浦发银行 first", () -> rows(group).length == 3 && rows(group)[0][0].equals("浦发银行"));
	}

	@Test
	public void aStockOpenedAfterFiftyRecentOnesDropsTheOldest() throws Exception {
		// fifty recently opened codes, the newest first
		GlobalState.laterStocks = new Vector<String>();
		for (int i = 0; i < 50; i++) {
			GlobalState.laterStocks.add("SH7000" + (10 + i));
		}
		openRow(openQuotesTile(), 1);
		waitUntil("浦发银行 first", () -> GlobalState.laterStocks.get(0).equals("SH600000"));
		assertEquals(50, GlobalState.laterStocks.size());
		assertEquals("SH700010", GlobalState.laterStocks.get(1));
		assertTrue(!GlobalState.laterStocks.contains("SH700059"));
	}

	/** At twice the density the chart beside its panels has a pixel for each minute. */
	@Test
	@Config(qualifiers = "xhdpi")
	public void draggingOverTheChartShowsThePointsTimeAndPrice() throws Exception {
		final MinuteScreen stock = openRow(openQuotesTile(), 2);
		waitUntil("the whole day", () -> text(stock, R.id.kHeadNewPrice).equals("11.05"));
		Object chart = ReflectionHelpers.getField(stock, "chartView");
		Rect2 area = ((KlineChart) chart).getSettings();
		// the screen takes the title bar and the header above the chart off the touch's y
		int top = GlobalState.touchX + ((ActivityLayout) ReflectionHelpers.getField(stock, "titleBar")).getBarHeight()
				+ stock.getResources().getDimensionPixelSize(R.dimen.chartTopHeight);
		int y = top + area.getY() + area.getHeight() / 2;
		long now = SystemClock.uptimeMillis();
		stock.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.getX() + area.getWidth() - 3, y, 0));
		String[] shown = drawnValues((KlineChart) chart);
		// the drag's last point: the close
		assertEquals("15:00 11.05", shown[0] + " " + shown[1]);

		stock.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, area.getX() + area.getWidth() / 2, y, 0));
		stock.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, area.getX() + area.getWidth() / 2, y, 0));
		shown = drawnValues((KlineChart) chart);
		assertTrue(shown[0], shown[0].matches("1[1-3]:\\d\\d") && !shown[0].equals("15:00"));
		assertTrue(shown[1].matches("1[01]\\.\\d\\d"));
	}

	/** The time and price the chart draws beside its crosshair. */
	private static String[] drawnValues(KlineChart chart) {
		chart.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		return ReflectionHelpers.getField(chart, "valueTexts");
	}

	@Test
	public void turningThePhoneShowsTheFullScreenChartAndBack() throws Exception {
		QuotesQueryActivityGroup group = openQuotesTile();
		final MinuteScreen stock = openRow(group, 1);
		waitUntil("the whole day", () -> text(stock, R.id.kHeadNewPrice).equals("10.62"));
		ShadowActivityGroup shadow = Shadow.extract(group);
		shadow.setCurrentActivity(stock);

		RuntimeEnvironment.setQualifiers("+land");
		group.onConfigurationChanged(group.getResources().getConfiguration());
		final MinuteScreen full = (MinuteScreen) group.getLocalActivityManager().getActivity("MINUTE_SCREEN");
		assertEquals(View.GONE, group.findViewById(R.id.tabs_rootlayout).getVisibility());
		assertEquals(2006, (int) ReflectionHelpers.getField(full, "pageId"));
		waitUntil("the full-screen day", () -> text(full, R.id.kHeadNewPrice).equals("10.62"));
		// the chart holds the whole day: one reply of its 241 minutes, so the screen stops asking
		final KlineChart chart = ReflectionHelpers.getField(full, "chartView");
		waitUntil("the day in one reply", () -> chart.getCount() == 241);
		assertEquals(241, (int) ReflectionHelpers.getField(chart, "pointCount"));

		shadow.setCurrentActivity(full);
		RuntimeEnvironment.setQualifiers("+port");
		group.onConfigurationChanged(group.getResources().getConfiguration());
		MinuteScreen again = (MinuteScreen) group.getLocalActivityManager().getActivity("MINUTE_SCREEN");
		assertEquals(View.VISIBLE, group.findViewById(R.id.tabs_rootlayout).getVisibility());
		assertEquals(2000, (int) ReflectionHelpers.getField(again, "pageId"));
	}

	@Test
	public void aFullWatchlistTakesNoMoreStars() throws Exception {
		// fifty stored codes: the three known ones and 47 the server does not list
		Vector<String> fifty = new Vector<String>(Arrays.asList("SH000001", "SH600000", "SZ000001"));
		for (int i = 0; fifty.size() < 50; i++) {
			fifty.add("SH7000" + (10 + i));
		}
		storeWatchlist(fifty);

		// search Z G from the list's search bar and open 中国平安
		final QuotesQueryActivityGroup group = openQuotesTile();
		waitUntil("the watchlist", () -> rows(group).length == 3);
		View bar = group.getLocalActivityManager().getActivity(StockMineListScreen.SCREEN_NAME).findViewById(R.id.stock_input);
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		final StockSearchListScreen search = Robolectric
				.buildActivity(StockSearchListScreen.class, shadowOf(group).getNextStartedActivity()).setup().get();
		StockSearchTest.press(search, R.id.input_btn2_27, R.id.input_btn2_7);
		waitUntil("hits for ZG", () -> StockSearchTest.hits(search).size() == 2);
		((ListView) search.findViewById(R.id.simple_list_view)).performItemClick(null, 1, 1);
		final MinuteScreen stock = (MinuteScreen) group.getLocalActivityManager().getActivity("MINUTE_SCREEN");
		waitUntil("中国平安's day", () -> text(stock, R.id.kHeadNewPrice).equals("46.02"));

		stock.findViewById(R.id.kLabelButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		boolean told = false;
		boolean added = false;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			told |= d instanceof AlertDialog && "自选股最多只能添加50只".equals(shadowOf((AlertDialog) d).getMessage());
			added |= d instanceof AlertDialog && "添加成功".equals(shadowOf((AlertDialog) d).getTitle());
		}
		assertTrue(told && !added);
		assertEquals(50, GlobalState.freeStocks.size());
		assertTrue(!GlobalState.freeStocks.contains("SH601318"));
		assertEquals(R.drawable.detail_header_favor, starArt(stock));
	}
}
