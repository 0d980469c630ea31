package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.follows;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.loaded;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.next;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.result;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.row;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.tradingList;
import static com.renvinix.MainActivityAMC.FundBuyRedeemTest.type;
import static com.renvinix.MainActivityAMC.FundTradingTest.dialogText;
import static com.renvinix.MainActivityAMC.FundTradingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.AppointmentRedemptionActivityGroup;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.AppointmentRedemptionEndActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.AppointmentRedemptionNewActivity;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Planned redemptions, trading item 5: book one on the New tab, stop one on the End tab. */
@RunWith(RobolectricTestRunner.class)
public class RedeemPlanTest {

	@Before
	public void setUp() throws Exception {
		FixedPlanTest.resetApp();
	}

	static AppointmentRedemptionActivityGroup plans(String certNo, String password) throws Exception {
		return next(tradingList(certNo, password, 5), AppointmentRedemptionActivityGroup.class);
	}

	/** The New tab with the funds loaded and the first one picked on the wheel. */
	static AppointmentRedemptionNewActivity newTab(AppointmentRedemptionActivityGroup group) throws Exception {
		AppointmentRedemptionNewActivity form = (AppointmentRedemptionNewActivity) group.getLocalActivityManager().getCurrentActivity();
		waitUntil("the funds", () -> !text(form, R.id.spinner_fundNameS).isEmpty());
		form.findViewById(R.id.spinner_fundNameS).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.dialog_journal_view_pop_done_btn).performClick();
		assertEquals("远航成长混合", text(form, R.id.spinner_fundNameS));
		assertEquals("工商银行网上直销", text(form, R.id.spinner_trustAgent));
		assertEquals("工商银行-****4567", text(form, R.id.spinner_returnAccounts));
		assertEquals(LocalDate.now().plusDays(1).toString(), text(form, R.id.spinner_occurDate));
		return form;
	}

	static AppointmentRedemptionEndActivity endTab(AppointmentRedemptionActivityGroup group) {
		group.findViewById(R.id.amc_Trading_End_Bt).performClick();
		return (AppointmentRedemptionEndActivity) group.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void bookAPlannedRedemptionAndTheEndTabListsIt() throws Exception {
		AppointmentRedemptionActivityGroup group = plans("110101198001010011", "111111");
		AppointmentRedemptionNewActivity form = newTab(group);
		// the channel's second return account
		ConversionPlanTest.pick(form, R.id.spinner_returnAccounts, 1);
		assertEquals("工商银行-****6543", text(form, R.id.spinner_returnAccounts));
		type(form, R.id.editTextShare, "1,200");
		form.findViewById(R.id.redientcommit).performClick();

		MagusWebViewActivity confirm = follows(next(form, MagusWebViewActivity.class), "add_appointment_redemption_confirmations.html", "");
		assertTrue(confirm.getIntent().getStringExtra("json").contains("\"currentAccountId\":\"A0005\""));
		assertTrue(confirm.getIntent().getStringExtra("json"), confirm.getIntent().getStringExtra("json").contains("\"amountUpper\":\"壹仟贰佰元整\""));
		MagusWebViewActivity done = result(confirm, "add_appointment_redemption_result.html", "\"volume\":\"1,200.00\"");
		assertEquals("新增预赎结果", done.getTitleText());
		assertTrue(done.getIntent().getStringExtra("json").contains("\"returnAccountShowNo\":\"6222020000009876543\""));
		FundBuyRedeemTest.agreement(confirm, "fgml://createPlanAgreement_confirmations", "protocalPlanRedeem.jsp", "预约赎回业务协议");

		ListView list = loaded(endTab(group), R.id.amc_set_appointment_redemption_list_view);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(row(list, 0), row(list, 0).startsWith("远航成长混合|【000001】|1,200.00|" + LocalDate.now().plusDays(1) + "|终止|"));
	}

	@Test
	public void stopAPlannedRedemptionAndItLeavesTheList() throws Exception {
		AppointmentRedemptionActivityGroup group = plans("110101199004040044", "444444");
		AppointmentRedemptionEndActivity ends = endTab(group);
		ListView list = loaded(ends, R.id.amc_set_appointment_redemption_list_view);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(row(list, 0), row(list, 0).startsWith("远航稳健债券|【000002】|300.00|2027-01-15|终止|"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.amc_btn_revoke).performClick();

		MagusWebViewActivity confirm = follows(next(ends, MagusWebViewActivity.class), "end_appointment_redemption_confirmations.html", "");
		MagusWebViewActivity done = result(confirm, "end_appointment_redemption_result.html", "\"confirmStateName\":\"已终止\"");
		follows(done, "end_appointment_redemption_result.html", "");
		assertEquals("end", shadowOf(done).getNextStartedActivity().getStringExtra("result"));
		ListView after = (ListView) endTab(group).findViewById(R.id.amc_set_appointment_redemption_list_view);
		waitUntil("the list", () -> after.getAdapter() != null);
		assertEquals(0, after.getAdapter().getCount());
	}

	@Test
	public void bookingMoreSharesThanHeldIsRefused() throws Exception {
		AppointmentRedemptionNewActivity form = newTab(plans("110101198001010011", "111111"));
		BigDecimal held = new BigDecimal(text(form, R.id.availableVolume).replace(",", ""));
		type(form, R.id.editTextShare, held.add(BigDecimal.ONE).toPlainString());
		form.findViewById(R.id.redientcommit).performClick();
		assertTrue(dialogText(), dialogText().contains("预约赎回份额超过可用份额"));
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
