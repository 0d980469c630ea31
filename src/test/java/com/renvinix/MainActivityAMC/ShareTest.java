package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.hostActivityGroups;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.follow;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.link;
import static com.renvinix.MainActivityAMC.TodayAmcNewsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renvinix.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing the home screen's hot item: to the two weibo relays, by SMS and by mail.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
		hostActivityGroups();
		MainActivity.tickers = null;
	}

	/** The hot item shown on the home screen, opened and loaded. */
	static CollectionDetailActivity hotItem() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView ticker = (TextView) home.findViewById(R.id.main_news_title);
		waitUntil("a headline", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return ticker.getText().length() > 0;
		});
		home.findViewById(R.id.main_fund_news).performClick();
		CollectionDetailActivity item = follow(home, CollectionDetailActivity.class);
		page(item.webView);
		return item;
	}

	static void share(CollectionDetailActivity item, int choice) {
		item.findViewById(R.id.share).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}

	/** What the weibo page shows: fetched as the user's browser would, with the given form fields. */
	static String weiboPage(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Starts the relay: the share button loads the relay's weibo page into the screen's WebView. */
	static String relayPage(android.app.Activity screen, final WebView web) throws Exception {
		screen.findViewById(R.id.share).performClick();
		waitUntil("the weibo page", () -> shadowOf(web).getLastLoadedUrl() != null);
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void hotItemGoesToBothWeibosBySmsAndByMail() throws Exception {
		CollectionDetailActivity item = hotItem();

		share(item, 2);
		Intent sms = shadowOf(item).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("“" + item.title + "”"));

		share(item, 3);
		Intent mail = shadowOf(item).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/html", mail.getType());
		String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(body, body.contains(item.title) && body.contains("远航资管"));

		share(item, 0);
		BlogActivity blog = follow(item, BlogActivity.class);
		SinaActivity sina = (SinaActivity) blog.getLocalActivityManager().getActivity("sina");
		String login = relayPage(sina, sina.webView);
		String loggedIn = weiboPage(login + "&user=investor&password=secret");
		assertTrue(loggedIn, loggedIn.contains(item.title));
		Matcher code = Pattern.compile("id=\"code\">(\\d+)<").matcher(loggedIn);
		assertTrue(loggedIn, code.find());
		((EditText) sina.shareView.findViewById(R.id.et_secCode)).setText(code.group(1));
		sina.shareView.findViewById(R.id.ok).performClick();
		waitUntil("forwarded", () -> "恭喜您,转发成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(sina.isFinishing());
		assertEquals("sina", shadowOf(sina).getNextStartedActivity().getStringExtra("from"));

		blog.findViewById(R.id.btn_tengxun).performClick();
		TengxunActivity tengxun = (TengxunActivity) blog.getLocalActivityManager().getActivity("tengxun");
		String authorise = weiboPage(relayPage(tengxun, tengxun.webView));
		assertTrue(authorise, authorise.contains(item.title));
		ShadowToast.reset();
		shadowOf(tengxun.webView).getWebViewClient().shouldOverrideUrlLoading(tengxun.webView, link(authorise, "app://request"));
		waitUntil("forwarded", () -> "恭喜您,转发成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("tengxun", shadowOf(tengxun).getNextStartedActivity().getStringExtra("from"));
	}

	@Test
	public void sinaRefusesAnEmptyCodeAndTheRelayAWrongOne() throws Exception {
		CollectionDetailActivity item = hotItem();
		share(item, 0);
		SinaActivity sina = (SinaActivity) follow(item, BlogActivity.class).getLocalActivityManager().getActivity("sina");
		String login = relayPage(sina, sina.webView);
		weiboPage(login + "&user=investor&password=secret");

		EditText code = (EditText) sina.shareView.findViewById(R.id.et_secCode);
		code.setText("  ");
		sina.shareView.findViewById(R.id.ok).performClick();
		assertEquals("验证码不能为空,请登录获取验证码.",
				((TextView) waitForDialog().findViewById(android.R.id.message)).getText().toString());

		code.setText("000000");
		sina.shareView.findViewById(R.id.ok).performClick();
		waitUntil("refused", () -> "转发失败,请稍候再试!".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!sina.isFinishing());
	}
}
