package com.renvinix.MainActivityAMC.AccountQueries;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountLoginTest.dialogMessage;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.logIn;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.nextIntent;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.MainActivity;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.myView.PieChartView;
import com.renvinix.myView.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Account queries after login: the balance group's four tabs, their details and leaving it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBalanceTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
	}

	/** Home › account query › login, then the balance group the login opens. */
	static BaseCurrentBalanceActivityGroup openBalance(String account, String password) throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		logIn(login, account, password);
		Intent balance = nextIntent(login);
		return Robolectric.buildActivity(BaseCurrentBalanceActivityGroup.class, balance).setup().get();
	}

	/** The screen shown in the tab, by the local id the group starts it under. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(BaseCurrentBalanceActivityGroup group, String id) {
		return (T) group.getLocalActivityManager().getActivity(id);
	}

	/** The list with that id in the group's current tab, once it shows rows. */
	static ListView list(Activity screen, int id) throws Exception {
		waitUntil("list", () -> {
			ListView list = (ListView) screen.findViewById(id);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
		});
		return (ListView) screen.findViewById(id);
	}

	/** The texts of the given views in each row the list shows. */
	static List<String> rows(ListView list, int... ids) throws Exception {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder text = new StringBuilder();
			for (int id : ids) {
				text.append(text.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
			}
			rows.add(text.toString());
		}
		return rows;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void balanceListsEachFundAndChartsItsShareOfTheTotal() throws Exception {
		String[][] customers = { { "880000000101", "123456" }, { "880000000106", "666666" } };
		String[][] expected = {
				{ "远航成长混合|12964.00|7000.00", "远航稳健债券|11035.00|10000.00", "远航货币A|3000.00|3000.00" },
				{ "远航货币A|8000.00|8000.00", "远航沪深300指数|3824.00|4000.00" } };
		String[] byAgentOfFirstFund = { "远航基金直销中心|5000.00,中国工商银行|2000.00", "远航基金直销中心|8000.00" };
		for (int c = 0; c < customers.length; c++) {
			BaseCurrentBalanceActivityGroup group = openBalance(customers[c][0], customers[c][1]);
			CurrentBalanceActivity balance = tab(group, "A");
			List<String> shown = rows(list(balance, R.id.balance_list_view), R.id.fund_name_t1, R.id.fund_totalmoney, R.id.fund_fundtotal);
			for (int i = 0; i < shown.size(); i++) {
				shown.set(i, shown.get(i).replace("\n", ""));
			}
			assertEquals(java.util.Arrays.asList(expected[c]), shown);

			balance.findViewById(R.id.chart_tab_button).performClick();
			ViewGroup chartLayout = (ViewGroup) balance.findViewById(R.id.line_chart_layout);
			float[] angles = ReflectionHelpers.getField((PieChartView) chartLayout.getChildAt(0), "angles");
			List<String> weights = rows(list(balance, R.id.participation_detail_list), R.id.percentage);
			float sum = 0;
			for (int i = 0; i < angles.length; i++) {
				// slices are the weights, largest first, shown beside them in the same order
				assertEquals(Float.parseFloat(weights.get(i).replace("%", "")) * 3.6f, angles[i], 0.01f);
				sum += angles[i];
			}
			assertEquals(360f, sum, 0.1f);
			assertEquals(expected[c].length, angles.length);

			balance.findViewById(R.id.list_tab_button).performClick();
			list(balance, R.id.balance_list_view).performItemClick(null, 0, 0);
			CurrentBalanceDetailsActivity details = Robolectric
					.buildActivity(CurrentBalanceDetailsActivity.class, nextIntent(balance)).setup().get();
			assertEquals(expected[c][0].split("\\|")[1], text(details, R.id.fund_acc_bal));
			List<String> byAgent = rows(list(details, R.id.current_balance_details_list), R.id.org_name,
					R.id.org_fund_totla);
			assertEquals(byAgentOfFirstFund[c], String.join(",", byAgent));
		}
	}

	@Test
	public void detailsWithoutASelectedFundOpenWithoutRows() throws Exception {
		// as when the screen is recreated in a new process, before any balance was picked
		QueryResultHolder.getInstance(null).setCurrentBalance(null);
		CurrentBalanceDetailsActivity details = Robolectric.buildActivity(CurrentBalanceDetailsActivity.class).setup().get();
		assertEquals(null, ((ListView) details.findViewById(R.id.current_balance_details_list)).getAdapter());
	}

	/** Waits until the view shows that text. */
	static void waitForText(Activity screen, int id, String expected) throws Exception {
		waitUntil(expected, () -> expected.equals(text(screen, id)));
	}

	@Test
	public void profitAndLossOfFundsHeldRedeemedAndAll() throws Exception {
		BaseCurrentBalanceActivityGroup group = openBalance("880000000101", "123456");
		group.findViewById(R.id.loss_tab_btn).performClick();
		LossQueriesActivity loss = tab(group, "b");
		waitForText(loss, R.id.loss_queries_all_cost, "25100.00");
		assertEquals("26999.00|1899.00|7.57%", text(loss, R.id.loss_queries_all_amount) + "|"
				+ text(loss, R.id.loss_queries_all_income) + "|" + text(loss, R.id.loss_queries_all_volume));
		assertEquals(java.util.Arrays.asList("远航成长混合|1064.00", "远航稳健债券|835.00", "远航货币A|0.00"),
				rows(list(loss, R.id.currentBalanceExitListView), R.id.name_text, R.id.income_text));

		loss.findViewById(R.id.currentBalanceExitButton1).performClick();
		waitForText(loss, R.id.loss_queries_all_cost, "9316.58");
		assertEquals("9328.14|11.56|0.12%", text(loss, R.id.loss_queries_all_amount) + "|"
				+ text(loss, R.id.loss_queries_all_income) + "|" + text(loss, R.id.loss_queries_all_volume));
		assertEquals("远航沪深300指数|-180.00", rows(list(loss, R.id.currentBalanceExitListView), R.id.name_text, R.id.income_text).get(3).replace("\n", ""));

		loss.findViewById(R.id.currentBalanceExitButton2).performClick();
		waitForText(loss, R.id.loss_queries_all_income, "9328.14"); // redeemed in all
		assertEquals("292.17|1910.56|5.55%", text(loss, R.id.loss_queries_all_volume) + "|"
				+ text(loss, R.id.loss_queries_all_income_total) + "|" + text(loss, R.id.loss_queries_all_volume_total));
		list(loss, R.id.currentBalanceExitListView).performItemClick(null, 0, 0);
		LossQueriesDetailsActivity details = Robolectric.buildActivity(LossQueriesDetailsActivity.class, nextIntent(loss)).setup().get();
		assertEquals("1141.08|12964.00|132.88|1032.64", text(details, R.id.loss_queries_detail_income) + "|"
				+ text(details, R.id.loss_queries_detail_data_one) + "|" + text(details, R.id.loss_queries_detail_data_three) + "|"
				+ text(details, R.id.loss_queries_detail_data_five));

		BaseCurrentBalanceActivityGroup other = openBalance("880000000106", "666666");
		other.findViewById(R.id.loss_tab_btn).performClick();
		LossQueriesActivity otherLoss = tab(other, "b");
		waitForText(otherLoss, R.id.loss_queries_all_cost, "12200.00");
		assertEquals("-376.00|-3.08%", text(otherLoss, R.id.loss_queries_all_income) + "|" + text(otherLoss, R.id.loss_queries_all_volume));
	}

	/** The business, date and fund columns of the trades shown. */
	static List<String> trades(TransactionDetailsActivity screen) throws Exception {
		return rows(list(screen, R.id.listview), R.id.table_row_business_name, R.id.trustdate, R.id.table_row_fund_name);
	}

	static String daysAgo(int days) {
		return java.time.LocalDate.now().minusDays(days).toString();
	}

	@Test
	public void confirmedTradesByPeriodPageAndFund() throws Exception {
		BaseCurrentBalanceActivityGroup group = openBalance("880000000101", "123456");
		group.findViewById(R.id.transaction_tab_btn).performClick();
		TransactionDetailsActivity trades = tab(group, "c");
		assertEquals(java.util.Arrays.asList("赎回|" + daysAgo(5) + "|远航货币A", "申购|" + daysAgo(10) + "|远航货币A",
				"赎回|" + daysAgo(15) + "|远航成长混合", "申购|" + daysAgo(20) + "|远航成长混合"), trades(trades));

		trades.findViewById(R.id.sixmonth).performClick();
		waitUntil("six months", () -> trades(trades).size() == 8);

		trades.findViewById(R.id.birth).performClick();
		waitUntil("since inception", () -> trades(trades).size() == 10);
		assertEquals("共2页", text(trades, R.id.total_page));
		trades.findViewById(R.id.nextPage).performClick();
		waitUntil("page 2", () -> trades(trades).size() == 2);
		assertEquals("第2页", text(trades, R.id.page));
		assertEquals("认购|" + daysAgo(400) + "|远航成长混合", trades(trades).get(1));

		// a year back to today, one fund
		trades.findViewById(R.id.filter).performClick();
		trades.mainPopup.getContentView().findViewById(R.id.fundName).performClick();
		WheelView funds = (WheelView) trades.pickerPopup.getContentView().findViewById(R.id.fundWheel);
		funds.setCurrentItem(java.util.Arrays.asList(trades.fundNames).indexOf("远航稳健债券"));
		trades.pickerPopup.getContentView().findViewById(R.id.submit).performClick();
		trades.mainPopup.getContentView().findViewById(R.id.filterOk).performClick();
		waitUntil("one fund", () -> trades(trades).size() == 3);
		assertEquals(java.util.Arrays.asList("赎回|" + daysAgo(60) + "|远航稳健债券", "申购|" + daysAgo(100) + "|远航稳健债券",
				"申购|" + daysAgo(280) + "|远航稳健债券"), trades(trades));

		list(trades, R.id.listview).performItemClick(null, 1, 1);
		TransactionDividendDetailsActivity details = Robolectric
				.buildActivity(TransactionDividendDetailsActivity.class, nextIntent(trades)).setup().get();
		assertEquals("申购|2000.00|1990.05|1.1056|9.95", text(details, R.id.business_type_title) + "|"
				+ text(details, R.id.panel_value_1) + "|" + text(details, R.id.panel_value_2) + "|"
				+ text(details, R.id.panel_value_3) + "|" + text(details, R.id.panel_value_4));
	}

	@Test
	public void filterRefusesAStartAfterTheEnd() throws Exception {
		BaseCurrentBalanceActivityGroup group = openBalance("880000000101", "123456");
		group.findViewById(R.id.transaction_tab_btn).performClick();
		TransactionDetailsActivity trades = tab(group, "c");
		List<String> shown = trades(trades);
		trades.findViewById(R.id.filter).performClick();
		trades.mainPopup.getContentView().findViewById(R.id.filterEndTime).performClick();
		((WheelView) trades.pickerPopup.getContentView().findViewById(R.id.yearWheel)).setCurrentItem(0); // 1970
		trades.pickerPopup.getContentView().findViewById(R.id.submit).performClick();
		trades.mainPopup.getContentView().findViewById(R.id.filterOk).performClick();
		assertEquals("开始日期不能晚于结束日期", dialogMessage());
		assertTrue(trades.mainPopup.isShowing());
		assertEquals(shown, trades(trades));
	}

	@Test
	public void dividendsSinceInceptionOrLastSixMonths() throws Exception {
		BaseCurrentBalanceActivityGroup group = openBalance("880000000101", "123456");
		group.findViewById(R.id.dividend_tab_btn).performClick();
		DividendHistoryActivity dividends = tab(group, "d");
		int[] columns = { R.id.dividendhistory, R.id.dividendhistory1, R.id.dividendhistory2 };
		assertEquals(5, rows(list(dividends, R.id.listview), columns).size());

		dividends.findViewById(R.id.sixmonth).performClick();
		waitUntil("six months", () -> rows(list(dividends, R.id.listview), columns).size() == 2);
		assertEquals(java.util.Arrays.asList("红利再投资|" + daysAgo(30) + "|远航货币A", "现金分红|" + daysAgo(90) + "|远航成长混合"),
				rows(list(dividends, R.id.listview), columns));
		list(dividends, R.id.listview).performItemClick(null, 0, 0);
		TransactionDividendDetailsActivity details = Robolectric
				.buildActivity(TransactionDividendDetailsActivity.class, nextIntent(dividends)).setup().get();
		assertEquals("7.50|7.50|0.00|" + daysAgo(30), text(details, R.id.panel_value_1) + "|" + text(details, R.id.panel_value_2) + "|"
				+ text(details, R.id.panel_value_3) + "|" + text(details, R.id.panel_value_5));
	}

	@Test
	public void backAsksBeforeLeavingForHome() throws Exception {
		BaseCurrentBalanceActivityGroup group = openBalance("880000000106", "666666");
		CurrentBalanceActivity balance = tab(group, "A");
		// the dialog is built on the group, which Robolectric's getParent() gives only once set
		shadowOf(balance).setParent(group);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		balance.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog stay = waitForDialog();
		assertEquals("确定退出账户查询吗？", shadowOf(stay).getMessage().toString());
		press(stay, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(shadowOf(balance).peekNextStartedActivity() == null && !balance.isFinishing());

		balance.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent home = nextIntent(balance);
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
