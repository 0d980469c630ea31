package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitUntil;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsLoginActivity;
import com.renvinix.MainActivityAMC.FundTransactions.LoginProtocalActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MyAccountHomeActivity;
import com.renvinix.myView.WheelView;
import com.renvinix.net.HttpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Fund trading from the home screen's trading tile: log in, the agreement, the account home, its
 * function lists, log out and an ended session.
 */
@RunWith(RobolectricTestRunner.class)
public class FundTradingTest {

	@Before
	public void setUp() throws Exception {
		FixedPlanTest.resetApp();
	}

	/** The BaseGroup holding the last login screen; the login starts its next screens through it. */
	static BaseGroup group;

	/** Home screen › trading tile: the login screen inside BaseGroup. */
	static FundTransactionsLoginActivity loginScreen() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_fund_trans).performClick();
		group = follow(home, BaseGroup.class);
		return (FundTransactionsLoginActivity) group.getLocalActivityManager().getActivity("A");
	}

	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Fills in certificate number and password and taps 登录. */
	static void submit(FundTransactionsLoginActivity login, String certNo, String password) {
		((EditText) login.findViewById(R.id.account_input)).setText(certNo);
		((EditText) login.findViewById(R.id.password_input)).setText(password);
		login.findViewById(R.id.login_button).performClick();
	}

	/** Logs in and returns the screen that the login opens (started through the group). */
	static <T extends Activity> T logIn(FundTransactionsLoginActivity login, String certNo, String password,
			Class<T> next) throws Exception {
		submit(login, certNo, password);
		waitUntil("the next screen", () -> shadowOf(group).peekNextStartedActivity() != null);
		return follow(group, next);
	}

	static MyAccountHomeActivity accountHome(String certNo, String password) throws Exception {
		return logIn(loginScreen(), certNo, password, MyAccountHomeActivity.class);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Every text in a view tree, without white space. */
	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString().replaceAll("\\s", "") + "|";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	static String dialogText() throws Exception {
		return texts(waitForDialog().getWindow().getDecorView());
	}

	@Test
	public void loginOpensTheAccountHomeWithNameCashFundAccountsAndBanner() throws Exception {
		final MyAccountHomeActivity home = accountHome("110101198001010011", "111111");

		assertEquals("T000001", UserSession.tradeAccountNo);
		assertEquals("张三", text(home, R.id.username_tv));
		assertEquals("12345.67元", text(home, R.id.price_tv));
		ListView funds = (ListView) home.findViewById(R.id.lv_funds);
		assertEquals(3, funds.getAdapter().getCount());
		View first = funds.getAdapter().getView(0, null, funds);
		assertEquals("F00000001", ((TextView) first.findViewById(R.id.top_cu)).getText().toString());
		assertEquals("远航基金注册登记中心", ((TextView) first.findViewById(R.id.content_tv)).getText().toString());
		assertTrue(home.findViewById(R.id.btn_purchase).isClickable());
		waitUntil("the banner", () -> home.findViewById(R.id.fundBlock_imageView).getVisibility() == View.VISIBLE);
		home.findViewById(R.id.closeImageView).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.fundBlock_imageView).getVisibility());
	}

	@Test
	public void firstLoginSignsTheAgreementAndTheNextGoesStraightHome() throws Exception {
		LoginProtocalActivity agreement = logIn(loginScreen(), "110101198502020022", "222222",
				LoginProtocalActivity.class);
		assertEquals("https://mobile.fundhouse.example:335/pay/protocalSignIn.jsp",
				shadowOf((android.webkit.WebView) agreement.findViewById(R.id.protocol_web_view)).getLastLoadedUrl());
		agreement.findViewById(R.id.right_button).performClick();
		waitUntil("the account home", () -> shadowOf(agreement).peekNextStartedActivity() != null);
		MyAccountHomeActivity home = follow(agreement, MyAccountHomeActivity.class);
		assertEquals("李四", text(home, R.id.username_tv));
		assertTrue(agreement.isFinishing());

		assertEquals("李四", text(accountHome("110101198502020022", "222222"), R.id.username_tv));
	}

	@Test
	public void certificateTypeFromTheWheelAndAWarningCodeDisablesTheFourButtons() throws Exception {
		FundTransactionsLoginActivity login = loginScreen();
		login.findViewById(R.id.type_button).performClick();
		PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((WheelView) wheel.getContentView().findViewById(R.id.fund_name)).setCurrentItem(1);
		wheel.getContentView().findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
		assertEquals("护照", text(login, R.id.type_button));

		MyAccountHomeActivity home = logIn(login, "E12345678", "333333", MyAccountHomeActivity.class);
		assertTrue(dialogText(), dialogText().contains("您的证件已过期，请联系客服更新后再进行交易。"));
		for (int id : new int[] { R.id.btn_redemption, R.id.btn_purchase, R.id.btn_conversion, R.id.btn_mode_change }) {
			Button b = (Button) home.findViewById(id);
			assertFalse(b.isClickable());
			assertEquals("", b.getText().toString());
		}
		assertEquals("王五", text(home, R.id.username_tv));
	}

	@Test
	public void eachHomeButtonOpensItsFunctionList() throws Exception {
		MyAccountHomeActivity home = accountHome("110101198001010011", "111111");
		Object[][] buttons = {
				{ R.id.btn_redemption, "基金交易", 7, "认购/申购" },
				{ R.id.btn_purchase, "定期交易", 8, "新增定投" },
				{ R.id.btn_conversion, "交易查询", 12, "基金份额查询" },
				{ R.id.btn_mode_change, "账户管理", 2, "修改个人信息" } };
		for (Object[] b : buttons) {
			home.findViewById((Integer) b[0]).performClick();
			FundTransactionsListActivity list = follow(home, FundTransactionsListActivity.class);
			assertEquals(b[1], list.getTitleText());
			ListView items = (ListView) list.findViewById(R.id.list_fundtrading_item);
			assertEquals(b[2], items.getAdapter().getCount());
			View row = items.getAdapter().getView(0, null, items);
			assertEquals(b[3], ((TextView) row.findViewById(R.id.fund_trading_item_title)).getText().toString());
		}
	}

	@Test
	public void logoutAsksThenSignsOutAndReturnsHome() throws Exception {
		MyAccountHomeActivity home = accountHome("110101198001010011", "111111");
		home.findViewById(R.id.btn_left).performClick();
		assertTrue(dialogText().contains("确定退出当前交易账户吗？"));
		press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);

		Intent main = shadowOf(home).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("", UserSession.tradeAccountNo);
		// the server has ended the session: a call on it now gets 4003
		final String check = ServerUrls.payBaseUrl + "quickRedeemListValidate.json?tradeAccountNo=T000001";
		waitUntil("the session to end", () -> HttpHelper.request(home, check, "POST").contains("4003"));
	}

	@Test
	public void aCallOnAnEndedSessionShowsTheTimeoutAndReturnsToTheLogin() throws Exception {
		MyAccountHomeActivity home = accountHome("110101198001010011", "111111");
		home.findViewById(R.id.btn_redemption).performClick();
		FundTransactionsListActivity list = follow(home, FundTransactionsListActivity.class);
		// the session ends on the server (as after a long pause)
		HttpHelper.request(home, ServerUrls.payBaseUrl + "signOut.json?tradeAccountNo=T000001", "POST");

		ListView items = (ListView) list.findViewById(R.id.list_fundtrading_item);
		shadowOf(items).performItemClick(2);
		assertTrue(dialogText().contains("登录超时。"));
		press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);
		BaseGroup group = follow(list, BaseGroup.class);
		assertTrue(group.getLocalActivityManager().getActivity("A") instanceof FundTransactionsLoginActivity);
	}

	@Test
	public void onlyBackLeavesAPageForItsBackClass() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagusWebViewActivity.class);
		intent.putExtra("backClass", MyAccountHomeActivity.class.getName());
		MagusWebViewActivity page = Robolectric.buildActivity(MagusWebViewActivity.class, intent).setup().get();
		page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertNull(shadowOf(page).getNextStartedActivity());
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		follow(page, MyAccountHomeActivity.class);
	}

	@Test
	public void emptyFieldsAreRefusedBeforeAnyCall() throws Exception {
		FundTransactionsLoginActivity login = loginScreen();
		submit(login, "", "111111");
		assertTrue(dialogText().contains("请输入证件号码。"));
		press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);
		submit(login, "110101198001010011", "  ");
		assertTrue(dialogText().contains("请输入交易密码"));
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse("no request goes out", d instanceof ProgressDialog);
		}
		assertNull(shadowOf(group).getNextStartedActivity());
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		FundTransactionsLoginActivity login = loginScreen();
		submit(login, "110101198001010011", "999999");
		assertTrue(dialogText().contains("证件号码或交易密码错误。"));
		assertNull(shadowOf(group).getNextStartedActivity());
		assertEquals("", UserSession.tradeAccountNo);
	}

	@Test
	public void repeatedWrongPasswordsBringTheVerificationCodeStep() throws Exception {
		final FundTransactionsLoginActivity login = loginScreen();
		final View codeRow = login.findViewById(R.id.password_layout);
		for (int i = 0; i < 3 && codeRow.getVisibility() != View.VISIBLE; i++) {
			ShadowDialog.reset();
			submit(login, "110101199004040044", "000000");
			waitForDialog();
		}
		assertEquals(View.VISIBLE, codeRow.getVisibility());
		assertTrue(dialogText().contains("密码错误次数过多，请输入附加码后重新登录。"));

		((EditText) login.findViewById(R.id.verify_code_input)).setText("abcd");
		ShadowDialog.reset();
		submit(login, "110101199004040044", "444444");
		assertTrue(dialogText().contains("附加码错误，请重新输入。"));

		((EditText) login.findViewById(R.id.verify_code_input)).setText(shownCode(login));
		MyAccountHomeActivity home = logIn(login, "110101199004040044", "444444", MyAccountHomeActivity.class);
		assertEquals("赵六", text(home, R.id.username_tv));
		assertEquals(View.GONE, codeRow.getVisibility());
	}

	/** The four digits the code images show. */
	static String shownCode(Activity login) {
		int[] digits = { R.drawable.code_0, R.drawable.code_1, R.drawable.code_2, R.drawable.code_3, R.drawable.code_4,
				R.drawable.code_5, R.drawable.code_6, R.drawable.code_7, R.drawable.code_8, R.drawable.code_9 };
		StringBuilder code = new StringBuilder();
		for (int id : new int[] { R.id.code_image1, R.id.code_image2, R.id.code_image3, R.id.code_image4 }) {
			int res = shadowOf(login.findViewById(id).getBackground()).getCreatedFromResId();
			for (int d = 0; d < digits.length; d++) {
				if (digits[d] == res) {
					code.append(d);
				}
			}
		}
		return code.toString();
	}
}
