package com.renvinix.MainActivityAMC.QuotesQuery;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.openQuotesTile;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.startQuotesAnew;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockQuotesTest.rows;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockSearchTest.hits;
import static com.renvinix.MainActivityAMC.QuotesQuery.StockSearchTest.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockEditMineListScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockSearchListScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing the watchlist from the stock tab: add a security found by search, remove one, and find
 * the list again after the quotes section is started anew.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistEditTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		startQuotesAnew();
	}

	/** The names on the edit screen. */
	private static List<String> edited(Activity edit) {
		ListView list = (ListView) edit.findViewById(R.id.dzh_del_win_show_all);
		ListAdapter adapter = list.getAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.title)).getText().toString());
		}
		return names;
	}

	private static String names(String[][] rows) {
		List<String> names = new ArrayList<String>();
		for (String[] row : rows) {
			names.add(row[0]);
		}
		return names.toString();
	}

	@Test
	public void addAFoundSecurityRemoveOneAndKeepTheListAfterARestart() throws Exception {
		final QuotesQueryActivityGroup group = openQuotesTile();
		waitUntil("the watchlist", () -> rows(group).length == 2);

		// title bar: edit
		Activity list = group.getLocalActivityManager().getActivity(StockMineListScreen.SCREEN_NAME);
		list.findViewById(R.id.fourth_button).performClick();
		Activity edit = group.getLocalActivityManager().getActivity(StockEditMineListScreen.PAGE_ID);
		assertEquals("[深证成指, 上证指数]", edited(edit).toString());

		// edit screen: add, search Z G, pick 中国平安
		edit.findViewById(R.id.second_button).performClick();
		Intent next = shadowOf(group).getNextStartedActivity();
		assertEquals(StockSearchListScreen.class.getName(), next.getComponent().getClassName());
		final StockSearchListScreen search = Robolectric.buildActivity(StockSearchListScreen.class, next).setup().get();
		press(search, R.id.input_btn2_27, R.id.input_btn2_7);
		waitUntil("hits for ZG", () -> hits(search).toString().equals("[SH601988 中国银行, SH601318 中国平安]"));
		ListView hitList = (ListView) search.findViewById(R.id.simple_list_view);
		hitList.performItemClick(null, 1, 1);
		edit = group.getLocalActivityManager().getActivity(StockEditMineListScreen.PAGE_ID);
		assertEquals("[深证成指, 上证指数, 中国平安]", edited(edit).toString());

		// remove the first: its menu button shows the delete button
		ListView editList = (ListView) edit.findViewById(R.id.dzh_del_win_show_all);
		View first = editList.getAdapter().getView(0, null, editList);
		first.findViewById(R.id.menu).performClick();
		first.findViewById(R.id.delete).performClick();
		assertEquals("[上证指数, 中国平安]", edited(edit).toString());

		// done: back to the list, which shows the edited watchlist
		edit.findViewById(R.id.button).performClick();
		waitUntil("the edited watchlist", () -> names(rows(group)).equals("[上证指数, 中国平安]"));

		// the quotes section anew: the list comes from the database
		group.finish();
		startQuotesAnew();
		final QuotesQueryActivityGroup again = openQuotesTile();
		waitUntil("the stored watchlist", () -> names(rows(again)).equals("[上证指数, 中国平安]"));
	}
}
