package com.renvinix.MainActivityAMC.QuotesQuery;

import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.QuotesQuery.MinuteScreenTest.openRow;
import static com.renvinix.MainActivityAMC.QuotesQuery.MinuteScreenTest.text;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.openQuotesTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.chart.KlineView;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.KlineScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.MinuteScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.ActivityLayout;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The K-line screen of a security, from its intraday screen, against the stub quote server's
 * history (stubs/server/stubs/QuotesHistory.java, stubs/data/quotes_days.tsv, quotes_exrights.tsv).
 */
@RunWith(RobolectricTestRunner.class)
public class KlineScreenTest {
	private static final int TIME = 0;
	private static final int OPEN = 1;
	private static final int HIGH = 2;
	private static final int LOW = 3;
	private static final int CLOSE = 4;
	private static final int VOLUME = 5;

	/** The same start as the intraday screen's: the index and two stocks on the watchlist. */
	@Before
	public void setUp() throws Exception {
		new MinuteScreenTest().setUp();
	}

	/** Opens the watchlist row's intraday screen, waits for its day and taps the K-line button. */
	private static KlineScreen openKline(QuotesQueryActivityGroup group, int row, final String last) throws Exception {
		final MinuteScreen minute = openRow(group, row);
		waitUntil("the whole day", () -> text(minute, R.id.kHeadNewPrice).equals(last));
		((ActivityLayout) ReflectionHelpers.getField(minute, "titleBar")).getRightView(0).performClick();
		KlineScreen kline = (KlineScreen) group.getLocalActivityManager().getActivity("KLINE_SCREEN");
		((ShadowActivityGroup) Shadow.extract(group)).setCurrentActivity(kline);
		return kline;
	}

	private static KlineView chart(KlineScreen screen) {
		return ReflectionHelpers.getField(screen, "chartView");
	}

	/** The bars the chart shows, oldest first: time, open, high, low, close, volume, amount. */
	private static int[][] bars(KlineScreen screen) {
		return ReflectionHelpers.getField(chart(screen), "bars");
	}

	private static int[][] waitForBars(final KlineScreen screen, String what, final int count, final int newest)
			throws Exception {
		waitUntil(what, () -> bars(screen).length == count && bars(screen)[count - 1][TIME] == newest);
		return bars(screen);
	}

	private static int today() {
		LocalDate d = LocalDate.now();
		return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
	}

	private static LocalDate date(int yyyymmdd) {
		return LocalDate.of(yyyymmdd / 10000, yyyymmdd / 100 % 100, yyyymmdd % 100);
	}

	/** The chart's panel on the screen: the screen takes the title bar and the header off a touch's y. */
	private static int[] middleOfChart(KlineScreen screen) {
		Rect2 area = chart(screen).getPanel();
		int top = GlobalState.touchX + ((ActivityLayout) ReflectionHelpers.getField(screen, "titleBar")).getBarHeight()
				+ screen.getResources().getDimensionPixelSize(R.dimen.minuteScreenfenShiXianTitleHeight);
		return new int[] { area.getX() + area.getWidth() / 2, top + area.getY() + area.getHeight() / 3 };
	}

