package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.CreditCardPlanTest.card;
import static com.renvinix.MainActivityAMC.CreditCardPlanTest.cards;
import static com.renvinix.MainActivityAMC.CreditCardPlanTest.pick;
import static com.renvinix.MainActivityAMC.FixedPlanTest.json;
import static com.renvinix.MainActivityAMC.FixedPlanTest.page;
import static com.renvinix.MainActivityAMC.FixedPlanTest.planList;
import static com.renvinix.MainActivityAMC.FixedPlanTest.tap;
import static com.renvinix.MainActivityAMC.FundTradingTest.accountHome;
import static com.renvinix.MainActivityAMC.FundTradingTest.dialogText;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFinanceBalanceActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFinanceBalanceActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Balance-retention plans from the 定期交易 list: set one up, modify one, delete one.
 */
@RunWith(RobolectricTestRunner.class)
public class BalancePlanTest {

	@Before
	public void setUp() throws Exception {
		FixedPlanTest.resetApp();
	}

	/** The plan list's item, opened on the account home's 定期交易 list. */
	static FundTransactionsListActivity item(int position) throws Exception {
		FundTransactionsListActivity list = planList(accountHome("110101198001010011", "111111"));
		shadowOf((ListView) list.findViewById(R.id.list_fundtrading_item)).performItemClick(position);
		return list;
	}

	/** Submits the form and follows the confirmation page's link to the result page. */
	static MagusWebViewActivity submit(NewFinanceBalanceActivity form, String amount, String link) throws Exception {
		((EditText) form.findViewById(R.id.amount)).setText(amount);
		form.findViewById(R.id.submit).performClick();
		MagusWebViewActivity confirm = page(form);
		tap(confirm, link);
		return page(confirm);
	}

	@Test
	public void aPlanIsModifiedAndAnotherDeleted() throws Exception {
		FundTransactionsListActivity list = item(7);
		ManagerFinanceBalanceActivity manager = follow(list, ManagerFinanceBalanceActivity.class);
		int count = cards(manager).getAdapter().getCount();
		shadowOf(cards(manager)).performItemClick(0);
		MagusWebViewActivity details = page(manager);
		assertEquals("每月10日", json(details).getString("tradeName"));

		tap(details, "balanceFinancial_update_reimbursement");
		NewFinanceBalanceActivity form = follow(details, NewFinanceBalanceActivity.class);
		assertEquals("每月10日", text(form, R.id.basic_top_btn_rigth));
		MagusWebViewActivity result = submit(form, "8000", "balanceFinancialUpdateSubscribeInfo_confirmations");
		assertEquals("余额理财计划已变更。", json(result).getString("respMsg"));
		tap(result, "manage_result");
		ManagerFinanceBalanceActivity changed = follow(result, ManagerFinanceBalanceActivity.class);
		assertEquals("8000", card(changed, cards(changed), 0).getString("amount"));

		shadowOf(cards(changed)).performItemClick(1);
		details = page(changed);
		tap(details, "balanceFinancial_delete_reimbursement");
		MagusWebViewActivity stop = page(details);
		tap(stop, "balanceFinancialStopSubscribeInfo_confirmations");
		result = page(stop);
		assertEquals("余额理财计划已删除。", json(result).getString("respMsg"));
		tap(result, "manage_result");
		ManagerFinanceBalanceActivity after = follow(result, ManagerFinanceBalanceActivity.class);
		waitUntil("one plan fewer", () -> cards(after).getAdapter().getCount() == count - 1);
	}

	/** The 新增余额理财 item: the plan list opens and the form above it. */
	static NewFinanceBalanceActivity newPlanForm() throws Exception {
		FundTransactionsListActivity list = item(6);
		waitUntil("the form", () -> shadowOf(list).peekNextStartedActivity() != null);
		NewFinanceBalanceActivity form = follow(list, NewFinanceBalanceActivity.class);
		assertEquals(ManagerFinanceBalanceActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		waitUntil("the channels", () -> text(form, R.id.channel_spinner).length() > 0);
		return form;
	}

	@Test
	public void aNewPlanWithMonthlyDaysJoinsTheList() throws Exception {
		// a first form's pick, then the second form's wheel answers the second form
		pick(newPlanForm().findViewById(R.id.channel_spinner), 0);
		NewFinanceBalanceActivity form = newPlanForm();
		assertEquals("远航货币市场基金A", text(form, R.id.fundName));
		pick(form.findViewById(R.id.channel_spinner), 1);
		assertEquals("建设银行快捷支付(尾号5678)", text(form, R.id.channel_spinner));
		form.findViewById(R.id.basic_top_btn_rigth).performClick();
		PopupWindow days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) days.getContentView().findViewById(R.id.select_day_of_month_grid);
		grid.performItemClick(null, 2, 2);
		days.getContentView().findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
		assertEquals("每月3日", text(form, R.id.basic_top_btn_rigth));

		MagusWebViewActivity result = submit(form, "3000", "balanceFinancialAdd_confirmations");
		assertEquals("余额理财计划已设定。", json(result).getString("respMsg"));
		tap(result, "balance_result");
		ManagerFinanceBalanceActivity manager = follow(result, ManagerFinanceBalanceActivity.class);
		ListView rows = cards(manager);
		JSONObject made = card(manager, rows, rows.getAdapter().getCount() - 1);
		assertEquals("3000", made.getString("amount"));
		assertEquals("3", made.getString("tradeDate"));
		assertEquals("PA0102", made.getString("trustChannelID"));
	}

	@Test
	public void aPlanWithoutDaysIsRefused() throws Exception {
		NewFinanceBalanceActivity form = newPlanForm();
		((EditText) form.findViewById(R.id.amount)).setText("3000");
		form.findViewById(R.id.submit).performClick();
		assertTrue(dialogText().contains(form.getString(R.string.xzyelc_title3)));
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
