package com.renvinix.MainActivityAMC.QuotesQuery;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.openQuotesTile;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.startQuotesAnew;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockSearchListScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching a security with the keypad of the search screen, opened from the stock tab's search
 * bar, by code digits and by pinyin initials.
 */
@RunWith(RobolectricTestRunner.class)
public class StockSearchTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		startQuotesAnew();
	}

	/** Opens the stock tab, waits for its list and touches its search bar. */
	static StockSearchListScreen openSearch() throws Exception {
		final QuotesQueryActivityGroup group = openQuotesTile();
		waitUntil("the watchlist", () -> rows(group).length == 2);
		Activity list = group.getLocalActivityManager().getActivity(StockMineListScreen.SCREEN_NAME);
		View bar = list.findViewById(R.id.stock_input);
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		Intent next = shadowOf(group).getNextStartedActivity();
		assertEquals(StockSearchListScreen.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(StockSearchListScreen.class, next).setup().get();
	}

	static void press(Activity screen, int... keys) {
		for (int key : keys) {
			screen.findViewById(key).performClick();
		}
	}

	/** The hits listed: "code name". */
	static List<String> hits(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.simple_list_view);
		ListAdapter adapter = list.getAdapter();
		List<String> hits = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			hits.add(((TextView) row.findViewById(R.id.result_code)).getText() + " "
					+ ((TextView) row.findViewById(R.id.result_name)).getText());
		}
		return hits;
	}

	static String input(Activity screen) {
		return ((TextView) screen.findViewById(R.id.main_container_titletext_view_edit)).getText().toString();
	}

	@Test
	public void findsByCodeAndByPinyinInitialsAndNothingForAnUnknownCode() throws Exception {
		final StockSearchListScreen search = openSearch();

		// the letter pad shows first; "123" flips to the digits
		press(search, R.id.input_btn2_30, R.id.input_btn1_7, R.id.input_btn1_14, R.id.input_btn1_14);
		assertEquals("600", input(search));
		waitUntil("hits for 600", () -> hits(search).size() == 2);
		assertEquals("[SH600000 浦发银行, SH600036 招商银行]", hits(search).toString());

		// clear, back to the letters: Z G
		press(search, R.id.main_container_title_cancel_imageView, R.id.input_btn1_16, R.id.input_btn2_27,
				R.id.input_btn2_7);
		assertEquals("ZG", input(search));
		waitUntil("hits for ZG", () -> hits(search).toString().equals("[SH601988 中国银行, SH601318 中国平安]"));

		// a code nobody has: the hits go
		press(search, R.id.main_container_title_cancel_imageView, R.id.input_btn2_30, R.id.input_btn1_11,
				R.id.input_btn1_11, R.id.input_btn1_19);
		assertEquals("99", input(search));
		waitUntil("no hits for 99", () -> hits(search).isEmpty());
	}

	@Test
	public void searchKeyWithNothingTypedAsksForACode() throws Exception {
		StockSearchListScreen search = openSearch();
		press(search, R.id.input_btn2_30, R.id.input_btn1_19);
		assertEquals("您的未输入任何代码，请重新输入!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, hits(search).size());
	}
}