	private static void touch(KlineScreen screen, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		screen.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Two fingers down dx apart, then moved to dx2 apart. */
	private static void pinch(KlineScreen screen, int x, int y, int dx, int dx2) {
		long now = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		ids[1].id = 1;
		int[] spans = { dx, dx2 };
		int[] actions = { MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				MotionEvent.ACTION_MOVE };
		for (int i = 0; i < 2; i++) {
			MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			at[0].x = x;
			at[0].y = y;
			at[1].x = x + spans[i];
			at[1].y = y;
			screen.onTouchEvent(MotionEvent.obtain(now, now, actions[i], 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	@Test
	public void theKlineButtonShowsDailyWeeklyMonthlyCandlesZoomsPagesBackAndReturns() throws Exception {
		QuotesQueryActivityGroup group = openQuotesTile();
		final KlineScreen stock = openKline(group, 1, "10.62");
		// default period: a page of 100 days up to today, whose close is the last price; yesterday's is the previous close
		int[][] days = waitForBars(stock, "the daily candles", 100, today());
		assertEquals(1062, days[99][CLOSE]);
		assertEquals(1050, days[98][CLOSE]);
		// the crosshair on the newest bar shows it
		int[] middle = middleOfChart(stock);
		Rect2 area = chart(stock).getPanel();
		touch(stock, MotionEvent.ACTION_DOWN, area.getX() + area.getWidth() - 2, middle[1]);
		String[] shown = ReflectionHelpers.getField(chart(stock), "cursorTexts");
		assertEquals(date(today()).toString() + " 10.62", shown[0] + " " + shown[4]);
		touch(stock, MotionEvent.ACTION_UP, area.getX() + area.getWidth() - 2, middle[1]);
		chart(stock).draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

		// weeks: fewer than a page of the 220 days of stubs/data/quotes_days.tsv and today; this
		// week's bar sums this week's days
		stock.findViewById(R.id.qiehuan_to_zhouk_button).performClick();
		waitUntil("the weekly candles", () -> bars(stock).length > 40 && bars(stock).length < 100
				&& bars(stock)[bars(stock).length - 1][TIME] == today());
		int[][] weeks = bars(stock);
		int w = weeks.length - 1;
		int week = LocalDate.now().get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
		long volume = 0;
		int first = 99;
		for (int i = 99; i >= 0 && date(days[i][TIME]).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == week; i--) {
			volume += days[i][VOLUME];
			first = i;
		}
		assertEquals(volume, weeks[w][VOLUME], volume / 1000);
		assertEquals(days[first][OPEN], weeks[w][OPEN]);
		assertTrue(date(weeks[w - 1][TIME]).plusDays(7).isAfter(date(weeks[w][TIME]).minusDays(1)));

		// months: fewer than a page; this month's bar opens on its first day and holds its extremes
		stock.findViewById(R.id.qiehuan_to_yuek_button).performClick();
		waitUntil("the monthly candles", () -> bars(stock).length > 0 && bars(stock).length < 100
				&& bars(stock)[bars(stock).length - 1][TIME] == today());
		int[][] months = bars(stock);
		int high = 0;
		int firstOfMonth = 99;
		for (int i = 99; i >= 0 && days[i][TIME] / 100 == today() / 100; i--) {
			high = Math.max(high, days[i][HIGH]);
			firstOfMonth = i;
		}
		assertEquals(days[firstOfMonth][OPEN], months[months.length - 1][OPEN]);
		assertEquals(high, months[months.length - 1][HIGH]);

		// back to days; a pinch out shows fewer bars, a pinch in more
		stock.findViewById(R.id.qiehuan_to_rik_button).performClick();
		waitForBars(stock, "the daily candles again", 100, today());
		int shownBars = ReflectionHelpers.getField(chart(stock), "visibleCount");
		pinch(stock, middle[0] - 60, middle[1], 60, 120);
		assertTrue((int) ReflectionHelpers.getField(chart(stock), "visibleCount") < shownBars);
		pinch(stock, middle[0] - 60, middle[1], 120, 40);
		pinch(stock, middle[0] - 60, middle[1], 120, 40);
		assertTrue((int) ReflectionHelpers.getField(chart(stock), "visibleCount") > shownBars);

		// dragging back in time past the first bar loads the 100 days before it
		touch(stock, MotionEvent.ACTION_DOWN, middle[0], middle[1]);
		for (int i = 0; i < 100 && bars(stock).length == 100; i++) {
			touch(stock, MotionEvent.ACTION_MOVE, middle[0] - 1 - i, middle[1]);
		}
		touch(stock, MotionEvent.ACTION_UP, middle[0], middle[1]);
		waitUntil("the older days", () -> bars(stock).length == 200);
		int[][] more = bars(stock);
		assertTrue(date(more[99][TIME]).isBefore(date(days[0][TIME])));
		assertEquals(days[0][CLOSE], more[100][CLOSE]);

		// 分时 goes back to the intraday screen
		stock.findViewById(R.id.qie_huan_dao_fenshi).performClick();
		final MinuteScreen minute = (MinuteScreen) group.getLocalActivityManager().getActivity("MINUTE_SCREEN");
		waitUntil("the intraday screen again", () -> text(minute, R.id.kHeadNewPrice).equals("10.62"));

		// a second security: 平安银行, back from its intraday screen
		((ShadowActivityGroup) Shadow.extract(group)).setCurrentActivity(minute);
		group.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		KlineScreen other = openKline(group, 2, "11.05");
		int[][] otherDays = waitForBars(other, "平安银行's days", 100, today());
		assertEquals(1105, otherDays[99][CLOSE]);
		assertEquals(1120, otherDays[98][CLOSE]);
	}

	@Test
	public void turnedSidewaysTheScreenOffersMinuteCandlesAndTurnedBackDays() throws Exception {
		QuotesQueryActivityGroup group = openQuotesTile();
		KlineScreen stock = openKline(group, 1, "10.62");
		waitForBars(stock, "the daily candles", 100, today());
		final KlineScreen full = turn(group, "+land");
		assertEquals(2102, (int) ReflectionHelpers.getField(full, "pageId"));
		waitForBars(full, "the full-screen days", 100, today());

		// today's 240 minutes after the opening one in bars of 15 and of 60; the last closes on the last price
		int close = today() % 10000 * 10000 + 1500;
		full.findViewById(R.id.qiehuan_to_15k_button).performClick();
		assertEquals(1062, waitForBars(full, "15-minute candles", 16, close)[15][CLOSE]);
		full.findViewById(R.id.qiehuan_to_60k_button).performClick();
		int[][] hours = waitForBars(full, "60-minute candles", 4, close);
		assertEquals(today() % 10000 * 10000 + 1030, hours[0][TIME]);

		// turned back, a minute period reopens as days
		((ShadowActivityGroup) Shadow.extract(group)).setCurrentActivity(full);
		KlineScreen again = turn(group, "+port");
		assertEquals(2100, (int) ReflectionHelpers.getField(again, "pageId"));
		waitForBars(again, "the days again", 100, today());
	}

	/** Turns the screen and returns the K-line screen the group opens anew. */
	private static KlineScreen turn(QuotesQueryActivityGroup group, String orientation) {
		RuntimeEnvironment.setQualifiers(orientation);
		group.onConfigurationChanged(group.getResources().getConfiguration());
		return (KlineScreen) group.getLocalActivityManager().getActivity("KLINE_SCREEN");
	}

	@Test
	public void onADayInProgressTheNewestMinuteCandleHoldsTheMinutesSoFar() throws Exception {
		// 万科A's day in stubs/data/quotes_minutes.tsv runs to 14:19, its last price 9.48
		MinuteScreenTest.storeWatchlist(new Vector<String>(Arrays.asList("SH000001", "SH600000", "SZ000002")));
		QuotesQueryActivityGroup group = openQuotesTile();
		waitForBars(openKline(group, 2, "9.48"), "the daily candles", 2, today());
		KlineScreen full = turn(group, "+land");

		// 15 minutes a bar: the newest holds 14:16-14:19 and closes on the last price; 60: four bars
		int now = today() % 10000 * 10000 + 1419;
		full.findViewById(R.id.qiehuan_to_15k_button).performClick();
		int[][] quarters = waitForBars(full, "15-minute candles", 14, now);
		assertEquals("950 947 948", quarters[13][OPEN] + " " + quarters[13][LOW] + " " + quarters[13][CLOSE]);
		full.findViewById(R.id.qiehuan_to_60k_button).performClick();
		waitForBars(full, "60-minute candles", 4, now);
	}

	private static void choose(QuotesQueryActivityGroup group, String title) {
		RoboMenu menu = new RoboMenu(group);
		assertTrue(group.onPrepareOptionsMenu(menu));
		MenuItem chosen = null;
		for (int i = 0; i < menu.size(); i++) {
			chosen = title.equals(menu.getItem(i).getTitle().toString()) ? menu.getItem(i) : chosen;
		}
		group.onOptionsItemSelected(chosen);
	}

	@Test
	public void theMenuSwitchesTheIndicatorPane() throws Exception {
		QuotesQueryActivityGroup group = openQuotesTile();
		final KlineScreen stock = openKline(group, 1, "10.62");
		int[][] days = waitForBars(stock, "the daily candles", 100, today());

		// DDX: the day's volume x (close - open) / (high - low) in 0.001 % of the 2935217 (10k) float shares
		choose(group, "DDX");
		final KlineView chart = chart(stock);
		waitUntil("DDX", () -> chart.getDdxData()[0].length == 100);
		assertEquals(9, chart.getIndicatorType());
		int[] d = days[99];
		assertEquals((long) d[VOLUME] * (d[CLOSE] - d[OPEN]) * 1000 / (d[HIGH] - d[LOW]) / 2935217,
				chart.getDdxData()[0][99], 1);
		assertEquals(3, chart.getDdxData().length);

		// a DDX below zero on every day: its bars hang from the zero line at the pane's top
		ByteBuffer falling = ByteBuffer.allocate(2 + 100 * 16).order(ByteOrder.LITTLE_ENDIAN);
		falling.putShort((short) 100);
		for (int i = 0; i < 100; i++) {
			falling.putInt(days[i][TIME]).putInt(-100 - i).putInt(-150 - i).putInt(-200 - i);
		}
		chart.setDdxData(falling.array(), 3);
		final List<float[]> falls = new ArrayList<float[]>();
		chart.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
				if (x1 == x2 && paint.getColor() == 0xFF00E600) {
					falls.add(new float[] { Math.min(y1, y2), Math.max(y1, y2) });
				}
			}
		});
		int volumeTop = ReflectionHelpers.getField(chart, "volumeTop");
		int indicatorTop = ReflectionHelpers.getField(chart, "indicatorTop");
		int histogramBars = 0;
		for (float[] fall : falls) {
			if (fall[1] > volumeTop) {
				histogramBars++;
				assertTrue(fall[0] + " above the pane at " + indicatorTop, fall[0] >= indicatorTop);
			}
		}
		assertTrue(histogramBars > 0);

		// the signal: +1 / -1 where DDX crosses its five-day mean
		choose(group, "信号");
		waitUntil("the signals", () -> chart.getSignalValues().length == 100);
		assertEquals(13, chart.getIndicatorType());
		for (int s : chart.getSignalValues()) {
			assertTrue(s >= -1 && s <= 1);
		}
		chart.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

		// MACD is computed from the bars on the client
		choose(group, "MACD");
		assertEquals(0, chart.getIndicatorType());
		double[][] macd = ReflectionHelpers.callInstanceMethod(chart, "indicatorLines");
		assertEquals(3, macd.length);
		assertEquals(2 * (macd[1][99] - macd[2][99]), macd[0][99], 1e-9);
		chart.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void exRightsModesAdjustThePricesBeforeAndAfterThePayout() throws Exception {
		QuotesQueryActivityGroup group = openQuotesTile();
		final KlineScreen stock = openKline(group, 2, "11.05");
		final int[][] raw = waitForBars(stock, "the daily candles", 100, today());
		// 平安银行 paid 2.85 yuan and 2 shares per 10, 30 trading days ago (quotes_exrights.tsv)
		int payout = 99 - 30;

		choose(group, "前复权");
		waitUntil("forward-adjusted days", () -> bars(stock).length == 100 && bars(stock)[0][CLOSE] != raw[0][CLOSE]);
		int[][] forward = bars(stock);
		assertEquals((raw[payout - 1][CLOSE] - 28) * 10000 / 12000, forward[payout - 1][CLOSE]);
		assertEquals(raw[payout][CLOSE], forward[payout][CLOSE]);
		assertEquals(1105, forward[99][CLOSE]);

		choose(group, "后复权");
		waitUntil("backward-adjusted days", () -> bars(stock).length == 100 && bars(stock)[99][CLOSE] != 1105);
		int[][] backward = bars(stock);
		assertEquals(raw[payout - 1][CLOSE], backward[payout - 1][CLOSE]);
		assertEquals(raw[99][CLOSE] * 12000 / 10000 + 28, backward[99][CLOSE]);

		choose(group, "不复权");
		waitUntil("unadjusted days", () -> bars(stock).length == 100 && bars(stock)[99][CLOSE] == 1105);
		assertEquals(raw[payout - 1][CLOSE], bars(stock)[payout - 1][CLOSE]);
	}

	@Test
	public void aCodeTheServerDoesNotKnowIsToldAndLeadsBackToTheList() throws Exception {
		QuotesQueryActivityGroup group = openQuotesTile();
		// the intraday screen of a security the server has dropped since
		final MinuteScreen minute = openRow(group, 1);
		waitUntil("the whole day", () -> text(minute, R.id.kHeadNewPrice).equals("10.62"));
		GlobalState.titleText = "SH609999";
		((ActivityLayout) ReflectionHelpers.getField(minute, "titleBar")).getRightView(0).performClick();
		waitUntil("the message", () -> {
			shadowOf(Looper.getMainLooper()).idle();
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof AlertDialog && "该股票代码不存在".equals(shadowOf((AlertDialog) d).getMessage())) {
					return true;
				}
			}
			return false;
		});
		assertEquals(StockMineListScreen.SCREEN_NAME, group.getLocalActivityManager().getCurrentId());
	}
}
