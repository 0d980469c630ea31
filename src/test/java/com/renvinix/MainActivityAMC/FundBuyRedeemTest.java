package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.FundTradingTest.dialogText;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.myView.WheelView;
import com.renvinix.net.HttpHelper;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MyAccountHomeActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.FundTransformActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.FundTransformApplyActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.ModifiRedWayActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.QuickRedemptionActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.QuickRedemptionApplyActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecPurchaseApplyActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecognizePurchaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecognizePurchaseConfirmActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RedemptionActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RedemptionApplyActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RemoveSingleActivity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Fund trading items from the account home: subscribe or purchase, redeem, quick redeem,
 * convert, cancel an order, the dividend method. Each
 * job uses its own customer, as the server keeps the holdings while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class FundBuyRedeemTest {

	@Before
	public void setUp() throws Exception {
		FixedPlanTest.resetApp();
	}

	/** Logs in and taps the trading list's item. */
	static FundTransactionsListActivity tradingList(String certNo, String password, int item) throws Exception {
		MyAccountHomeActivity home = FundTradingTest.accountHome(certNo, password);
		home.findViewById(R.id.btn_redemption).performClick();
		FundTransactionsListActivity list = follow(home, FundTransactionsListActivity.class);
		shadowOf((ListView) list.findViewById(R.id.list_fundtrading_item)).performItemClick(item);
		return list;
	}

	static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		waitUntil(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from, expected);
	}

	static ListView loaded(Activity a, int id) throws Exception {
		ListView list = (ListView) a.findViewById(id);
		waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	static String row(ListView list, int i) {
		return FundTradingTest.texts(list.getAdapter().getView(i, null, list));
	}

	/** The page as loaded, the app's json handed to it; then its first fgml link (plus a suffix) is followed. */
	static MagusWebViewActivity follows(MagusWebViewActivity page, String file, String suffix) throws Exception {
		String path = page.getIntent().getStringExtra("path");
		assertEquals("file:///android_asset/fundTransacions/html/transations/" + file, path);
		WebView web = (WebView) page.findViewById(R.id.magus_myAccountHomeWebView);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SettingsHelpTest.link(page, path) + suffix));
		return page;
	}

	/** The result page that the confirmation opens; asserts its asset and returns the json handed to it. */
	static MagusWebViewActivity result(Activity confirm, String file, String shows) throws Exception {
		MagusWebViewActivity result = next(confirm, MagusWebViewActivity.class);
		assertEquals("file:///android_asset/fundTransacions/html/transations/" + file, result.getIntent().getStringExtra("path"));
		assertTrue(result.getIntent().getStringExtra("json"), result.getIntent().getStringExtra("json").contains(shows));
		return result;
	}

	static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** The bond fund's purchase form, open on the bank card tab with the customer's first card. */
	static RecPurchaseApplyActivity purchaseForm(String certNo, String password, String card) throws Exception {
		RecognizePurchaseActivity funds = next(tradingList(certNo, password, 0), RecognizePurchaseActivity.class);
		ListView list = loaded(funds, R.id.fundList);
		assertTrue(row(list, 0), row(list, 0).contains("远航成长混合"));
		// the type tabs (a HorizontalScrollView's strip of texts)
		ViewGroup strip = (ViewGroup) ((ViewGroup) ((ViewGroup) funds.findViewById(R.id.scrollView)).getChildAt(0)).getChildAt(0);
		for (int i = 0; i < strip.getChildCount(); i++) {
			if ("债券型".equals(((TextView) strip.getChildAt(i)).getText().toString())) {
				strip.getChildAt(i).performClick();
			}
		}
		ListView bonds = loaded(funds, R.id.fundList);
		assertEquals(1, bonds.getAdapter().getCount());
		assertTrue(row(bonds, 0), row(bonds, 0).contains("远航稳健债券"));

		shadowOf(bonds).performItemClick(0);
		MagusWebViewActivity detail = follow(funds, MagusWebViewActivity.class);
		assertEquals("基金申购", detail.getTitleText());
		follows(detail, "recognize_purchase_details.html", URLEncoder.encode("{\"fundCode\":\"000002\",\"status\":\"0\"}", "UTF-8"));
		RecPurchaseApplyActivity apply = next(detail, RecPurchaseApplyActivity.class);
		waitUntil("the fund", () -> "远航稳健债券".equals(text(apply, R.id.tv_recog_purchase_fundname)));
		assertEquals(card, text(apply, R.id.bankSelect));
		assertEquals("工商银行网上直销", text(apply, R.id.bankNumSelect));
		return apply;
	}

	static RecPurchaseApplyActivity purchaseForm() throws Exception {
		return purchaseForm("110101198001010011", "111111", "工商银行-***4567");
	}

	/** Types the amount, goes on to the confirmation, which asks no password, and confirms. */
	static MagusWebViewActivity payWithoutPassword(RecPurchaseApplyActivity apply, String amount, String shows) throws Exception {
		type(apply, R.id.amountInput, amount);
		apply.findViewById(R.id.purch_fund_appy_btn).performClick();
		RecognizePurchaseConfirmActivity confirm = next(apply, RecognizePurchaseConfirmActivity.class);
		assertEquals(View.GONE, confirm.findViewById(R.id.layoutPwd).getVisibility());
		confirm.findViewById(R.id.btnConfirm).performClick();
		return result(confirm, "recognize_purchase_result.html", shows);
	}

	@Test
	public void payWithMoneyFundSharesAndFromATransferAccount() throws Exception {
		// 基金账户: 500 shares of the money fund (NAV 1.00) pay for the bond fund
		RecPurchaseApplyActivity apply = purchaseForm("110101198806060066", "666666", "工商银行-***8901");
		CreditCardPlanTest.pick(apply.findViewById(R.id.bankSelect), 0);
		apply.findViewById(R.id.btn2).performClick();
		assertEquals("远航货币A", text(apply, R.id.fundNameTxt));
		BigDecimal money = new BigDecimal(text(apply, R.id.fundAvaliable).replace(",", ""));
		payWithoutPassword(apply, "500", "\"paymentMessage\":\"已从远航货币A支付500.00份\"");
		// (500 - 4.00 fee) / 1.08 = 459.25 bond shares; 500 money fund shares fewer
		String held = HttpHelper.request(apply, ServerUrls.payBaseUrl + "getCanRedeemFunds.json?tradeAccountNo=T000005", "POST");
		assertTrue(held, held.contains("\"fundCode\":\"000002\",\"fundName\":\"远航稳健债券\",\"shareClassName\":\"前端收费\",\"nav\":\"1.0800\",\"navDate\":\"20261215\",\"balance\":\"459.25\""));
		assertTrue(held, held.contains("\"balance\":\"" + new DecimalFormat("#,##0.00").format(money.subtract(new BigDecimal(500))) + "\""));

		// 第三方支付: 200.00 from the transfer account, whose balance falls; the second form's wheel picks for it
		UserSession.tradeAccountNo = "";
		apply = purchaseForm("110101198806060066", "666666", "工商银行-***8901");
		CreditCardPlanTest.pick(apply.findViewById(R.id.bankSelect), 1);
		assertEquals("工商银行-***3210", text(apply, R.id.bankSelect));
		apply.findViewById(R.id.btn3).performClick();
		assertEquals("工商银行-***7778", text(apply, R.id.selectThird));
		assertEquals("工商银行转账支付", text(apply, R.id.thirdNumSelect));
		payWithoutPassword(apply, "200", "\"paymentMessage\":\"扣款成功，200.00元\"");
		String accounts = ServerUrls.payBaseUrl + "accounts.json?tradeAccountNo=T000005";
		String today = ServerUrls.payBaseUrl + "getTransferAccount.json?tradeAccountNo=T000005&trustChannelId=TC05";
		assertTrue(HttpHelper.request(apply, accounts, "POST").contains("\"balance\":\"600.00\""));
		assertTrue(HttpHelper.request(apply, today, "POST").contains("\"businessTypeName\":\"申购扣款\""));
		assertTrue(HttpHelper.request(apply, today, "POST").contains("\"fundName\":\"远航稳健债券\",\"applicationAmount\":\"200.00\""));
		// its cancel gives the 200.00 back
		UserSession.tradeAccountNo = "";
		cancel(tradingList("110101198806060066", "666666", 4), "远航稳健债券|【000002】|　申购|撤单|");
		assertTrue(HttpHelper.request(apply, accounts, "POST").contains("\"balance\":\"800.00\""));
		assertFalse(HttpHelper.request(apply, today, "POST").contains("申购扣款"));
	}

	/** The bond fund's shares held through the ICBC card's channel, as the redeem list shows them. */
	static BigDecimal bondSharesToRedeem() throws Exception {
		RedemptionActivity redeem = next(tradingList("110101198001010011", "111111", 1), RedemptionActivity.class);
		String held = FundQueryTest.rowWith(loaded(redeem, R.id.listView), "远航稳健债券|【000002】|工商银行网上直销|");
		return held.isEmpty() ? BigDecimal.ZERO : new BigDecimal(held.split("\\|")[3].replace(",", ""));
	}

	@Test
	public void purchaseFromTheBondTabThenTheSharesShowInTheRedeemList() throws Exception {
		// other tests may have bought the fund from this customer's card before
		BigDecimal before = bondSharesToRedeem();
		UserSession.tradeAccountNo = "";
		RecPurchaseApplyActivity apply = purchaseForm();
		type(apply, R.id.amountInput, "1000");
		apply.findViewById(R.id.purch_fund_appy_btn).performClick();

		RecognizePurchaseConfirmActivity confirm = next(apply, RecognizePurchaseConfirmActivity.class);
		assertEquals("1,000.00", text(confirm, R.id.amountView));
		assertEquals("壹仟元整", text(confirm, R.id.amountUpperView));
		assertEquals("0.8%（手续费8.00元）", text(confirm, R.id.bankShowNoView));
		assertEquals("正常", text(confirm, R.id.subscribeStatus));
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.layoutPwd).getVisibility());
		type(confirm, R.id.passwordView, "111111");
		confirm.findViewById(R.id.btnConfirm).performClick();

		result(confirm, "recognize_purchase_result.html", "\"paymentMessage\":\"扣款成功，1,000.00元\"");

		// (1000 - 8.00 fee) / NAV 1.08 = 918.51 shares more, held through the bank card's channel
		assertEquals(before.add(new BigDecimal("918.51")), bondSharesToRedeem());
	}

	@Test
	public void purchaseAmountsWithThreeDecimalsOrBelowTheMinimumAreRefused() throws Exception {
		RecPurchaseApplyActivity apply = purchaseForm();
		type(apply, R.id.amountInput, "150.005");
		apply.findViewById(R.id.purch_fund_appy_btn).performClick();
		assertTrue(dialogText().contains("2位小数"));

		ShadowDialog.reset();
		type(apply, R.id.amountInput, "99.99");
		apply.findViewById(R.id.purch_fund_appy_btn).performClick();
		assertTrue(dialogText(), dialogText().contains("远航稳健债券最低申购金额为100.00元。"));
		assertNull(shadowOf(apply).getNextStartedActivity());
	}

	/** The redeem form of the list's row that starts with the fund's name. */
	static RedemptionApplyActivity redeemForm(RedemptionActivity redeem, String fund) throws Exception {
		ListView held = loaded(redeem, R.id.listView);
		int at = -1;
		for (int i = 0; i < held.getAdapter().getCount(); i++) {
			at = row(held, i).startsWith(fund + "|") ? i : at;
		}
		shadowOf(held).performItemClick(at);
		MagusWebViewActivity detail = follows(follow(redeem, MagusWebViewActivity.class), "redemption_details.html", "");
		RedemptionApplyActivity apply = next(detail, RedemptionApplyActivity.class);
		assertEquals(fund, text(apply, R.id.fund_name));
		return apply;
	}

	static RedemptionApplyActivity redeemForm(RedemptionActivity redeem) throws Exception {
		assertEquals(1, loaded(redeem, R.id.listView).getAdapter().getCount());
		RedemptionApplyActivity apply = redeemForm(redeem, "远航稳健债券");
		assertEquals(View.GONE, apply.findViewById(R.id.btn_layout).getVisibility());
		assertEquals("建设银行-****5432", text(apply, R.id.account_bank_button));
		assertEquals("前端收费", text(apply, R.id.fund_share_class_name));
		return apply;
	}

	@Test
	public void redeemSharesConfirmAndTheHoldingFalls() throws Exception {
		RedemptionActivity redeem = next(tradingList("110101199004040044", "444444", 1), RedemptionActivity.class);
		assertTrue(row(loaded(redeem, R.id.listView), 0).contains("800.00|赎回|"));
		RedemptionApplyActivity apply = redeemForm(redeem);
		assertEquals("800.00", text(apply, R.id.tv_value));
		type(apply, R.id.tv_number_input, "300");
		apply.findViewById(R.id.btn_submit).performClick();

		MagusWebViewActivity confirm = follows(next(apply, MagusWebViewActivity.class), "redemption_trade_confirmations.html", "");
		MagusWebViewActivity result = result(confirm, "redemption_result.html", "\"balance\":\"500.00\"");

		continueTo(follows(result, "redemption_result.html", ""), redeem, "500.00|赎回|");
	}

	/** The page's agreement link opens the server's agreement page. */
	static void agreement(MagusWebViewActivity page, String link, String file, String title) throws Exception {
		TradeAccountTest.followLink(page, link);
		String url = shadowOf(page).getNextStartedActivity().getStringExtra("path");
		assertEquals(ServerUrls.payBaseUrl + file, url);
		assertTrue(HttpHelper.request(page, url, "GET").contains("<h3>" + title + "</h3>"));
	}

	/** 继续赎回: the list under the result page gets the intent again (clear top) and shows the new shares. */
	static void continueTo(MagusWebViewActivity result, RedemptionActivity list, String shows) throws Exception {
		Intent again = shadowOf(result).getNextStartedActivity();
		assertEquals(list.getClass().getName(), again.getComponent().getClassName());
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
		new Instrumentation().callActivityOnNewIntent(list, again);
		ListView held = (ListView) list.findViewById(R.id.listView);
		waitUntil(shows, () -> row(held, 0).contains(shows));
	}

	@Test
	public void redeemIntoTheMoneyFundAndAManagedFundOnItsRedeemDay() throws Exception {
		RedemptionActivity redeem = next(tradingList("110101198806060066", "666666", 1), RedemptionActivity.class);
		// the mixed fund offers both modes: the second redeems into the money fund
		RedemptionApplyActivity apply = redeemForm(redeem, "远航成长混合");
		assertEquals(View.VISIBLE, apply.findViewById(R.id.btn_layout).getVisibility());
		CreditCardPlanTest.pick(apply.findViewById(R.id.account_bank_button), 0);
		apply.findViewById(R.id.redeem_second_way).performClick();
		assertEquals("远航货币A", text(apply, R.id.fund_name_btn));
		type(apply, R.id.tv_number_input, "100");
		apply.findViewById(R.id.btn_submit).performClick();
		MagusWebViewActivity confirm = follows(next(apply, MagusWebViewActivity.class), "redemption_trade_confirmations.html", "");
		// 100 shares at NAV 1.25 into the money fund at 1.00
		result(confirm, "redemption_result.html", "\"fundCodeBill\":\"000003\",\"fundNameBill\":\"远航货币A\",\"sharesBill\":\"125.00\"");

		// the stock fund redeems only into the money fund: 100 shares at NAV 0.96
		RedemptionApplyActivity only = redeemForm(redeem, "远航价值股票");
		assertEquals(View.GONE, only.findViewById(R.id.btn_layout).getVisibility());
		assertEquals("远航货币A", text(only, R.id.fund_name_btn));
		type(only, R.id.tv_number_input, "100");
		only.findViewById(R.id.btn_submit).performClick();
		confirm = follows(next(only, MagusWebViewActivity.class), "redemption_trade_confirmations.html", "");
		result(confirm, "redemption_result.html", "\"fundNameBill\":\"远航货币A\",\"sharesBill\":\"96.00\"");

		// the managed-finance fund: its redeem day (the next 15th) checks out, then a planned redemption
		LocalDate day = LocalDate.now().plusDays(1);
		while (day.getDayOfMonth() != 15) {
			day = day.plusDays(1);
		}
		RedemptionApplyActivity managed = redeemForm(redeem, "远航月月盈理财债券");
		assertEquals(View.VISIBLE, managed.findViewById(R.id.redeem_day_layout).getVisibility());
		assertEquals(day.toString(), text(managed, R.id.btn_redeem_day));
		// the second form's account wheel picks for it
		CreditCardPlanTest.pick(managed.findViewById(R.id.account_bank_button), 1);
		assertEquals("工商银行-****3210", text(managed, R.id.account_bank_button));
		type(managed, R.id.tv_number_input, "500");
		managed.findViewById(R.id.btn_submit).performClick();
		confirm = follows(next(managed, MagusWebViewActivity.class), "add_appointment_redemption_confirmations.html", "");
		assertTrue(confirm.getIntent().getStringExtra("json").contains("\"currentAccountId\":\"A0007\""));
		result(confirm, "add_appointment_redemption_result.html", "\"volume\":\"500.00\",\"tradeDate\":\"" + day + "\"");
	}

	@Test
	public void redeemingMoreSharesThanHeldIsRefused() throws Exception {
		RedemptionApplyActivity apply = redeemForm(next(tradingList("110101199004040044", "444444", 1), RedemptionActivity.class));
		type(apply, R.id.tv_number_input, "900");
		apply.findViewById(R.id.btn_submit).performClick();
		assertTrue(dialogText(), dialogText().contains("赎回份额超过可用份额"));
		assertNull(shadowOf(apply).getNextStartedActivity());
	}

	@Test
	public void quickRedeemToTheReturnAccount() throws Exception {
		QuickRedemptionActivity quick = next(tradingList("110101198001010011", "111111", 2), QuickRedemptionActivity.class);
		ListView funds = loaded(quick, R.id.listView);
		assertEquals(1, funds.getAdapter().getCount());
		assertTrue(row(funds, 0), row(funds, 0).contains("10,000.00|快赎|"));
		shadowOf(funds).performItemClick(0);
		MagusWebViewActivity first = follows(follow(quick, MagusWebViewActivity.class), "fast_redemption_details.html", "");
		QuickRedemptionApplyActivity before = follow(first, QuickRedemptionApplyActivity.class);
		waitUntil("the return account", () -> !text(before, R.id.btn_bank_name).isEmpty());
		CreditCardPlanTest.pick(before.findViewById(R.id.returnAccounts), 0);
		// a second form, whose wheel picks for it
		shadowOf(funds).performItemClick(0);
		MagusWebViewActivity detail = follows(follow(quick, MagusWebViewActivity.class), "fast_redemption_details.html", "");

		QuickRedemptionApplyActivity apply = follow(detail, QuickRedemptionApplyActivity.class);
		assertEquals("10,000.00", text(apply, R.id.ekzf));
		assertEquals("前端收费", text(apply, R.id.fundTypeTextView));
		waitUntil("the return account", () -> "工商银行-****4567".equals(text(apply, R.id.btn_bank_name)));
		// 更换: the channel's second card
		CreditCardPlanTest.pick(apply.findViewById(R.id.returnAccounts), 1);
		assertEquals("工商银行-****6543", text(apply, R.id.btn_bank_name));
		type(apply, R.id.amountInput, "2000");
		apply.findViewById(R.id.quick_fund_appy_btn).performClick();

		MagusWebViewActivity confirm = follows(next(apply, MagusWebViewActivity.class), "fast_redemption_trade_confirmations.html", "");
		assertTrue(confirm.getIntent().getStringExtra("json").contains("\"currentAccountId\":\"A0005\",\"bankName\":\"工商银行-****6543\""));
		MagusWebViewActivity result = result(confirm, "fast_redemption_result.html", "\"balance\":\"8,000.00\"");
		agreement(confirm, "fgml://fast_createPlanAgreement_confirmations", "protocalQuickRedeem.jsp", "快速赎回业务协议");
		continueTo(follows(result, "fast_redemption_result.html", ""), quick, "8,000.00|快赎|");
	}

	@Test
	public void changeAFundsDividendMethodAndTheListShowsIt() throws Exception {
		ModifiRedWayActivity methods = next(tradingList("110101198001010011", "111111", 6), ModifiRedWayActivity.class);
		ListView funds = loaded(methods, R.id.listview);
		assertEquals(3, funds.getAdapter().getCount());
		View bond = funds.getAdapter().getView(1, null, funds);
		assertEquals("远航稳健债券|【000002】|现金分红|红利再投资|修改|", FundTradingTest.texts(bond).replace("||", "|"));
		bond.findViewById(R.id.modifiWay).performClick();

		MagusWebViewActivity confirm = follows(follow(methods, MagusWebViewActivity.class),
				"modify_theWayOf_dividend_trade_confirmations.html",
				URLEncoder.encode("{\"fundCode\":\"000002\",\"dividendMethod\":\"0\"}", "UTF-8"));
		MagusWebViewActivity result = result(confirm, "modify_theWayOf_dividend_result.html", "\"dividendMethodName\":\"红利再投资\"");
		follows(result, "modify_theWayOf_dividend_result.html", "");
		ModifiRedWayActivity again = follow(result, ModifiRedWayActivity.class);
		ListView after = loaded(again, R.id.listview);
		assertTrue(row(after, 1), row(after, 1).contains("红利再投资|现金分红|"));
	}

	@Test
	public void convertSharesIntoAnotherFundAtTheNavsRatio() throws Exception {
		FundTransformActivity held = next(tradingList("110101198001010011", "111111", 3), FundTransformActivity.class);
		ListView funds = loaded(held, R.id.listview);
		int bond = -1;
		for (int i = 0; i < funds.getAdapter().getCount(); i++) {
			bond = row(funds, i).contains("远航稳健债券|【000002】|建设银行网上直销|") ? i : bond;
		}
		shadowOf(funds).performItemClick(bond);
		MagusWebViewActivity detail = follows(follow(held, MagusWebViewActivity.class), "transform_details.html", "");

		FundTransformApplyActivity apply = follow(detail, FundTransformApplyActivity.class);
		waitUntil("the shares", () -> "2,000.00".equals(text(apply, R.id.textview_share_total)));
		assertEquals("前端收费", text(apply, R.id.textview_volume));
		assertEquals("远航成长混合", text(apply, R.id.spinner_transformApp));
		assertEquals("0.7%", ((TextView) apply.findViewById(R.id.apply_share).findViewById(R.id.apply_value2)).getText().toString());
		// the target wheel: 确定 takes the fund turned to, 取消 keeps the one before
		pickTarget(apply, 1, R.id.dialog_journal_view_pop_done_btn);
		assertEquals("远航货币A", text(apply, R.id.spinner_transformApp));
		assertEquals("0%", ((TextView) apply.findViewById(R.id.apply_share).findViewById(R.id.apply_value2)).getText().toString());
		pickTarget(apply, 0, R.id.tv_cancel);
		assertEquals("远航货币A", text(apply, R.id.spinner_transformApp));
		pickTarget(apply, 0, R.id.dialog_journal_view_pop_done_btn);
		assertEquals("远航成长混合", text(apply, R.id.spinner_transformApp));
		type(apply, R.id.editTextTransformShare, "2000.01");
		apply.findViewById(R.id.transform_commit).performClick();
		assertTrue(dialogText(), dialogText().contains("转换份额超过可用份额（可用2,000.00份）。"));

		ShadowDialog.reset();
		// the button takes taps again a second after the last one
		waitUntil("the button", () -> apply.findViewById(R.id.transform_commit).hasOnClickListeners());
		type(apply, R.id.editTextTransformShare, "1000");
		apply.findViewById(R.id.transform_commit).performClick();
		MagusWebViewActivity confirm = follows(next(apply, MagusWebViewActivity.class), "transform_trade_confirmations.html", "");
		// 1000 shares at NAV 1.08 into a fund at 1.25: 864.00 shares; 1,000.00 stay
		result(confirm, "transform_result.html", "\"sharesBill\":\"864.00\",\"largeRedeemType\":\"1\",\"largeRedeemTypeName\":\"顺延\",\"tradeRequestId\"");
		assertTrue(HttpHelper.request(apply, ServerUrls.payBaseUrl + "getCanRedeemFunds.json?tradeAccountNo=T000001", "POST")
				.contains("\"balance\":\"1,000.00\",\"availableVolume\":\"1,000.00\",\"frozenVolume\":\"0.00\",\"trustChannelId\":\"02\""));
	}

	/** Opens the target wheel, turns it to the item and taps the button; the wheel closes. */
	static void pickTarget(Activity apply, int item, int button) {
		apply.findViewById(R.id.spinner_transformApp).performClick();
		PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) wheel.getContentView().findViewById(R.id.fund_name)).setCurrentItem(item);
		wheel.getContentView().findViewById(button).performClick();
		assertFalse(wheel.isShowing());
	}

	@Test
	public void cancelAPurchaseAndItsSharesAreTakenBack() throws Exception {
		FundTransactionsListActivity list = tradingList("110101198001010011", "111111", 4);
		// a purchase of 1000.00 in 远航成长混合 made today (signed as the app signs it): 788.00 shares
		String time = String.valueOf(System.currentTimeMillis());
		String mac = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(
				("tradeAccountNo=T000001&targetFundCode=000001&amount=1000.00&time=" + time + "|" + UserSession.macTimestamp)
						.getBytes(StandardCharsets.UTF_8))));
		String holdings = ServerUrls.payBaseUrl + "getCanRedeemFunds.json?tradeAccountNo=T000001";
		String holdingPrefix = "\"fundCode\":\"000001\",\"fundName\":\"远航成长混合\",\"shareClassName\":\"A类\",\"nav\":\"1.2500\",\"navDate\":\"20261215\",\"balance\":\"5,";
		assertTrue(HttpHelper.request(list, ServerUrls.payBaseUrl + "subscribe.json?tradeAccountNo=T000001&targetFundCode=000001"
				+ "&trustChannelId=01&payType=0&password=111111&amount=1000.00&time=" + time + "&mac=" + mac, "POST").contains("0000"));
		assertTrue(HttpHelper.request(list, holdings, "POST").contains(holdingPrefix + "788.00\""));
		cancel(list, "远航成长混合|【000001】|　申购|撤单|");
		assertTrue(HttpHelper.request(list, holdings, "POST").contains(holdingPrefix + "000.00\""));
	}

	/** Cancels the last order whose row starts so through its pages; the list then holds one such order fewer. */
	static void cancel(FundTransactionsListActivity list, String order) throws Exception {
		RemoveSingleActivity orders = next(list, RemoveSingleActivity.class);
		ListView rows = loaded(orders, R.id.remove_single_list);
		int purchase = -1, count = 0;
		String all = "";
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			all += row(rows, i) + "\n";
			purchase = row(rows, i).startsWith(order) ? i : purchase;
			count += row(rows, i).startsWith(order) ? 1 : 0;
		}
		assertTrue(all, purchase >= 0);
		shadowOf(rows).performItemClick(purchase);
		MagusWebViewActivity detail = follows(follow(orders, MagusWebViewActivity.class), "cancellation_details.html", "");
		MagusWebViewActivity confirm = next(detail, MagusWebViewActivity.class);
		assertEquals("撤单后，申请的份额变动将被撤回。", confirm.getIntent().getStringExtra("warmHint"));
		follows(confirm, "cancellation_trade_confirmations.html", "");
		MagusWebViewActivity result = result(confirm, "cancellation_result.html", "\"respMsg\":\"撤单成功。\"");

		follows(result, "cancellation_result.html", "");
		RemoveSingleActivity after = follow(result, RemoveSingleActivity.class);
		ListView left = (ListView) after.findViewById(R.id.remove_single_list);
		waitUntil("the orders", () -> left.getAdapter() != null);
		for (int i = 0; i < left.getAdapter().getCount(); i++) {
			count -= row(left, i).startsWith(order) ? 1 : 0;
		}
		assertEquals(1, count);
	}
}
