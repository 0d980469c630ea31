package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.loaded;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.next;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.row;
import static com.renvinix.MainActivityAMC.FundQueryTest.query;
import static com.renvinix.MainActivityAMC.FundQueryTest.rowWith;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.AccountModifiQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.PastDetailQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.RedWayHistoryQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.TodayDetailQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.TradeConfirmQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.TradeHistoryQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.TransferFundQueryActivity;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.myView.WheelView;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The history queries of the account home's 交易查询 list (requests, confirmations, dividends,
 * account changes, capital movements) on 张三's records.
 */
@RunWith(RobolectricTestRunner.class)
public class FundQueryHistoryTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
		UserSession.tradeAccountNo = "";
	}

	/** The json handed to the detail page a row of the list opens, after checking the page. */
	static String detail(Activity screen, ListView list, int position, String page) {
		shadowOf(list).performItemClick(position);
		MagusWebViewActivity detail = follow(screen, MagusWebViewActivity.class);
		assertEquals("file:///android_asset/fundTransacions/html/fundQuery/" + page, detail.getIntent().getStringExtra("path"));
		return detail.getIntent().getStringExtra("json");
	}

	/** The content of the latest popup (the filter panel or a picker). */
	static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Taps a date button of the filter panel, turns the wheels to the day and confirms. */
	static void pickDate(View panel, int button, LocalDate day) {
		panel.findViewById(button).performClick();
		View picker = popup();
		((WheelView) picker.findViewById(R.id.single_wheel1)).setCurrentItem(day.getYear() - 1970);
		((WheelView) picker.findViewById(R.id.single_wheel2)).setCurrentItem(day.getMonthValue() - 1);
		((WheelView) picker.findViewById(R.id.single_wheel3)).setCurrentItem(day.getDayOfMonth() - 1);
		picker.findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
	}

	@Test
	public void aPurchaseMadeInTheAppHeadsTheRequestHistoryAndOpensItsDetails() throws Exception {
		FundQueryTest.buyBond();
		TradeHistoryQueryActivity history = query(2, TradeHistoryQueryActivity.class);
		ListView list = loaded(history, R.id.queryHistoryList);
		// the purchase, then the earlier requests of the month
		assertTrue(row(list, 0), row(list, 0).matches("申购\\|\\d{4}-\\d{2}-\\d{2}\\|远航稳健债券\\|.*"));
		assertTrue(rowWith(list, "申购|" + LocalDate.now().minusDays(10)).contains("|远航货币A|"));
		assertTrue(rowWith(list, "赎回|" + LocalDate.now().minusDays(20)).contains("|远航稳健债券|"));
		assertEquals("第1页", text(history, R.id.currentPageIndex));
		String json = detail(history, list, 0, "historical_trading_details.html");
		assertTrue(json, json.contains("\"applicationAmount\":\"1,000.00\"") && json.contains("\"taConfirmStateName\":\"未确认\""));
	}

	@Test
	public void confirmationsFollowTheIntervalTabsAndTheirDetailsShowTheConfirmedShares() throws Exception {
		TradeConfirmQueryActivity confirms = query(3, TradeConfirmQueryActivity.class);
		ListView list = loaded(confirms, R.id.queryHistoryList);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(rowWith(list, "远航稳健债券").startsWith("赎回确认|"));
		// the last year also holds the subscription of 200 days ago
		confirms.findViewById(R.id.queryInterval3Btn).performClick();
		waitUntil("a year of confirmations", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		assertTrue(rowWith(list, "远航科技").startsWith("认购确认|"));
		int money = 0;
		while (!row(list, money).contains("远航货币A")) {
			money++;
		}
		// 2,000.00 of the money fund: no fee, NAV 1.0000
		String json = detail(confirms, list, money, "trade_confirmations_details.html");
		assertTrue(json, json.contains("\"confirmVolume\":\"2,000.00\"") && json.contains("\"commision\":\"0.00\""));
	}

	@Test
	public void theCustomRangeFiltersByFundAndAStartAfterTheEndIsRefused() throws Exception {
		TradeConfirmQueryActivity confirms = query(3, TradeConfirmQueryActivity.class);
		ListView list = loaded(confirms, R.id.queryHistoryList);
		waitUntil("the picker options", () -> !DatePickerDialogs.isOptionsMissing());
		confirms.findViewById(R.id.queryIntervalOptionBtn).performClick();
		View panel = popup();
		LocalDate today = LocalDate.now();
		// the last year, 远航货币A (the third fund after 全部基金)
		panel.findViewById(R.id.serch_1_value).performClick();
		View wheel = popup();
		((WheelView) wheel.findViewById(R.id.fund_name)).setCurrentItem(3);
		wheel.findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
		panel.findViewById(R.id.tv_onconfirmededit).performClick();
		waitUntil("the money fund's confirmation", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertTrue(row(list, 0), row(list, 0).startsWith("申购确认|") && row(list, 0).contains("远航货币A"));
		String range = text(confirms, R.id.timeOnOnQueryType);
		assertTrue(range, range.matches(today.getYear() - 1 + "-\\d{2}-\\d{2}至\\d{4}-\\d{2}-\\d{2}"));

		// an end date before the start: refused, the list stays (a tapped tab takes taps again after a second)
		View option = confirms.findViewById(R.id.queryIntervalOptionBtn);
		waitUntil("the option button", option::hasOnClickListeners);
		option.performClick();
		panel = popup();
		pickDate(panel, R.id.serch_1_text, today.minusDays(1));
		pickDate(panel, R.id.serch_1_text_1, today.minusDays(2));
		panel.findViewById(R.id.tv_onconfirmededit).performClick();
		assertTrue(FundTradingTest.dialogText().contains("起始日期不能晚于终止日期"));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(range, text(confirms, R.id.timeOnOnQueryType));
	}

	@Test
	public void dividendsOfThreeMonthsShowCashAndReinvestment() throws Exception {
		RedWayHistoryQueryActivity dividends = query(4, RedWayHistoryQueryActivity.class);
		ListView list = loaded(dividends, R.id.queryHistoryList);
		assertEquals(1, list.getAdapter().getCount());
		dividends.findViewById(R.id.queryInterval2Btn).performClick();
		waitUntil("three months of dividends", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertTrue(row(list, 0), row(list, 0).matches("现金分红\\|\\d{4}-\\d{2}-\\d{2}\\|远航成长混合\\|0.25\\|"));
		assertTrue(row(list, 1), row(list, 1).startsWith("红利再投资|"));
		// 5,000 shares × 0.12 / 10 = 60.00 yuan, reinvested at NAV 1.08
		String json = detail(dividends, list, 1, "dividend_history_details.html");
		assertTrue(json, json.contains("\"dividendInvestmentVolume\":\"55.55\""));
	}

	@Test
	public void accountChangesOfTheTradingAccountAndOfTheBankCards() throws Exception {
		AccountModifiQueryActivity changes = query(5, AccountModifiQueryActivity.class);
		ListView list = loaded(changes, R.id.queryHistoryList);
		assertTrue(rowWith(list, "修改通讯地址").length() > 0);
		changes.findViewById(R.id.bankAccountButton).performClick();
		waitUntil("the bank card changes", () -> list.getAdapter() != null && rowWith(list, "增加银行卡").length() > 0);
		assertTrue(row(list, 0), row(list, 0).contains("增加银行卡|建设银行|张三"));
		changes.findViewById(R.id.queryInterval2Btn).performClick();
		waitUntil("three months of bank card changes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertTrue(row(list, 1), row(list, 1).contains("变更银行卡|工商银行"));
	}

	@Test
	public void aPaymentAccountShowsTodaysAndEarlierMovements() throws Exception {
		TransferFundQueryActivity accounts = query(6, TransferFundQueryActivity.class);
		ListView list = loaded(accounts, R.id.query_transfer_list);
		assertEquals(3, list.getAdapter().getCount());
		View icbc = list.getAdapter().getView(0, null, list);
		assertTrue(row(list, 0), row(list, 0).startsWith("工商银行|622***0123|") && row(list, 0).endsWith("往日|当日|"));

		icbc.findViewById(R.id.amc_transfer_fund_transfer_btn_transfer_out).performClick();
		TodayDetailQueryActivity today = follow(accounts, TodayDetailQueryActivity.class);
		ListView moves = loaded(today, R.id.transferAccountList);
		assertEquals("转账存入|09:05:00||2,000.00|", rowWith(moves, "转账存入"));
		assertTrue(rowWith(moves, "申购扣款").contains("远航稳健债券|479.50"));
		int deposit = 0;
		while (!row(moves, deposit).startsWith("转账存入")) {
			deposit++;
		}
		assertTrue(detail(today, moves, deposit, "transfer_accounts_details.html").contains("\"applicationAmount\":\"2,000.00\""));

		icbc.findViewById(R.id.amc_transfer_fund_transfer_btn_transfer_in).performClick();
		PastDetailQueryActivity past = follow(accounts, PastDetailQueryActivity.class);
		ListView earlier = loaded(past, R.id.queryHistoryList);
		assertEquals(1, earlier.getAdapter().getCount());
		assertTrue(row(earlier, 0), row(earlier, 0).startsWith("转账存入|") && row(earlier, 0).contains("1,000.00"));
		past.findViewById(R.id.queryInterval3Btn).performClick();
		waitUntil("the usage", () -> earlier.getAdapter() != null && rowWith(earlier, "申购扣款").length() > 0);
		assertTrue(row(earlier, 0), row(earlier, 0).matches("申购扣款\\|\\d{4}-\\d{2}-\\d{2}\\|远航成长混合\\|+1,000.00\\|"));
	}
}
