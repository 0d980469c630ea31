package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.loaded;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.next;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.row;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.type;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MyAccountHomeActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.ChannelFundListActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.DayTradingQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.FundShareQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.RegularFixedPurchaseHistoryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.RegularFixedPurchaseQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecPurchaseApplyActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecognizePurchaseConfirmActivity;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The trading queries from the account home's 交易查询 list, on the logged-in customer's records.
 */
@RunWith(RobolectricTestRunner.class)
public class FundQueryTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
		UserSession.tradeAccountNo = "";
	}

	/** Logs in (张三, T000001) and taps the query list's item. */
	static <T extends Activity> T query(int item, Class<T> screen) throws Exception {
		MyAccountHomeActivity home = FundTradingTest.accountHome("110101198001010011", "111111");
		home.findViewById(R.id.btn_conversion).performClick();
		FundTransactionsListActivity list = follow(home, FundTransactionsListActivity.class);
		shadowOf((ListView) list.findViewById(R.id.list_fundtrading_item)).performItemClick(item);
		return follow(list, screen);
	}

	/** The row of the list holding the text, as its texts. */
	static String rowWith(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (row(list, i).contains(text)) {
				return row(list, i);
			}
		}
		return "";
	}

	/** The shares of 远航稳健债券 that the by-fund tab shows. */
	static BigDecimal bondShares() throws Exception {
		FundShareQueryActivity shares = query(0, FundShareQueryActivity.class);
		ListView list = loaded(shares, R.id.listView1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row(list, i).contains("远航稳健债券")) {
				String text = ((TextView) row.findViewById(R.id.TV_fund_share_query_list_item_share)).getText().toString();
				return new BigDecimal(text.replace(",", ""));
			}
		}
		return BigDecimal.ZERO;
	}

	/** 申购 1000 yuan of 远航稳健债券 through the trading list; returns its request id. */
	static String buyBond() throws Exception {
		RecPurchaseApplyActivity apply = FundBuyRedeemTest.purchaseForm();
		type(apply, R.id.amountInput, "1000");
		apply.findViewById(R.id.purch_fund_appy_btn).performClick();
		RecognizePurchaseConfirmActivity confirm = next(apply, RecognizePurchaseConfirmActivity.class);
		type(confirm, R.id.passwordView, "111111");
		confirm.findViewById(R.id.btnConfirm).performClick();
		return FixedPlanTest.json(next(confirm, MagusWebViewActivity.class)).getString("tradeRequestId");
	}

	@Test
	public void aPurchaseMadeInTheAppShowsInTheSharesAndTodaysRequests() throws Exception {
		BigDecimal before = bondShares();
		String requestId = buyBond();
		// (1000 - 8.00 fee) / NAV 1.08 = 918.51 shares more
		assertEquals(before.add(new BigDecimal("918.51")), bondShares());

		DayTradingQueryActivity today = query(1, DayTradingQueryActivity.class);
		ListView list = loaded(today, R.id.common_return_listView);
		// newest first: the purchase, and the data file's redemption of this morning (at 00:00:00)
		assertTrue(row(list, 0), row(list, 0).startsWith("申购|") && row(list, 0).contains("远航稳健债券"));
		String dataRow = rowWith(list, "00:00:00");
		assertTrue(dataRow, dataRow.startsWith("赎回|") && dataRow.contains("远航成长混合"));
		shadowOf(list).performItemClick(0);
		MagusWebViewActivity detail = follow(today, MagusWebViewActivity.class);
		assertEquals("file:///android_asset/fundTransacions/html/fundQuery/transaction_details.html",
				detail.getIntent().getStringExtra("path"));
		assertTrue(detail.getIntent().getStringExtra("json").contains("\"applicationAmount\":\"1,000.00\""));
		assertEquals(requestId, FixedPlanTest.json(detail).getString("tradeRequestId"));
	}

	@Test
	public void sharesByChannelOpenTheChannelsFunds() throws Exception {
		FundShareQueryActivity shares = query(0, FundShareQueryActivity.class);
		loaded(shares, R.id.listView1);
		shares.findViewById(R.id.fundpage2).performClick();
		ListView channels = (ListView) shares.findViewById(R.id.listView1);
		waitUntil("the channels", () -> rowWith(channels, "网上直销").length() > 0);
		shadowOf(channels).performItemClick(0);
		Intent next = shadowOf(shares).peekNextStartedActivity();
		ChannelFundListActivity funds = follow(shares, ChannelFundListActivity.class);
		ListView list = (ListView) funds.findViewById(R.id.fundListview);
		assertTrue(list.getAdapter().getCount() > 0);
		assertTrue(next.getStringExtra("json"), row(list, 0).contains("远航"));
	}

	@Test
	public void fixedPlansListThePlansAndARowOpensItsPagedExecutions() throws Exception {
		RegularFixedPurchaseQueryActivity plans = query(8, RegularFixedPurchaseQueryActivity.class);
		ListView list = loaded(plans, R.id.amc_regular_fixed_purchase_listview);
		String plan = rowWith(list, "000101");
		assertTrue(plan, plan.contains("网上直销") || plan.contains("银行"));
		shadowOf(list).performItemClick(0);
		Intent next = shadowOf(plans).getNextStartedActivity();
		assertEquals(RegularFixedPurchaseHistoryActivity.class.getName(), next.getComponent().getClassName());
		RegularFixedPurchaseHistoryActivity runs = Robolectric.buildActivity(RegularFixedPurchaseHistoryActivity.class, next).setup().get();
		ListView executions = loaded(runs, R.id.transferAccountList);
		assertTrue(row(executions, 0), row(executions, 0).matches("\\d{4}-\\d{2}-\\d{2}\\|.*扣款成功\\|.*"));
		assertEquals("第1页", text(runs, R.id.currentPageIndex));
		// no page before the first: refused without a call
		runs.findViewById(R.id.queryPrevPageBtn).performClick();
		assertTrue(FundTradingTest.dialogText().contains("您已经到达第一页"));
		assertEquals("第1页", text(runs, R.id.currentPageIndex));
	}
}
