package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvinix.R;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home screen: the headline ticker and the partner wallet tile.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		// the loaded headlines are kept for the process; each test loads them afresh
		MainActivity.tickers = null;
	}

	@Test
	public void tickerShowsHeadlinesInTurnAndOpensTheTappedOne() throws Exception {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView title = (TextView) home.findViewById(R.id.main_news_title);
		// an earlier test's late reply may fill the list first: wait for this screen's own marquee
		waitUntil("a headline on this screen", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return title.getText().length() > 0;
		});

		Set<String> shown = new LinkedHashSet<String>();
		for (int i = 0; i < 40 && shown.size() < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			if (title.getText().length() > 0) {
				shown.add(title.getText().toString());
			}
		}
		assertTrue("headlines shown: " + shown, shown.size() >= 2);
		assertTrue(shown.contains(MainActivity.tickers.get(0).getTitle()));
		assertTrue(shown.contains(MainActivity.tickers.get(1).getTitle()));

		String headline = title.getText().toString();
		home.findViewById(R.id.main_fund_news).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(CollectionDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(headline, detail.getStringExtra("title"));
		String url = detail.getStringExtra("url");
		assertTrue(url, url.startsWith("http://mobile.example:8080/amcpro/getNewsDetail.hx?newsid="));
		assertTrue(url, url.endsWith("&model=light"));

		CollectionDetailActivity page = Robolectric.buildActivity(CollectionDetailActivity.class, detail).setup().get();
		final WebView webView = page.webView;
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		waitUntil("the page", () -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(headline));
		assertEquals("热门信息", page.getTitleText());
	}

	@Test
	public void walletTileOffersTheDownloadPageWhenTheAppIsMissing() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_fund_goodmanager).performClick();
		press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString(),
				browser.getDataString().startsWith("http://mobile.example:8080/amcpro/getAmchuobiURLAction.hx?_pro=huaxia&_pla="));
	}

	@Test
	public void walletTileStartsTheInstalledAppOnce() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		PackageInfo wallet = new PackageInfo();
		wallet.packageName = "com.renvinix.mfbh.amcActivity";
		shadowOf(home.getPackageManager()).installPackage(wallet);
		home.findViewById(R.id.main_fund_goodmanager).performClick();
		assertEquals("com.renvinix.mfbh.amcActivity.SplashActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
