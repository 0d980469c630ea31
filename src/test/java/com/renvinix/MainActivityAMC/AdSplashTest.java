package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launch ad: each start shows the ad image that the start before downloaded, and downloads
 * the server's current ad (the server turns to its next ad on every request).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdSplashTest {
	private final File cache = new File(AdSplashActivity.AD_CACHE_PATH);

	@Before
	public void setUp() throws Exception {
		waitForServer();
		cache.delete();
	}

	/**
	 * Starts the app: the splash's update check leaves for the launch ad, made up to its onCreate
	 * (what it shows from the cache, before any reply can reach it).
	 */
	private static ActivityController<AdSplashActivity> start() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitUntil("the launch ad", () -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AdSplashActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AdSplashActivity.class, next).create();
	}

	/** The ads are solid placeholder images: the colour tells them apart. */
	private static int shownColour(AdSplashActivity ad) {
		return ((BitmapDrawable) ad.splashView.getBackground()).getBitmap().getPixel(0, 0);
	}

	/** The colour of the image in the ad cache. */
	private int cachedColour() throws Exception {
		try (FileInputStream in = new FileInputStream(cache)) {
			return BitmapFactory.decodeStream(in).getPixel(0, 0);
		}
	}

	private static void leavesForHome(Activity ad) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ad.isFinishing());
	}

	@Test
	public void secondStartShowsTheAdTheFirstStartDownloaded() throws Exception {
		ActivityController<AdSplashActivity> firstStart = start();
		final AdSplashActivity first = firstStart.get();
		assertNull(first.splashView.getBackground());
		firstStart.start().postCreate(null).resume().visible();
		waitUntil("the first download", () -> first.splashView.getBackground() != null
				&& !first.prefs.getString("url", "").isEmpty());
		final String firstUrl = first.prefs.getString("url", "");
		int firstAd = cachedColour();
		assertEquals(firstAd, shownColour(first));
		leavesForHome(first);

		ActivityController<AdSplashActivity> secondStart = start();
		final AdSplashActivity second = secondStart.get();
		assertEquals(firstAd, shownColour(second));
		secondStart.start().postCreate(null).resume().visible();
		waitUntil("the next ad", () -> !firstUrl.equals(second.prefs.getString("url", "")));
		assertNotEquals(firstAd, cachedColour());
		leavesForHome(second);
	}
}
