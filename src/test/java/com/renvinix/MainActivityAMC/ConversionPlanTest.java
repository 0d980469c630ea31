package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.BalancePlanTest.item;
import static com.renvinix.MainActivityAMC.FixedPlanTest.json;
import static com.renvinix.MainActivityAMC.FixedPlanTest.page;
import static com.renvinix.MainActivityAMC.FixedPlanTest.tap;
import static com.renvinix.MainActivityAMC.FundTradingTest.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagementFixedLimitTransformActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Periodic conversion plans from the 定期交易 list: stop one.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionPlanTest {

	@Before
	public void setUp() throws Exception {
		FixedPlanTest.resetApp();
	}

	static MagusWebViewActivity details(ManagementFixedLimitTransformActivity manager, int row) throws Exception {
		ListView list = (ListView) manager.findViewById(R.id.planContentListView);
		waitUntil("the plans", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		shadowOf(list).performItemClick(row);
		return page(manager);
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
}
