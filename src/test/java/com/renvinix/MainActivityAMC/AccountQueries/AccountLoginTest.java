package com.renvinix.MainActivityAMC.AccountQueries;

import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.logIn;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.next;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.nextIntent;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.renvinix.AppTesting;
import com.renvinix.MainActivityAMC.ProtocalActivity;
import com.renvinix.R;
import com.renvinix.net.HttpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Account queries: logging in from the home screen and accepting the query agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
	}

	static void assertOpensBalance(Intent intent, String accountId) {
		assertEquals(BaseCurrentBalanceActivityGroup.class.getName(), intent.getComponent().getClassName());
		assertEquals(accountId, intent.getStringExtra("accountid"));
	}

	static String dialogMessage() throws Exception {
		AlertDialog dialog = waitForDialog();
		String message = shadowOf(dialog).getMessage().toString();
		AppTesting.press(dialog, DialogInterface.BUTTON_POSITIVE);
		return message;
	}

	@Test
	public void logInByIdNumberOrAccountNumberOpensTheBalance() throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		logIn(login, "110101198001011234", "123456");
		assertOpensBalance(nextIntent(login), "880000000101");

		login.findViewById(R.id.amc_identification).performClick(); // a new check code
		logIn(login, "880000000106", "666666");
		assertOpensBalance(nextIntent(login), "880000000106");
	}

	@Test
	public void wrongPasswordOrCheckCodeIsRefusedWithTheServersMessage() throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		logIn(login, "880000000101", "654321");
		assertEquals("查询密码错误，请重新输入", dialogMessage());

		login.accountInput.setText("880000000101");
		login.passwordInput.setText("123456");
		login.checkCodeInput.setText("x" + AccountQueriesTesting.checkCode(login.captchaImage));
		login.findViewById(R.id.amc_okBtn).performClick();
		assertEquals("验证码错误，请重新输入", dialogMessage());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void shortPasswordOrEmptyFieldIsRefusedBeforeAnyCall() throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		String code = AccountQueriesTesting.checkCode(login.captchaImage);
		String[][] cases = { { "", "123456", code, "请输入账号" }, { "880000000101", "", code, "请输入不少于6位的密码" },
				{ "880000000101", "12345", code, "请输入不少于6位的密码" }, { "880000000101", "123456", "", "请输入验证码" } };
		for (String[] c : cases) {
			login.accountInput.setText(c[0]);
			login.passwordInput.setText(c[1]);
			login.checkCodeInput.setText(c[2]);
			login.findViewById(R.id.amc_okBtn).performClick();
			assertEquals(c[3], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void agreementIsShownUntilAcceptedThenTheBalanceOpens() throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		String[][] customers = { { "880000000102", "abc123", "李华", "880000000102" },
				{ "350101198311077890", "zl2011", "周琳", "880000000107" } };
		for (String[] c : customers) {
			logIn(login, c[0], c[1]);
			ProtocalActivity agreement = next(login, ProtocalActivity.class).get();
			String url = agreement.getIntent().getStringExtra("protocalurl");
			WebView page = (WebView) agreement.findViewById(R.id.web_content);
			assertEquals(url, shadowOf(page).getLastLoadedUrl());
			String html = HttpHelper.request(agreement, url, "GET");
			assertTrue(html, html.contains("远航基金账户查询服务协议") && html.contains(c[2]));

			agreement.findViewById(R.id.submit_btn).performClick();
			assertOpensBalance(nextIntent(agreement), c[3]);
			assertTrue(agreement.isFinishing());

			// accepted once: the next login goes straight to the balance
			login.findViewById(R.id.amc_identification).performClick();
			logIn(login, c[0], c[1]);
			assertOpensBalance(nextIntent(login), c[3]);
			login.findViewById(R.id.amc_identification).performClick();
		}
	}
}
