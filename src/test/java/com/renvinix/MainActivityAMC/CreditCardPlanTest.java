package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitUntil;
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

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvinix.R;
import com.renvinix.myView.WheelView;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerCreditCardActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewCreditCardActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Credit-card repayment plans from the 定期交易 list: set one up, repay from a listed card, delete one.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditCardPlanTest {

	@Before
	public void setUp() throws Exception {
		FixedPlanTest.resetApp();
	}

	static ListView cards(ManagerCreditCardActivity manager) throws Exception {
		ListView list = (ListView) manager.findViewById(R.id.ListView_fund_transactions);
		waitUntil("the cards", () -> list.getAdapter() != null);
		return list;
	}

	/** The card row's details page json. */
	static JSONObject card(ManagerCreditCardActivity manager, ListView list, int row) throws Exception {
		shadowOf(list).performItemClick(row);
		return json(follow(manager, MagusWebViewActivity.class));
	}

	/** Fills in the repayment form, submits it and returns the confirmation page. */
	static MagusWebViewActivity submit(NewCreditCardActivity form, String cardNo, String amount) throws Exception {
		waitUntil("the card info", () -> text(form, R.id.creditcard_card_username).length() > 0);
		((EditText) form.findViewById(R.id.edittext)).setText(cardNo);
		((EditText) form.findViewById(R.id.edittext2)).setText(amount);
		form.findViewById(R.id.submit).performClick();
		return page(form);
	}

	@Test
	public void aListedCardIsRepaidFromAndAnotherDeleted() throws Exception {
		FundTransactionsListActivity list = planList(accountHome("110101198001010011", "111111"));
		shadowOf((ListView) list.findViewById(R.id.list_fundtrading_item)).performItemClick(5);
		ManagerCreditCardActivity manager = follow(list, ManagerCreditCardActivity.class);
		int count = cards(manager).getAdapter().getCount();
		shadowOf(cards(manager)).performItemClick(0);
		MagusWebViewActivity details = page(manager);
		assertEquals("招商银行信用卡", json(details).getString("creditCardBankName"));
		tap(details, "creditCard_reimbursement");
		waitUntil("the form", () -> shadowOf(details).peekNextStartedActivity() != null);
		NewCreditCardActivity form = follow(details, NewCreditCardActivity.class);
		assertEquals("招商银行信用卡", text(form, R.id.spinner1));
		MagusWebViewActivity confirm = submit(form, text(form, R.id.edittext), "1500");
		assertEquals("张三", json(confirm).getString("cardHolder"));
		tap(confirm, "creditCardSubscribeInfo_confirmations");
		MagusWebViewActivity result = page(confirm);
		assertEquals("信用卡还款计划已设定。", json(result).getString("respMsg"));
		tap(result, "card_result");
		ManagerCreditCardActivity repaid = follow(result, ManagerCreditCardActivity.class);
		ListView rows = cards(repaid);
		assertEquals(count, rows.getAdapter().getCount());
		assertEquals("1500", card(repaid, rows, 0).getString("repaymentMoney"));

		rows.getAdapter().getView(1, null, rows).findViewById(R.id.manage_button_cancel).performClick();
		assertTrue(dialogText().contains("您确认删除该信用卡吗?"));
		press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);
		waitUntil("the list again", () -> shadowOf(repaid).peekNextStartedActivity() != null);
		ManagerCreditCardActivity after = follow(repaid, ManagerCreditCardActivity.class);
		assertEquals(count - 1, cards(after).getAdapter().getCount());
		assertEquals("招商银行信用卡", card(after, cards(after), 0).getString("creditCardBankName"));
	}

	/** The 定期交易 list's 新增信用卡还款 item: the card list opens and the form above it. */
	static NewCreditCardActivity newCardForm() throws Exception {
		FundTransactionsListActivity list = planList(accountHome("110101198001010011", "111111"));
		shadowOf((ListView) list.findViewById(R.id.list_fundtrading_item)).performItemClick(4);
		waitUntil("the form", () -> shadowOf(list).peekNextStartedActivity() != null);
		NewCreditCardActivity form = follow(list, NewCreditCardActivity.class);
		assertEquals(ManagerCreditCardActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		return form;
	}

	/** Taps the button, turns its wheel to the item and confirms. */
	static void pick(View button, int item) {
		button.performClick();
		PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) wheel.getContentView().findViewById(R.id.wheelView_wheel)).setCurrentItem(item);
		wheel.getContentView().findViewById(R.id.btn_confirm).performClick();
	}

	@Test
	public void aNewCardIsSetUpWithTheBankFromTheWheelAndJoinsTheList() throws Exception {
		// a first form's picks, then the second form's wheels answer the second form
		NewCreditCardActivity first = newCardForm();
		waitUntil("the card info", () -> text(first, R.id.spinner1).length() > 0);
		pick(first.findViewById(R.id.spinner1), 0);
		pick(first.findViewById(R.id.spinner2), 0);
		NewCreditCardActivity form = newCardForm();
		waitUntil("the card info", () -> text(form, R.id.spinner1).length() > 0);
		assertEquals("招商银行信用卡", text(form, R.id.spinner1));
		assertEquals("工商银行-****1234", text(form, R.id.spinner2));
		pick(form.findViewById(R.id.spinner1), 1);
		assertEquals("中信银行信用卡", text(form, R.id.spinner1));
		pick(form.findViewById(R.id.spinner2), 1);

		MagusWebViewActivity confirm = submit(form, "6226000000003333", "600");
		assertEquals("中信银行信用卡", json(confirm).getString("creditCardBankName"));
		assertTrue(json(confirm).getString("markedWords").contains("从建设银行账户"));
		tap(confirm, "creditCardSubscribeInfo_confirmations");
		MagusWebViewActivity result = page(confirm);
		tap(result, "card_result");
		ManagerCreditCardActivity manager = follow(result, ManagerCreditCardActivity.class);
		ListView rows = cards(manager);
		JSONObject made = card(manager, rows, rows.getAdapter().getCount() - 1);
		assertEquals("6226000000003333", made.getString("creditCardBankNo"));
		assertEquals("600", made.getString("repaymentMoney"));
	}

	@Test
	public void anEmptyCardNumberAndAnAmountAboveTheAccountAreRefused() throws Exception {
		NewCreditCardActivity form = newCardForm();
		waitUntil("the card info", () -> text(form, R.id.spinner1).length() > 0);
		((EditText) form.findViewById(R.id.edittext2)).setText("100");
		form.findViewById(R.id.submit).performClick();
		assertTrue(dialogText(), dialogText().contains(form.getString(R.string.xy_hkyh_error)));

		ShadowDialog.reset();
		((EditText) form.findViewById(R.id.edittext)).setText("6225000000004444");
		((EditText) form.findViewById(R.id.edittext2)).setText("25000");
		form.findViewById(R.id.submit).performClick();
		assertTrue(dialogText(), dialogText().contains("还款金额超过可用份额。"));
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
