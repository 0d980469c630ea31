package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.FixedPlanTest.json;
import static com.renvinix.MainActivityAMC.FixedPlanTest.page;
import static com.renvinix.MainActivityAMC.FixedPlanTest.tap;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.follows;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.loaded;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.next;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.result;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.row;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.type;
import static com.renvinix.MainActivityAMC.FundQueryTest.query;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.AppointmentRedemptionHistoryQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.CreditCardQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.FinanceBalanceQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.FixedLimitTransformHistoryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.FixedLimitTransformQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.AppointmentRedemptionActivityGroup;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.AppointmentRedemptionEndActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.AppointmentRedemptionNewActivity;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The plan-record queries of the account home's 交易查询 list: planned-redemption executions,
 * conversion plans and their executions, credit-card repayments and balance-plan records.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanRecordQueryTest {

	@Before
	public void setUp() throws Exception {
		FixedPlanTest.resetApp();
	}

	/** The detail page a row opens: its asset and the json it is handed. */
	static JSONObject details(Activity screen, ListView list, int row, String file) throws Exception {
		shadowOf(list).performItemClick(row);
		MagusWebViewActivity page = follow(screen, MagusWebViewActivity.class);
		assertEquals("file:///android_asset/fundTransacions/html/fundQuery/" + file, page.getIntent().getStringExtra("path"));
		return json(page);
	}

	/** The index of the first row holding all the texts. */
	static int indexWith(ListView list, String... texts) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (Arrays.stream(texts).allMatch(row(list, i)::contains)) {
				return i;
			}
		}
		throw new AssertionError("no row with " + String.join(", ", texts));
	}

	/** The date a row shows. */
	static String date(String row) {
		Matcher m = Pattern.compile("\\d{4}-\\d{2}-\\d{2}").matcher(row);
		assertTrue(row, m.find());
		return m.group();
	}

	@Test
	public void aPlannedRedemptionBookedAndStoppedInTheAppShowsAboveTheExecutedOnes() throws Exception {
		AppointmentRedemptionActivityGroup group = RedeemPlanTest.plans("110101198001010011", "111111");
		AppointmentRedemptionNewActivity form = RedeemPlanTest.newTab(group);
		type(form, R.id.editTextShare, "300");
		form.findViewById(R.id.redientcommit).performClick();
		MagusWebViewActivity confirm = follows(next(form, MagusWebViewActivity.class), "add_appointment_redemption_confirmations.html", "");
		result(confirm, "add_appointment_redemption_result.html", "\"volume\":\"300.00\"");
		AppointmentRedemptionEndActivity ends = RedeemPlanTest.endTab(group);
		ListView inForce = loaded(ends, R.id.amc_set_appointment_redemption_list_view);
		inForce.getAdapter().getView(indexWith(inForce, "300.00"), null, inForce).findViewById(R.id.amc_btn_revoke).performClick();
		confirm = follows(next(ends, MagusWebViewActivity.class), "end_appointment_redemption_confirmations.html", "");
		result(confirm, "end_appointment_redemption_result.html", "\"confirmStateName\":\"已终止\"");

		AppointmentRedemptionHistoryQueryActivity runs = query(7, AppointmentRedemptionHistoryQueryActivity.class);
		ListView list = loaded(runs, R.id.common_return_listView);
		int booked = indexWith(list, LocalDate.now().plusDays(1).toString(), "300.00");
		int executed = indexWith(list, "2026-10-20", "1,000.00");
		assertTrue(booked < executed);
		assertEquals("已终止", details(runs, list, booked, "appointment_redemption_history_details.html").getString("confirmStateName"));
		JSONObject done = details(runs, list, executed, "appointment_redemption_history_details.html");
		assertEquals("已执行", done.getString("confirmStateName"));
		assertEquals("建设银行-****4321", done.getString("bankNameOrNumber"));
	}

	@Test
	public void conversionPlansOpenTheirExecutionsPageByPageToTheLast() throws Exception {
		FixedLimitTransformQueryActivity plans = query(9, FixedLimitTransformQueryActivity.class);
		ListView list = loaded(plans, R.id.common_return_listView);
		assertTrue(row(list, 0), row(list, 0).contains("远航货币市场基金A") && row(list, 0).contains("远航稳健增长混合"));
		shadowOf(list).performItemClick(0);
		FixedLimitTransformHistoryActivity runs = next(plans, FixedLimitTransformHistoryActivity.class);
		assertEquals("转入   远航稳健增长混合", text(runs, R.id.rightFirstLevel));
		ListView executions = loaded(runs, R.id.listView1);
		assertTrue(row(executions, 0), row(executions, 0).matches("\\d{4}-\\d{2}-(01|15)\\|.*\\|转换成功.*"));
		assertEquals("第1页", text(runs, R.id.pageIndex));
		String first = row(executions, 0);
		int pages = Integer.parseInt(text(runs, R.id.totalPages).replaceAll("\\D", ""));
		assertTrue(text(runs, R.id.totalPages), pages >= 2);

		for (int p = 2; p <= pages; p++) {
			String shown = "第" + p + "页";
			runs.findViewById(R.id.next_button).performClick();
			waitUntil(shown, () -> shown.equals(text(runs, R.id.pageIndex)));
		}
		assertTrue(row(executions, 0).compareTo(first) < 0);
		assertEquals("转换成功", details(runs, executions, 0, "will_turn_history_details.html").getString("confirmStateName"));
		runs.findViewById(R.id.next_button).performClick();
		assertTrue(FundTradingTest.dialogText().contains("您已经到达最后一页"));
	}

	@Test
	public void aCardSetUpInTheAppShowsItsComingRepaymentAmongThePagedRecords() throws Exception {
		MagusWebViewActivity confirm = CreditCardPlanTest.submit(CreditCardPlanTest.newCardForm(), "6226000000005555", "700");
		tap(confirm, "creditCardSubscribeInfo_confirmations");
		assertEquals("信用卡还款计划已设定。", json(page(confirm)).getString("respMsg"));

		CreditCardQueryActivity records = query(10, CreditCardQueryActivity.class);
		ListView list = loaded(records, R.id.pendingList);
		assertEquals("待还款", details(records, list, indexWith(list, "***5555", "700.00"), "credit_card_details.html").getString("repaymentStatus"));
		String last = date(row(list, list.getAdapter().getCount() - 1));
		records.findViewById(R.id.nextButton).performClick();
		waitUntil("page 2", () -> "第2页".equals(text(records, R.id.pageIndex)));
		assertTrue(date(row(list, 0)).compareTo(last) <= 0);
		assertEquals("还款成功", details(records, list, 0, "credit_card_details.html").getString("repaymentStatus"));
	}

	@Test
	public void balancePlanRecordsListEachRunWithItsCard() throws Exception {
		FinanceBalanceQueryActivity records = query(11, FinanceBalanceQueryActivity.class);
		ListView list = loaded(records, R.id.pendingList);
		assertEquals("余额理财查询", records.getTitleText());
		JSONObject coming = details(records, list, 0, "balanceFinancial_details.html");
		assertEquals("待执行", coming.getString("moneyStatus"));
		assertTrue(LocalDate.parse(coming.getString("debitDate")).isAfter(LocalDate.now()));
		int last = list.getAdapter().getCount() - 1;
		JSONObject run = details(records, list, last, "balanceFinancial_details.html");
		assertEquals("已执行", run.getString("moneyStatus"));
		assertTrue(row(list, last), row(list, last).startsWith(run.getString("trustChannelName") + "|" + run.getString("debitDate")));
	}
}
