package com.renvinix.MainActivityAMC.QuotesQuery;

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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.MainActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.database.KeyValueDatabase;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The stock tab of the quotes tile: connection, watchlist quotes and their refresh, against the
 * stub quote server on 127.0.0.1:12346 (stored as the quote server address, SERIP).
 */
@RunWith(RobolectricTestRunner.class)
public class StockQuotesTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		startQuotesAnew();
	}

	/**
	 * Forgets what the engine keeps in statics for the process (connection, lists, sizes), as a
	 * new process would, and stores the stub quote server as the quote server address.
	 */
	static void startQuotesAnew() {
		StockMineListScreen.clearAllState();
		GlobalState.freeStocks = new Vector<String>();
		GlobalState.filterType = 0;
		KeyValueDatabase db = new KeyValueDatabase(RuntimeEnvironment.getApplication());
		db.putString("SERIP", "127.0.0.1:12346");
		db.close();
	}

	/** Taps the quotes tile on the home screen and starts the group it opens. */
	static QuotesQueryActivityGroup openQuotesTile() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_fund_resource).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(QuotesQueryActivityGroup.class.getName(), next.getComponent().getClassName());
		QuotesQueryActivityGroup group = Robolectric.buildActivity(QuotesQueryActivityGroup.class, next).setup().get();
		// Robolectric's ActivityGroup answers getCurrentActivity from a field; the platform answers
		// with the child its local activity manager resumed
		ShadowActivityGroup shadow = Shadow.extract(group);
		shadow.setCurrentActivity(group.getLocalActivityManager().getActivity(StockMineListScreen.SCREEN_NAME));
		return group;
	}

	/** The watchlist rows the stock tab shows: name, code, price, change, percent. */
	static String[][] rows(QuotesQueryActivityGroup group) {
		Activity screen = group.getLocalActivityManager().getActivity(StockMineListScreen.SCREEN_NAME);
		ListView list = screen == null ? null : (ListView) screen.findViewById(R.id.list);
		ListAdapter adapter = list == null ? null : list.getAdapter();
		if (adapter == null) {
			return new String[0][];
		}
		Vector<String[]> rows = new Vector<String[]>();
		for (int i = 0; i < adapter.getCount(); i++) {
			android.view.View row = adapter.getView(i, null, list);
			String name = text(row, R.id.list_item_name);
			if (name.length() > 0) {
				rows.add(new String[] { name, text(row, R.id.list_item_code), text(row, R.id.list_item_price),
						text(row, R.id.list_item_change), text(row, R.id.list_item_rate) });
			}
		}
		return rows.toArray(new String[0][]);
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void stockTabShowsTheIndicesWithLastPriceAndChangeAndRefreshes() throws Exception {
		// the refresh period the app offers at its shortest: 5 s
		GlobalState.columnIndex = 0;
		GlobalState.initLayoutSizes();
		final QuotesQueryActivityGroup group = openQuotesTile();
		waitUntil("the watchlist", () -> rows(group).length == 2);

		String[][] shown = rows(group);
		// each seeded index goes to the head of the list
		assertEquals("深证成指", shown[0][0]);
		assertEquals("【399001】", shown[0][1]);
		assertEquals("上证指数", shown[1][0]);
		assertEquals("【000001】", shown[1][1]);
		// change and percent are computed from the last price and the previous close (stubs/data/quotes_minutes.tsv, quotes_days.tsv)
		double[] preClose = { 9876.54, 3050.12 };
		for (int i = 0; i < 2; i++) {
			double last = Double.parseDouble(shown[i][2]);
			double change = Double.parseDouble(shown[i][3]);
			assertEquals(last - preClose[i], change, 0.005);
			assertEquals(change * 100 / preClose[i], Double.parseDouble(shown[i][4].replace("%", "")), 0.01);
		}

		// the list asks once with its progress dialog and once as its refresh request; a third
		// reply comes only from the refresh on the ticker, and each shows the day's last minute
		// (stubs/data/quotes_minutes.tsv), as the intraday screen does
		final Set<Object> replies = new LinkedHashSet<Object>();
		final Object panel = ReflectionHelpers.getField(
				group.getLocalActivityManager().getActivity(StockMineListScreen.SCREEN_NAME), "stockListView");
		waitUntil("a refreshed list", () -> {
			String[][] now = rows(group);
			assertEquals("9801.20 3066.38", now[0][2] + " " + now[1][2]);
			replies.add(ReflectionHelpers.getField(panel, "rowGroups"));
			return replies.size() >= 3;
		});
	}

	@Test
	public void anUnreachableQuoteServerEndsInTheRetryMessage() throws Exception {
		QuotesQueryActivityGroup group = openExpectingTheRetryMessage("127.0.0.1:1");
		assertEquals(0, rows(group).length);
	}

	/** Stores the quote server address, opens the quotes tile and waits for the retry message. */
	private static QuotesQueryActivityGroup openExpectingTheRetryMessage(String address) throws Exception {
		KeyValueDatabase db = new KeyValueDatabase(RuntimeEnvironment.getApplication());
		db.putString("SERIP", address);
		db.close();
		QuotesQueryActivityGroup group = openQuotesTile();
		AlertDialog dialog = waitForDialog();
		assertEquals(group.getString(R.string.error_data),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		return group;
	}

	@Test
	public void aServerThatDropsTheConnectionMidReplyEndsInTheRetryMessage() throws Exception {
		try (final ServerSocket server = new ServerSocket(0)) {
			// each connection gets the first bytes of a reply with a 100-byte body, then closes
			Thread peer = new Thread(() -> {
				while (!server.isClosed()) {
					try (Socket s = server.accept()) {
						s.getInputStream().read(new byte[1024]);
						s.getOutputStream().write(new byte[] { '{', 0x5b, 0x0b, 0, 0, 100, 0, 1, 2 });
					} catch (Exception closed) {
					}
				}
			});
			peer.start();
			openExpectingTheRetryMessage("127.0.0.1:" + server.getLocalPort());
		}
	}
}
