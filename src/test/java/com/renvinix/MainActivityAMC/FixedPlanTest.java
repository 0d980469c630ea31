package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.FundTradingTest.accountHome;
import static com.renvinix.MainActivityAMC.FundTradingTest.dialogText;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.MyAccountHomeActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFixedLimitActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFixedModifiActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFixedLimitActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFixedLimitApplyActivity;


import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Fixed-amount plans from the account home's 定期交易 list: start one, modify one, stop one.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedPlanTest {

	@Before
	public void setUp() throws Exception {
		resetApp();
	}

	/** The static state the app keeps; the device id as the splash screen leaves it (this host has none). */
	static void resetApp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
		UserSession.tradeAccountNo = "";
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitUntil("the launch ad", () -> shadowOf(splash).getNextStartedActivity() != null);
	}

	/** The account home's 定期交易 list. */
	static FundTransactionsListActivity planList(MyAccountHomeActivity home) {
		home.findViewById(R.id.btn_purchase).performClick();
		return follow(home, FundTransactionsListActivity.class);
	}

	/** The asset page that the activity opened, handed its json as the app does once it has loaded. */
	static MagusWebViewActivity page(Activity from) throws Exception {
		waitUntil("a page", () -> shadowOf(from).peekNextStartedActivity() != null || dialogShowing());
		assertTrue(dialogShowing() ? dialogText() : "", shadowOf(from).peekNextStartedActivity() != null);
		MagusWebViewActivity page = follow(from, MagusWebViewActivity.class);
		WebView web = (WebView) page.findViewById(R.id.magus_myAccountHomeWebView);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		return page;
	}

	/** Taps the page's fgml link with the given name (the page must hold it). */
	static void tap(MagusWebViewActivity page, String name) throws Exception {
		String path = page.getIntent().getStringExtra("path");
		try (InputStream in = page.getAssets().open(path.substring("file:///android_asset/".length()))) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(path + " links " + name, html.contains("href=\"fgml://" + name + "\""));
		}
		WebView web = (WebView) page.findViewById(R.id.magus_myAccountHomeWebView);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fgml://" + name));
	}

	static JSONObject json(Activity page) throws Exception {
		return new JSONObject(page.getIntent().getStringExtra("json"));
	}

	static ListView plans(ManagerFixedLimitActivity manager) throws Exception {
		ListView list = (ListView) manager.findViewById(R.id.planContentListView);
		waitUntil("the plans", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		return list;
	}

	/** The row's button, bound as the list binds it. */
	static View button(ListView list, int row, int id) {
		return list.getAdapter().getView(row, null, list).findViewById(id);
	}

	/** Opens a row's details page and returns the json it is handed. */
	static JSONObject details(ManagerFixedLimitActivity manager, int row) throws Exception {
		shadowOf(plans(manager)).performItemClick(row);
		MagusWebViewActivity page = follow(manager, MagusWebViewActivity.class);
		assertEquals("file:///android_asset/fundTransacions/html/planTrading/cast_surely_manage_details.html",
				page.getIntent().getStringExtra("path"));
		return json(page);
	}

	/** From the result page back to a fresh plan list. */
	static ManagerFixedLimitActivity backToList(MagusWebViewActivity result, String link) throws Exception {
		tap(result, link);
		return follow(result, ManagerFixedLimitActivity.class);
	}

	@Test
	public void aPlanIsModifiedThenStoppedAndTheListShowsBoth() throws Exception {
		FundTransactionsListActivity list = planList(accountHome("110101198001010011", "111111"));
		shadowOf((ListView) list.findViewById(R.id.list_fundtrading_item)).performItemClick(1);
		ManagerFixedLimitActivity manager = follow(list, ManagerFixedLimitActivity.class);
		ListView rows = plans(manager);
		String fund = details(manager, 0).getString("fundName");

		button(rows, 0, R.id.manage_button_edit).performClick();
		ManagerFixedModifiActivity modify = follow(manager, ManagerFixedModifiActivity.class);
		assertEquals(fund, text(modify, R.id.wishinvest_management_fund1_value));
		((EditText) modify.findViewById(R.id.wishinvest_management_fund6_value)).setText("800");
		modify.findViewById(R.id.wishinvest_management_fund_submit_button).performClick();
		MagusWebViewActivity confirm = page(modify);
		assertEquals("800", json(confirm).getString("amount"));
		tap(confirm, "modifyPlanSubscribeInfo_confirmations");
		MagusWebViewActivity result = page(confirm);
		assertEquals("定投计划已修改。", json(result).getString("respMsg"));

		manager = backToList(result, "manage_result");
		assertEquals("800", details(manager, 0).getString("amount"));

		rows = plans(manager);
		button(rows, 1, R.id.manage_button_cancel).performClick();
		confirm = page(manager);
		tap(confirm, "stopPlanSubscribeInfo_confirmations");
		result = page(confirm);
		assertEquals("定投计划已终止。", json(result).getString("respMsg"));

		manager = backToList(result, "manage_result");
		JSONObject stopped = details(manager, 1);
		assertEquals("0", stopped.getString("canStop"));
		assertEquals("已终止", stopped.getString("state"));
		rows = plans(manager);
		assertFalse(button(rows, 1, R.id.manage_button_cancel).isClickable());
		assertFalse(button(rows, 1, R.id.manage_button_edit).isClickable());
	}

	/** From the plan list's first item, the fund list's tab and row, its details page and the apply screen behind its link. */
	static NewFixedLimitApplyActivity applyScreen(String tab, String fundCode) throws Exception {
		FundTransactionsListActivity plans = planList(accountHome("110101198001010011", "111111"));
		shadowOf((ListView) plans.findViewById(R.id.list_fundtrading_item)).performItemClick(0);
		NewFixedLimitActivity funds = follow(plans, NewFixedLimitActivity.class);
		ListView list = (ListView) funds.findViewById(R.id.fundList);
		waitUntil("the funds", () -> list.getAdapter() != null);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) funds.findViewById(R.id.scrollView)).getChildAt(0)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			if (tab.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
				tabs.getChildAt(i).performClick();
			}
		}
		int row = 0;
		while (!fundCode.equals(((java.util.Map<?, ?>) list.getAdapter().getItem(row)).get("fundCode"))) {
			row++;
		}
		shadowOf(list).performItemClick(row);
		MagusWebViewActivity details = page(funds);
		assertEquals(fundCode, json(details).getString("fundCode"));
		tap(details, "planSubscribeInfo_details");
		waitUntil("the apply screen", () -> shadowOf(details).peekNextStartedActivity() != null
				|| dialogShowing());
		if (shadowOf(details).peekNextStartedActivity() == null) {
			return null;
		}
		NewFixedLimitApplyActivity apply = follow(details, NewFixedLimitApplyActivity.class);
		waitUntil("the channels", () -> text(apply, R.id.applyFundName).length() > 0
				&& ((Button) apply.findViewById(1)).getText().length() > 0);
		return apply;
	}

	static boolean dialogShowing() {
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
	}

	@Test
	public void aNewPlanGoesFromTheApplyScreenThroughConfirmationToTheResultAndTheList() throws Exception {
		NewFixedLimitApplyActivity apply = applyScreen("货币型", "000102");
		assertEquals("远航货币市场基金A", text(apply, R.id.applyFundName));
		assertEquals("工商银行快捷支付(尾号1234)", ((Button) apply.findViewById(1)).getText().toString());

		apply.findViewById(1).performClick();
		PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((com.renvinix.myView.WheelView) wheel.getContentView().findViewById(R.id.fund_name)).setCurrentItem(1);
		wheel.getContentView().findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
		assertEquals("建设银行快捷支付(尾号5678)", ((Button) apply.findViewById(1)).getText().toString());

		apply.findViewById(2).performClick();
		PopupWindow days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) days.getContentView().findViewById(R.id.select_day_of_month_grid);
		grid.performItemClick(null, 4, 4);
		grid.performItemClick(null, 19, 19);
		days.getContentView().findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
		assertEquals("每月5、20日", ((Button) apply.findViewById(2)).getText().toString());
		((EditText) apply.findViewById(R.id.edt_amount)).setText("300");
		apply.findViewById(R.id.submit).performClick();

		MagusWebViewActivity confirm = page(apply);
		JSONObject terms = json(confirm);
		assertEquals("建设银行快捷支付(尾号5678)", terms.getString("trustChannelName"));
		assertEquals("5,20", terms.getString("tradeDates"));
		tap(confirm, "planSubscribeInfo_confirmations");
		MagusWebViewActivity result = page(confirm);
		tap(result, "cast_result");
		follow(result, NewFixedLimitActivity.class);
		FundTransactionsListActivity list = planList(accountHome("110101198001010011", "111111"));
		shadowOf((ListView) list.findViewById(R.id.list_fundtrading_item)).performItemClick(1);
		ManagerFixedLimitActivity manager = follow(list, ManagerFixedLimitActivity.class);
		ListView rows = plans(manager);
		waitUntil("the new plan", () -> rows.getAdapter().getCount() == 3);
		JSONObject made = details(manager, 2);
		assertEquals("300", made.getString("amount"));
		assertEquals("000102", made.getString("fundCode"));
	}

	@Test
	public void theApplyScreenRefusesMissingDaysAndAFundWithoutPlans() throws Exception {
		NewFixedLimitApplyActivity apply = applyScreen("混合型", "000101");
		((EditText) apply.findViewById(R.id.edt_amount)).setText("300");
		apply.findViewById(R.id.submit).performClick();
		assertTrue(dialogText().contains("请选择每月扣款日期。"));
		assertNull(shadowOf(apply).getNextStartedActivity());

		org.robolectric.shadows.ShadowDialog.reset();
		assertNull(applyScreen("股票型", "000103"));
		assertTrue(dialogText().contains("该基金暂不支持定投。"));
	}
}
