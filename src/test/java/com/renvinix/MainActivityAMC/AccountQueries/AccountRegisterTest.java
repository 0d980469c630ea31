package com.renvinix.MainActivityAMC.AccountQueries;

import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountLoginTest.assertOpensBalance;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountLoginTest.dialogMessage;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.checkCode;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.logIn;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.next;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.nextIntent;
import static com.renvinix.MainActivityAMC.AccountQueries.AccountQueriesTesting.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.ProtocalActivity;
import com.renvinix.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Account queries: registering for queries and resetting the query password, from the login
 * screen that the home screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Fills the form with the check code shown and taps 下一步; waits for funds and agents first. */
	static void submit(BaseAccountQueriesActivity form, String account, String nameOrId) throws Exception {
		waitUntil("funds and agents", () -> form.fundsLoaded && form.agentsLoaded);
		type(form, R.id.account_input, account);
		type(form, R.id.fund_input, nameOrId);
		type(form, R.id.check_code_edit, checkCode(form.checkCodeImage));
		form.findViewById(R.id.query_button).performClick();
	}

	/** Picks the row named `name` in a fund or agent list. */
	static void pick(ListActivity list, String name) {
		ExpandableListView groups = list.groupList;
		for (int g = 0; g < list.salesAdapter.getGroupCount(); g++) {
			String key = list.salesAdapter.groupKeys.get(g);
			int count = list.salesAdapter.getChildrenCount(g);
			for (int c = 0; c < count; c++) {
				String row = list.isFundName ? list.fundNames.get(key).get(c).getFundname()
						: list.salesOrganizations.get(key).get(c).getAgencyname();
				if (row.equals(name)) {
					groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
					return;
				}
			}
		}
		throw new AssertionError(name + " not in the list");
	}

	/** From the register form's reply: agreement, password twice, success, back to login. */
	static void agreeAndSetPassword(Activity form, String name, String password) throws Exception {
		RegistrationAgreementActivity agreement = next(form, RegistrationAgreementActivity.class).get();
		assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.registration_agreement_WebView))
				.getLastLoadedUrl().contains("/getProtocal.hx?custid="));
		agreement.findViewById(R.id.registration_agreement_confirm_button).performClick();

		RegisterSettingsPasswordActivity settings = next(agreement, RegisterSettingsPasswordActivity.class).get();
		assertEquals(name, ((TextView) settings.findViewById(R.id.register_settings_password_custName)).getText().toString());
		type(settings, R.id.register_settings_password_password, password);
		type(settings, R.id.register_settings_password_confirm_password, password);
		settings.findViewById(R.id.register_settings_password_confirm_button).performClick();

		RegisterSuccessActivity success = next(settings, RegisterSuccessActivity.class).get();
		success.findViewById(R.id.register_success_confirm_button).performClick();
		assertEquals(AccountQueriesLoginActivity.class.getName(), nextIntent(success).getComponent().getClassName());
	}

	@Test
	public void registerByIdNumberOrByFundAccountThenTheNewPasswordLogsIn() throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		login.findViewById(R.id.amc_registered_account).performClick();
		AccountQueriesRegisterActivity byId = next(login, AccountQueriesRegisterActivity.class).get();
		submit(byId, "440101199003033456", "王芳");
		agreeAndSetPassword(byId, "王芳", "wf0303");

		login.findViewById(R.id.amc_registered_account).performClick();
		ActivityController<AccountQueriesRegisterActivity> byAccountScreen = next(login, AccountQueriesRegisterActivity.class);
		AccountQueriesRegisterActivity byAccount = byAccountScreen.get();
		byAccount.findViewById(R.id.tab_agent).performClick();
		waitUntil("funds and agents", () -> byAccount.fundsLoaded && byAccount.agentsLoaded);
		byAccount.findViewById(R.id.funds_button).performClick();
		pick(next(byAccount, ListActivity.class).get(), "远航沪深300指数");
		byAccount.findViewById(R.id.agents_button).performClick();
		SalesOrganizationsActivity agents = next(byAccount, SalesOrganizationsActivity.class).get();
		ListView rows = (ListView) agents.findViewById(R.id.sales_organizations_table_view);
		rows.performItemClick(null, 3, 0); // 证券公司
		pick(next(agents, ListActivity.class).get(), "国泰证券");
		byAccountScreen.pause().resume();
		assertEquals("远航沪深300指数", byAccount.fundsButton.getText().toString());
		assertEquals("国泰证券", byAccount.agentsButton.getText().toString());
		submit(byAccount, "880000000104", "赵强");
		agreeAndSetPassword(byAccount, "赵强", "zq0404");

		login.findViewById(R.id.amc_registered_account).performClick();
		AccountQueriesRegisterActivity byDefaults = next(login, AccountQueriesRegisterActivity.class).get();
		byDefaults.findViewById(R.id.tab_agent).performClick();
		submit(byDefaults, "880000000109", "孙丽"); // the fund and agent the pickers show first
		assertEquals("远航成长混合", byDefaults.fundsButton.getText().toString());
		assertEquals("远航基金直销中心", byDefaults.agentsButton.getText().toString());
		agreeAndSetPassword(byDefaults, "孙丽", "sl0909");

		login.findViewById(R.id.amc_identification).performClick();
		logIn(login, "880000000103", "wf0303");
		assertOpensBalance(nextIntent(login), "880000000103");
		login.findViewById(R.id.amc_identification).performClick();
		logIn(login, "510101197504044567", "zq0404");
		assertOpensBalance(nextIntent(login), "880000000104");
		login.findViewById(R.id.amc_identification).performClick();
		logIn(login, "880000000109", "sl0909");
		assertOpensBalance(nextIntent(login), "880000000109");
	}

	@Test
	public void registeredCustomerIsToldSoAndPasswordsMustMatch() throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		login.findViewById(R.id.amc_registered_account).performClick();
		AccountQueriesRegisterActivity form = next(login, AccountQueriesRegisterActivity.class).get();
		submit(form, "110101198001011234", "张明");
		assertEquals("该账户已注册，请直接登录", dialogMessage());
		assertNull(shadowOf(form).getNextStartedActivity());

		submit(form, "", "张明");
		assertEquals("请输入证件号码", dialogMessage());

		Intent toPassword = new Intent().putExtra("custname", "王芳").putExtra("certcode", "440101199003033456")
				.putExtra("accountid", "880000000103").putExtra("checkcode", "0000");
		RegisterSettingsPasswordActivity settings = org.robolectric.Robolectric
				.buildActivity(RegisterSettingsPasswordActivity.class, toPassword).setup().get();
		type(settings, R.id.register_settings_password_password, "abcdef");
		type(settings, R.id.register_settings_password_confirm_password, "abcdeg");
		settings.findViewById(R.id.register_settings_password_confirm_button).performClick();
		assertEquals("两次输入的密码不一致", dialogMessage());
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void aTouchBesideTheFormsLeavesTheirFieldsAsTheyWere() throws Exception {
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
		AccountQueriesLoginActivity login = openLogin();
		int accountType = login.accountInput.getInputType();
		login.onTouchEvent(touch);
		assertEquals(accountType, login.accountInput.getInputType());

		Intent extras = new Intent().putExtra("custname", "王芳").putExtra("certcode", "440101199003033456")
				.putExtra("accountid", "880000000103").putExtra("checkcode", "0000");
		RegisterSettingsPasswordActivity register = Robolectric.buildActivity(RegisterSettingsPasswordActivity.class, extras).setup().get();
		register.onTouchEvent(touch);
		PasswordResetSettingsActivity reset = Robolectric.buildActivity(PasswordResetSettingsActivity.class, extras).setup().get();
		reset.onTouchEvent(touch);
		int password = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		assertEquals(password, ((EditText) register.findViewById(R.id.register_settings_password_password)).getInputType());
		assertEquals(password, ((EditText) reset.findViewById(R.id.newPass)).getInputType());
	}

	/** From the reset's last step: the new password twice, success, back to login. */
	static void setNewPassword(Activity from, String password) throws Exception {
		PasswordResetSettingsActivity settings = next(from, PasswordResetSettingsActivity.class).get();
		type(settings, R.id.newPass, password);
		type(settings, R.id.confirmPass, password);
		settings.findViewById(R.id.passwordResetSettingsQueryButton).performClick();
		PasswordResetSuccessActivity success = next(settings, PasswordResetSuccessActivity.class).get();
		success.findViewById(R.id.reset_password_success_confirm_button).performClick();
		assertEquals(AccountQueriesLoginActivity.class.getName(), nextIntent(success).getComponent().getClassName());
	}

	@Test
	public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		String[][] customers = { { "880000000105", "320101198806055678", "888888", "cj2026" },
				{ "880000000108", "420101197912088901", "wg1979", "wg2026" } };
		for (String[] c : customers) {
			login.findViewById(R.id.amc_get_password).performClick();
			PasswordResetActivity form = next(login, PasswordResetActivity.class).get();
			submit(form, c[0], c[1]);
			setNewPassword(form, c[3]);

			login.findViewById(R.id.amc_identification).performClick();
			logIn(login, c[0], c[2]);
			assertEquals("查询密码错误，请重新输入", dialogMessage());
			logIn(login, c[0], c[3]);
			assertOpensBalance(nextIntent(login), c[0]);
			login.findViewById(R.id.amc_identification).performClick();
		}
	}

	@Test
	public void resetByTheFundAndAgentShownBeforeTheAgreementGoesOnToTheNewPassword() throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		login.findViewById(R.id.amc_get_password).performClick();
		PasswordResetActivity form = next(login, PasswordResetActivity.class).get();
		form.findViewById(R.id.tab_agent).performClick();
		submit(form, "", "370101197710100123"); // the fund and agent the pickers show first
		ProtocalActivity agreement = next(form, ProtocalActivity.class).get();
		agreement.findViewById(R.id.submit_btn).performClick();
		setNewPassword(agreement, "zw2026");

		login.findViewById(R.id.amc_identification).performClick();
		logIn(login, "880000000110", "zw2026");
		assertOpensBalance(nextIntent(login), "880000000110");
	}

	@Test
	public void resetIsRefusedForAWrongOrMissingIdNumber() throws Exception {
		AccountQueriesLoginActivity login = openLogin();
		login.findViewById(R.id.amc_get_password).performClick();
		PasswordResetActivity form = next(login, PasswordResetActivity.class).get();
		submit(form, "880000000101", "110101198001019999");
		assertEquals("客户信息不符，请核对后重新输入", dialogMessage());
		form.findViewById(R.id.refresh_checkcode).performClick();
		submit(form, "880000000102", "");
		assertEquals("请输入证件号码", dialogMessage());
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
