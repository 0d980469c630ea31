package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.BalancePlanTest.item;
import static com.renvinix.MainActivityAMC.FixedPlanTest.button;
import static com.renvinix.MainActivityAMC.FixedPlanTest.json;
import static com.renvinix.MainActivityAMC.FixedPlanTest.page;
import static com.renvinix.MainActivityAMC.FixedPlanTest.tap;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static com.renvinix.MainActivityAMC.FixedPlanTest.dialogShowing;
import static com.renvinix.MainActivityAMC.FundTradingTest.dialogText;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ChangeTransferApplyActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagementFixedLimitTransformActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFixedLimitTransformActivity;
import com.renvinix.myView.WheelView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Periodic conversion plans from the 定期交易 list: start one, modify one, stop one.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionPlanTest {

	@Before
	public void setUp() throws Exception {
		FixedPlanTest.resetApp();
	}

	static MagusWebViewActivity details(ManagementFixedLimitTransformActivity manager, int row) throws Exception {
		return details(manager, row, 2);
	}

	static MagusWebViewActivity details(ManagementFixedLimitTransformActivity manager, int row, int rows) throws Exception {
		ListView list = (ListView) manager.findViewById(R.id.planContentListView);
		waitUntil("the plans", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		shadowOf(list).performItemClick(row);
		return page(manager);
	}

	@Test
	public void aPlanIsModifiedFromItsRowButtonAndTheListShowsTheChange() throws Exception {
		ManagementFixedLimitTransformActivity manager = follow(item(3), ManagementFixedLimitTransformActivity.class);
		ListView rows = (ListView) manager.findViewById(R.id.planContentListView);
		waitUntil("the plans", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
		button(rows, 0, R.id.btn_modifi).performClick();
		ChangeTransferApplyActivity change = follow(manager, ChangeTransferApplyActivity.class);
		waitUntil("the funds", () -> text(change, R.id.transfer_risk).length() > 0);
		assertEquals("远航稳健增长混合", text(change, R.id.transfer_to_button));
		assertEquals("每月1、15日", text(change, R.id.transfer_date_button));
		EditText shares = (EditText) change.findViewById(R.id.transfer_amount_value);
		assertEquals("1000", shares.getText().toString());
		shares.setText("");
		change.findViewById(R.id.transfer_submit_button).performClick();
		assertTrue(dialogText().contains(change.getString(R.string.edit_hint_fhct_amount)));
		assertEquals(null, shadowOf(change).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		shares.setText("800");
		waitUntil("the button", () -> change.findViewById(R.id.transfer_submit_button).hasOnClickListeners());
		change.findViewById(R.id.transfer_submit_button).performClick();
		MagusWebViewActivity confirm = page(change);
		assertEquals("0", json(confirm).getString("changeTermination"));
		tap(confirm, "modifyPlanConvert_confirmations");
		MagusWebViewActivity result = page(confirm);
		assertEquals("定期转换计划已修改。", json(result).getString("respMsg"));
		tap(result, "convert_manage_result");
		ManagementFixedLimitTransformActivity after = follow(result, ManagementFixedLimitTransformActivity.class);
		JSONObject changed = json(details(after, 0));
		assertEquals("800", changed.getString("amount"));
		assertEquals("000101", changed.getString("targetFundCode"));
		assertEquals("每月1、15日", changed.getString("tradeDate"));
	}

	@Test
	public void aPlanIsStoppedAndTheResultPageHasItsTitle() throws Exception {
		ManagementFixedLimitTransformActivity manager = follow(item(3), ManagementFixedLimitTransformActivity.class);
		MagusWebViewActivity details = details(manager, 1);
		assertEquals("000103", json(details).getString("targetFundCode"));
		tap(details, "managePlanConvertTermination_details");
		MagusWebViewActivity confirm = page(details);
		tap(confirm, "stopPlanConvert_confirmations");
		MagusWebViewActivity result = page(confirm);
		assertEquals("file:///android_asset/fundTransacions/html/planTrading/will_turn_manage_result.html",
				result.getIntent().getStringExtra("path"));
		assertEquals(result.getString(R.string.stop_plan_convert_result_title), result.getTitleText());
		assertEquals("定期转换计划已终止。", json(result).getString("respMsg"));

		tap(result, "convert_manage_result");
		ManagementFixedLimitTransformActivity after = follow(result, ManagementFixedLimitTransformActivity.class);
		assertEquals("0", json(details(after, 1)).getString("canStop"));
	}

	@Test
	public void anotherSourceFundShowsTheRiskLevelOfItsFirstTarget() throws Exception {
		ManagementFixedLimitTransformActivity manager = follow(item(3), ManagementFixedLimitTransformActivity.class);
		ListView rows = (ListView) manager.findViewById(R.id.planContentListView);
		waitUntil("the plans", () -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
		shadowOf(rows).performItemClick(0);
		MagusWebViewActivity details = page(manager);
		tap(details, "managePlanConvertChange_details");
		ChangeTransferApplyActivity change = follow(details, ChangeTransferApplyActivity.class);
		waitUntil("the funds", () -> text(change, R.id.transfer_risk).length() > 0);
		assertEquals("中风险（匹配）", text(change, R.id.transfer_risk));
		pick(change, R.id.transfer_fund_button, 0);
		assertEquals("远航货币市场基金A", text(change, R.id.transfer_to_button));
		assertEquals("低风险（匹配）", text(change, R.id.transfer_risk));
	}

	/** The new-plan form from the plan list, once its channels and funds have loaded. */
	static NewFixedLimitTransformActivity form() throws Exception {
		NewFixedLimitTransformActivity form = follow(item(2), NewFixedLimitTransformActivity.class);
		waitUntil("the funds", () -> text(form, R.id.transfer_outfund_btn).length() > 0);
		return form;
	}

	/** Opens a picker with its button, turns its wheel to the index and confirms. */
	static void pick(Activity form, int button, int index) {
		form.findViewById(button).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) popup.findViewById(R.id.fund_name)).setCurrentItem(index);
		popup.findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
	}

	@Test
	public void aNewPlanGoesThroughConfirmationToTheResultAndTheList() throws Exception {
		NewFixedLimitTransformActivity form = form();
		assertEquals("华夏现金增利货币", text(form, R.id.transfer_outfund_btn));
		assertEquals("远航稳健增长混合", text(form, R.id.transfer_infund_btn));
		pick(form, R.id.transfer_infund_btn, 1);
		assertEquals("远航货币市场基金A", text(form, R.id.transfer_infund_btn));
		pick(form, R.id.trustchannnels_btn, 1);
		assertEquals("建设银行快捷支付(尾号5678)", text(form, R.id.trustchannnels_btn));

		form.findViewById(R.id.choose_date_btn).performClick();
		PopupWindow days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) days.getContentView().findViewById(R.id.select_day_of_month_grid);
		grid.performItemClick(null, 9, 9);
		days.getContentView().findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
		((EditText) form.findViewById(R.id.confirmedshare)).setText("600");
		form.findViewById(R.id.top_bar_right_btn).performClick();

		MagusWebViewActivity confirm = page(form);
		assertEquals("000102", json(confirm).getString("targetFundCode"));
		assertEquals("每月10日", json(confirm).getString("tradeDate"));
		tap(confirm, "planConvert_confirmations");
		MagusWebViewActivity result = page(confirm);
		assertEquals("定期转换计划已设立。", json(result).getString("respMsg"));
		tap(result, "convert_result");
		follow(result, NewFixedLimitTransformActivity.class);

		ManagementFixedLimitTransformActivity manager = follow(item(3), ManagementFixedLimitTransformActivity.class);
		MagusWebViewActivity made = details(manager, 2, 3);
		assertEquals("600", json(made).getString("amount"));
		assertEquals("每月10日", json(made).getString("tradeDate"));
	}

	@Test
	public void theFormRefusesEmptyShares() throws Exception {
		NewFixedLimitTransformActivity form = form();
		form.findViewById(R.id.top_bar_right_btn).performClick();
		assertTrue(dialogShowing());
		assertTrue(dialogText().contains(form.getString(R.string.transformAmountIsInValid)));
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}
}
