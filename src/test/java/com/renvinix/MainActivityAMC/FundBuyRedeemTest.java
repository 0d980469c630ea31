package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.FundTradingTest.dialogText;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MyAccountHomeActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.ModifiRedWayActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.QuickRedemptionActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.QuickRedemptionApplyActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecPurchaseApplyActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecognizePurchaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecognizePurchaseConfirmActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RedemptionActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RedemptionApplyActivity;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Fund trading items from the account home: subscribe or purchase, redeem, quick redeem, the
 * dividend method. Each
 * job uses its own customer, as the server keeps the holdings while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class FundBuyRedeemTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
		UserSession.tradeAccountNo = "";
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

	static RecPurchaseApplyActivity purchaseForm() throws Exception {
		RecognizePurchaseActivity funds = next(tradingList("110101198001010011", "111111", 0), RecognizePurchaseActivity.class);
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
		apply.findViewById(R.id.btn1).performClick();
		assertEquals("工商银行-***4567", text(apply, R.id.bankSelect));
		assertEquals("工商银行网上直销", text(apply, R.id.bankNumSelect));
		return apply;
	}

	@Test
	public void purchaseFromTheBondTabThenTheSharesShowInTheRedeemList() throws Exception {
		RecPurchaseApplyActivity apply = purchaseForm();
		type(apply, R.id.amountInput, "1000");
		apply.findViewById(R.id.purch_fund_appy_btn).performClick();

		RecognizePurchaseConfirmActivity confirm = next(apply, RecognizePurchaseConfirmActivity.class);
		assertEquals("1,000.00", text(confirm, R.id.amountView));
		assertEquals("壹仟元整", text(confirm, R.id.amountUpperView));
		assertEquals("0.8%（手续费8.00元）", text(confirm, R.id.bankShowNoView));
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.layoutPwd).getVisibility());
		type(confirm, R.id.passwordView, "111111");
		confirm.findViewById(R.id.btnConfirm).performClick();

		result(confirm, "recognize_purchase_result.html", "\"paymentMessage\":\"扣款成功，1,000.00元\"");

		// (1000 - 8.00 fee) / NAV 1.08 = 918.51 shares, held through the bank card's channel
		RedemptionActivity redeem = next(tradingList("110101198001010011", "111111", 1), RedemptionActivity.class);
		ListView held = loaded(redeem, R.id.listView);
		String all = "";
		for (int i = 0; i < held.getAdapter().getCount(); i++) {
			all += row(held, i) + "\n";
		}
		assertTrue(all, all.contains("远航稳健债券|【000002】|工商银行网上直销|918.51|赎回|"));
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

	static RedemptionApplyActivity redeemForm(RedemptionActivity redeem) throws Exception {
		ListView held = loaded(redeem, R.id.listView);
		assertEquals(1, held.getAdapter().getCount());
		shadowOf(held).performItemClick(0);
		MagusWebViewActivity detail = follows(follow(redeem, MagusWebViewActivity.class), "redemption_details.html", "");
		RedemptionApplyActivity apply = next(detail, RedemptionApplyActivity.class);
		assertEquals("远航稳健债券", text(apply, R.id.fund_name));
		assertEquals("建设银行-****5432", text(apply, R.id.account_bank_button));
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

		follows(result, "redemption_result.html", "");
		RedemptionActivity again = follow(result, RedemptionActivity.class);
		assertTrue(row(loaded(again, R.id.listView), 0).contains("500.00|赎回|"));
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
		MagusWebViewActivity detail = follows(follow(quick, MagusWebViewActivity.class), "fast_redemption_details.html", "");

		QuickRedemptionApplyActivity apply = follow(detail, QuickRedemptionApplyActivity.class);
		assertEquals("10,000.00", text(apply, R.id.ekzf));
		waitUntil("the return account", () -> "工商银行-****4567".equals(text(apply, R.id.btn_bank_name)));
		type(apply, R.id.amountInput, "2000");
		apply.findViewById(R.id.quick_fund_appy_btn).performClick();

		MagusWebViewActivity confirm = follows(next(apply, MagusWebViewActivity.class), "fast_redemption_trade_confirmations.html", "");
		result(confirm, "fast_redemption_result.html", "\"balance\":\"8,000.00\"");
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
}
