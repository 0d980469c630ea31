package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTools.FundToolsActivity;
import com.renvinix.MainActivityAMC.FundTools.FundToolsActivityGroup;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fund calculators, from the home screen's 基金工具 tile; each tab shows its page from the assets
 * (Robolectric runs no page script, so the pages' sums are not run).
 */
@RunWith(RobolectricTestRunner.class)
public class FundToolsTest {

	@Before
	public void setUp() {
		hostActivityGroups();
	}

	/** The page the tab now shows, checking the title and that the page ships with the app. */
	static void assertPage(FundToolsActivityGroup group, String title, String page, String shows) throws Exception {
		Activity tab = group.getLocalActivityManager().getCurrentActivity();
		assertEquals(FundToolsActivity.class, tab.getClass());
		assertEquals(title, ((FundToolsActivity) tab).getTitleText());
		WebView web = (WebView) tab.findViewById(R.id.webView);
		assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
		try (InputStream in = group.getAssets().open(page)) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page, html.contains(shows));
		}
	}

	@Test
	public void eachTabShowsItsCalculatorPage() throws Exception {
		FundToolsActivityGroup group = TodayAmcNewsTest.openFromHome(R.id.main_fund_tools, FundToolsActivityGroup.class);
		assertPage(group, "申购计算器", "purchaseCalculator.html", "申购份额");

		group.findViewById(R.id.redemptionButton).performClick();
		assertPage(group, "赎回计算器", "redemptionCalculator.html", "赎回金额");

		group.findViewById(R.id.investmentButton).performClick();
		assertPage(group, "定投计算器", "investmentCalculator.html", "期末资产");

		group.findViewById(R.id.purchaseButton).performClick();
		assertPage(group, "申购计算器", "purchaseCalculator.html", "申购份额");
	}
}
