package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.FundTransactions.MagusWebViewActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Home screen › settings: the help rows open their pages, the last row a mail chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		MainActivity.tickers = null;
	}

	static SettingsActivity settings() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.main_fund_setting).performClick();
		return FundTradingTest.follow(home, SettingsActivity.class);
	}

	/** Taps a row; the help page it opens. */
	static MagusWebViewActivity open(SettingsActivity settings, int row) {
		ListView list = (ListView) settings.findViewById(R.id.ListView_settings);
		shadowOf(list).performItemClick(row);
		return FundTradingTest.follow(settings, MagusWebViewActivity.class);
	}

	/** The first fgml link the page's asset holds. */
	static String link(MagusWebViewActivity page, String path) throws Exception {
		try (InputStream in = page.getAssets().open(path.substring("file:///android_asset/".length()))) {
			Matcher m = Pattern.compile("href=\"(fgml://[^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			assertTrue(path, m.find());
			return m.group(1);
		}
	}

	@Test
	public void helpRowsOpenTheirPagesWithTheHotlineLink() throws Exception {
		SettingsActivity settings = settings();
		assertEquals(6, ((ListView) settings.findViewById(R.id.ListView_settings)).getAdapter().getCount());
		MagusWebViewActivity page = open(settings, 0);
		String path = page.getIntent().getStringExtra("path");
		assertEquals("file:///android_asset/fundTransacions/html/help/help.html", path);
		assertEquals("使用帮助", page.getTitleText());
		WebView web = (WebView) page.findViewById(R.id.magus_myAccountHomeWebView);
		assertEquals(path, shadowOf(web).getLastLoadedUrl());

		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page, path)));
		assertTrue(FundTradingTest.dialogText().contains("确定拨打客服电话吗？"));
		press(waitForDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals("tel:400-000-0000", call.getDataString());
	}

	@Test
	public void aboutPageIsHandedTheAppsDetails() throws Exception {
		MagusWebViewActivity page = open(settings(), 4);
		assertEquals("file:///android_asset/fundTransacions/html/help/about.html", page.getIntent().getStringExtra("path"));
		WebView web = (WebView) page.findViewById(R.id.magus_myAccountHomeWebView);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		String call = shadowOf(web).getLastLoadedUrl();
		assertTrue(call, call.startsWith("javascript: fundTrading({"));
		assertTrue(call, call.contains("\"system\":\"Android\""));
		assertTrue(call, call.contains("\"tel\":\"" + page.getString(0x7f080287) + "\""));
	}

	@Test
	public void lastRowOpensAMailChooserForFeedback() throws Exception {
		SettingsActivity settings = settings();
		shadowOf((ListView) settings.findViewById(R.id.ListView_settings)).performItemClick(5);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("mobile@fundapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
