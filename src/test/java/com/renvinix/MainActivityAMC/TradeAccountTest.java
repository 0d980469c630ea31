package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.FundTradingTest.dialogText;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static com.renvinix.MainActivityAMC.FundTradingTest.loginScreen;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.AccountManager.AccountRefundActivity;
import com.renvinix.MainActivityAMC.FundTransactions.AccountManager.AccountTransferActivity;
import com.renvinix.MainActivityAMC.FundTransactions.AccountManager.ModifyPersonalActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransRegisterActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsLoginActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MyAccountHomeActivity;
import com.renvinix.net.HttpHelper;
import com.renvinix.myView.WheelView;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The trading account's life: opening an account online from the trading login, changing the
 * personal information and refunding idle cash from the account list.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeAccountTest {

	@Before
	public void setUp() throws Exception {
		FixedPlanTest.resetApp();
	}

	/** Trading tile › login › 开户: the first step, once the banks have arrived. */
	static FundTransRegisterActivity registerScreen() throws Exception {
		FundTransactionsLoginActivity login = loginScreen();
		login.findViewById(R.id.btn_right).performClick();
		final FundTransRegisterActivity reg = follow(FundTradingTest.group, FundTransRegisterActivity.class);
		waitUntil("the banks", () -> !"请选择银行".equals(wheelText(reg, 0)));
		return reg;
	}

	/** The text of the n-th wheel button of the current step. */
	static String wheelText(Activity a, int n) {
		return ((Button) wheelButton(a, n)).getText().toString();
	}

	static View wheelButton(Activity a, int n) {
		List<View> found = new ArrayList<>();
		collect(a.findViewById(R.id.stepContainer), found);
		return found.get(n);
	}

	static void collect(View v, List<View> found) {
		if (v.getId() == R.id.wheelButton) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), found);
			}
		}
	}

	/** Taps the wheel button until its wheel opens (its choices may still be on their way), picks an item, confirms. */
	static void pick(Activity a, int button, int wheelId, int... items) throws Exception {
		final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final View b = wheelButton(a, button);
		waitUntil("the wheel", () -> {
			b.performClick();
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p != before && p.isShowing();
		});
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		int[] wheels = wheelId == R.id.fund_name ? new int[] { R.id.fund_name } : new int[] { R.id.wheelViewOne, R.id.wheelViewTwo };
		for (int i = 0; i < items.length; i++) {
			((WheelView) popup.findViewById(wheels[i])).setCurrentItem(items[i]);
		}
		popup.findViewById(wheelId == R.id.fund_name ? R.id.dialog_journal_view_pop_done_btn : R.id.confirmSelect).performClick();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Fills the first step (third bank, its first certificate type), asks for the SMS code and returns the code sent. */
	static String firstStep(FundTransRegisterActivity reg, String certNo, String mobile) throws Exception {
		pick(reg, 0, R.id.fund_name, 2);
		assertEquals("建设银行", wheelText(reg, 0));
		assertEquals("身份证", wheelText(reg, 1));
		type(reg, R.id.bankNo, "6217009876543210");
		type(reg, R.id.bankAccountName, "孙七");
		type(reg, R.id.certificateForName, certNo);
		type(reg, R.id.linkPhoneNo, mobile);
		final Button getCode = (Button) reg.findViewById(R.id.getCheckCode);
		getCode.performClick();
		assertTrue(dialogText(), dialogText().contains("验证码已发送至手机139****0007"));
		press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);
		// the countdown runs on the button
		waitUntil("the countdown", () -> !getCode.isEnabled() && getCode.getText().toString().matches("\\d+"));
		((CheckBox) reg.findViewById(R.id.checkCodeCheckBox)).setChecked(true);
		// the user reads the code on the phone the server sent it to
		String sms = HttpHelper.request(reg, ServerUrls.payBaseUrl + "sms?mobileNo=" + mobile, "POST");
		Matcher m = Pattern.compile("\\d{6}").matcher(sms);
		assertTrue(sms, m.find());
		return m.group();
	}

	@Test
	public void openAnAccountScoreTheQuestionnaireAndLogInWithIt() throws Exception {
		final FundTransRegisterActivity reg = registerScreen();
		type(reg, R.id.checkCodeNo, firstStep(reg, "110101199107070077", "13900000007"));
		reg.findViewById(R.id.openAccountButton).performClick();

		// step 2: name, certificate, birthday and sex from the first step, choices from getInfos.json
		waitUntil("the second step", () -> reg.findViewById(R.id.secondStepLayout) != null);
		assertEquals("孙七", text(reg, R.id.textView));
		assertEquals("1991-07-07", wheelText(reg, 3));
		assertEquals("男", wheelText(reg, 0));
		((CheckBox) reg.findViewById(R.id.certValidForever)).setChecked(true);
		pick(reg, 2, R.id.wheelViewOne, 1, 2);
		assertEquals("上海市-浦东新区", wheelText(reg, 2));
		pick(reg, 4, R.id.fund_name, 1);
		assertEquals("企业职员", wheelText(reg, 4));
		type(reg, R.id.address, "上海市浦东新区七号路7号");
		type(reg, R.id.postCode, "200120");
		type(reg, R.id.areaCode, "021");
		type(reg, R.id.officePhone, "50000007");
		type(reg, R.id.emailNo, "sunqi@mail.example");
		type(reg, R.id.tradPwd, "777777");
		type(reg, R.id.confirmTradPwd, "777777");
		reg.findViewById(R.id.submitInfoButton).performClick();

		// step 3: the questionnaire page; 提交问卷 asks the page for its answers
		waitUntil("the questionnaire", () -> reg.findViewById(R.id.submitLayout).getVisibility() == View.VISIBLE);
		WebView web = (WebView) reg.findViewById(R.id.webView);
		String page = "fundTransacions/html/openAccount/questionnaire.html";
		assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
		reg.findViewById(R.id.submitButton).performClick();
		assertEquals("javascript: fundTrading()", shadowOf(web).getLastLoadedUrl());
		String link = "fgml://openAccount?json=";
		assertTrue(asset(reg, page).contains(link));
		// a question left unanswered is refused, and the questionnaire stays
		ShadowDialog.reset();
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				link + URLEncoder.encode("{\"1\":\"D\",\"2\":\"D\",\"3\":\"C\",\"4\":\"C\"}", "UTF-8"));
		assertTrue(dialogText(), dialogText().contains("请回答问卷第5题。"));
		assertNull(reg.findViewById(R.id.provisionLayout));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				link + URLEncoder.encode("{\"1\":\"D\",\"2\":\"D\",\"3\":\"C\",\"4\":\"C\",\"5\":\"B\"}", "UTF-8"));

		// step 4: score 4+4+3+3+2 and its rank
		waitUntil("the result", () -> reg.findViewById(R.id.provisionLayout) != null);
		assertEquals("风险问卷得分:   16", text(reg, R.id.text_grade_score));
		assertEquals("风险承受能力: 积极型", text(reg, R.id.text_risk_result));

		// the new account logs in to trading
		reg.findViewById(R.id.backToActList).performClick();
		// the group under the register screen comes back (clear top) with its login
		Intent back = shadowOf(reg).getNextStartedActivity();
		assertEquals(BaseGroup.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		FundTransactionsLoginActivity login = (FundTransactionsLoginActivity) FundTradingTest.group
				.getLocalActivityManager().getActivity("A");
		MyAccountHomeActivity home = FundTradingTest.logIn(login, "110101199107070077", "777777", MyAccountHomeActivity.class);
		assertEquals("孙七", text(home, R.id.username_tv));
	}

	static String asset(Activity a, String path) throws Exception {
		try (InputStream in = a.getAssets().open(path)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void aWrongSmsCodeIsRefusedAndAnEmptyFieldBeforeAnyCall() throws Exception {
		FundTransRegisterActivity reg = registerScreen();
		ShadowDialog.reset();
		reg.findViewById(R.id.getCheckCode).performClick();
		assertTrue(dialogText().contains("请输入银行卡号"));
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse("no request goes out", d instanceof ProgressDialog);
		}
		press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);

		String code = firstStep(reg, "110101199208080088", "13900000007");
		type(reg, R.id.checkCodeNo, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
		ShadowDialog.reset();
		reg.findViewById(R.id.openAccountButton).performClick();
		assertTrue(dialogText(), dialogText().contains("短信验证码错误，请重新输入。"));
		assertNull(reg.findViewById(R.id.secondStepLayout));
	}

	@Test
	public void theProtocolLinksOpenTheirPages() throws Exception {
		FundTransRegisterActivity reg = registerScreen();
		ViewGroup protocols = (ViewGroup) reg.findViewById(R.id.protocolLayout);
		assertEquals(4, protocols.getChildCount());
		protocols.getChildAt(1).performClick();
		Intent next = shadowOf(reg).getNextStartedActivity();
		assertEquals(MagusWebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(ServerUrls.payBaseUrl + "protocalOpenAccountElectronicTrading.jsp", next.getStringExtra("path"));
		assertTrue(HttpHelper.request(reg, next.getStringExtra("path"), "GET").contains("<h3>电子交易服务协议</h3>"));
	}
	/** Login › account home › 账户管理 › item n: the screen it opens. */
	static <T extends Activity> T accountItem(String certNo, String password, int n, Class<T> next) throws Exception {
		MyAccountHomeActivity home = FundTradingTest.accountHome(certNo, password);
		home.findViewById(R.id.btn_mode_change).performClick();
		FundTransactionsListActivity list = follow(home, FundTransactionsListActivity.class);
		shadowOf((ListView) list.findViewById(R.id.list_fundtrading_item)).performItemClick(n);
		return follow(list, next);
	}

	@Test
	public void modifyEmailAndMobileAndSeeThemAtTheNextLogin() throws Exception {
		ModifyPersonalActivity modify = accountItem("110101199004040044", "444444", 0, ModifyPersonalActivity.class);
		assertEquals("赵六", text(modify, R.id.account_info_owner));
		assertEquals("110101199*******44", text(modify, R.id.account_info_certificate_no));
		assertEquals("成都市锦江区四号街4号", text(modify, R.id.account_info_adress));
		assertEquals("zhaoliu@mail.example", text(modify, R.id.account_info_email));
		assertEquals("身份证", text(modify, R.id.account_info_certificate_type));
		type(modify, R.id.account_info_email, "zhaoliu@newmail.example");
		type(modify, R.id.account_info_mobileNo, "13900000044");
		modify.findViewById(R.id.modify_now).performClick();
		assertTrue(dialogText(), dialogText().contains("个人信息修改成功。"));

		UserSession.tradeAccountNo = "";
		ModifyPersonalActivity again = accountItem("110101199004040044", "444444", 0, ModifyPersonalActivity.class);
		assertEquals("zhaoliu@newmail.example", text(again, R.id.account_info_email));
		assertEquals("13900000044", text(again, R.id.account_info_mobileNo));
	}

	@Test
	public void aBadEmailIsRefusedBeforeAnyCall() throws Exception {
		ModifyPersonalActivity modify = accountItem("110101198001010011", "111111", 0, ModifyPersonalActivity.class);
		type(modify, R.id.account_info_email, "zhangsan.mail.example");
		ShadowDialog.reset();
		modify.findViewById(R.id.modify_now).performClick();
		assertTrue(dialogText().contains("电子邮件格式不合法。"));
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse("no request goes out", d instanceof ProgressDialog);
		}
	}

	/** The refund list's rows once they have arrived. */
	static ListView refundList(final AccountTransferActivity transfer) throws Exception {
		final ListView rows = (ListView) transfer.findViewById(R.id.refund_account_list);
		waitUntil("the accounts", () -> rows.getAdapter() != null);
		return rows;
	}

	static String rowText(ListView rows, int n, int id) {
		return ((TextView) rows.getAdapter().getView(n, null, rows).findViewById(id)).getText().toString();
	}

	/** Taps the row's 退款 button until the refund screen starts with the page hint (both come from the server). */
	static AccountRefundActivity openRefund(final AccountTransferActivity transfer, final ListView rows, final int n) throws Exception {
		final Intent[] next = new Intent[1];
		waitUntil("the refund screen with its hint", () -> {
			rows.getAdapter().getView(n, null, rows).findViewById(R.id.item_btn_info).performClick();
			next[0] = shadowOf(transfer).getNextStartedActivity();
			return next[0] != null && next[0].hasExtra("warmHint");
		});
		assertEquals(AccountRefundActivity.class.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(AccountRefundActivity.class, next[0]).setup().get();
	}

	/** Tells the web view's client that the page has loaded: the app hands the page its data. */
	static String loaded(MagusWebViewActivity page) {
		WebView web = (WebView) page.findViewById(R.id.magus_myAccountHomeWebView);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		return shadowOf(web).getLastLoadedUrl();
	}

	static void followLink(MagusWebViewActivity page, String link) throws Exception {
		WebView web = (WebView) page.findViewById(R.id.magus_myAccountHomeWebView);
		String path = page.getIntent().getStringExtra("path");
		assertTrue(asset(page, path.substring("file:///android_asset/".length())).contains("\"" + link + "\""));
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
	}

	@Test
	public void refundIdleCashThroughTheConfirmationAndSeeTheBalanceFall() throws Exception {
		AccountTransferActivity transfer = accountItem("110101198001010011", "111111", 1, AccountTransferActivity.class);
		ListView rows = refundList(transfer);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("工商银行", rowText(rows, 0, R.id.txt_refund_bank_name));
		assertEquals("622***0123", rowText(rows, 0, R.id.txt_refund_bank_no));
		assertEquals("1,520.50", rowText(rows, 0, R.id.txt_account_balance));
		// an account without cash opens no refund
		View empty = rows.getAdapter().getView(1, null, rows).findViewById(R.id.item_btn_info);
		assertFalse(empty.isClickable());
		empty.performClick();
		assertNull(shadowOf(transfer).getNextStartedActivity());

		AccountRefundActivity refund = openRefund(transfer, rows, 0);
		assertEquals("6222021234*******23", text(refund, R.id.bank_no_content_value));
		assertTrue(text(refund, R.id.input_refund_warm_hint).contains("退回原转账银行卡"));
		type(refund, R.id.input_refund, "520.5");
		refund.findViewById(R.id.fund_next).performClick();

		MagusWebViewActivity confirm = follow(refund, MagusWebViewActivity.class);
		assertEquals("file:///android_asset/fundTransacions/html/account/refund_confirmations.html",
				confirm.getIntent().getStringExtra("path"));
		assertTrue(loaded(confirm).contains("\"amount\":\"520.50\""));
		followLink(confirm, "fgml://accounts_confirmations");
		waitUntil("the result page", () -> shadowOf(confirm).peekNextStartedActivity() != null);

		MagusWebViewActivity result = follow(confirm, MagusWebViewActivity.class);
		assertEquals("file:///android_asset/fundTransacions/html/account/refund_result.html",
				result.getIntent().getStringExtra("path"));
		String shown = loaded(result);
		assertTrue(shown, shown.contains("\"balance\":\"1,000.00\""));
		assertTrue(shown, shown.contains("退款申请已受理"));
		followLink(result, "fgml://refund_result");
		assertEquals("1,000.00", rowText(refundList(follow(result, AccountTransferActivity.class)), 0, R.id.txt_account_balance));
	}

	@Test
	public void anAmountAboveTheBalanceIsRefused() throws Exception {
		AccountTransferActivity transfer = accountItem("110101199004040044", "444444", 1, AccountTransferActivity.class);
		AccountRefundActivity refund = openRefund(transfer, refundList(transfer), 0);
		type(refund, R.id.input_refund, "300.01");
		refund.findViewById(R.id.fund_next).performClick();
		assertTrue(dialogText().contains("申请额不能大于可用额。"));
		assertNull(shadowOf(refund).getNextStartedActivity());
	}
}
