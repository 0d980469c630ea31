package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.press;
import static com.renvinix.AppTesting.waitForDialog;
import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The update check at start, against the stub server's newest (4.0.0) and oldest allowed (3.0.0)
 * versions.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Before
	public void setUp() throws Exception {
		waitForServer();
	}

	private SplashActivity startWithVersion(String version) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private static void waitForStart(final SplashActivity splash, final Class<?> target) throws Exception {
		waitUntil(target.getSimpleName(), () -> {
			Intent next = shadowOf(splash).peekNextStartedActivity();
			return next != null && next.getComponent() != null
					&& target.getName().equals(next.getComponent().getClassName());
		});
	}

	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void newestVersionGoesStraightHome() throws Exception {
		SplashActivity splash = startWithVersion("4.0.0");
		waitForStart(splash, AdSplashActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void olderAllowedVersionOffersUpdateAndCancelGoesHome() throws Exception {
		SplashActivity splash = startWithVersion("3.5");
		AlertDialog dialog = waitForDialog();
		assertTrue(message(dialog).contains("4.0.0"));
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		waitForStart(splash, AdSplashActivity.class);
	}

	@Test
	public void versionBelowOldestInsists() throws Exception {
		SplashActivity splash = startWithVersion("2.9");
		AlertDialog dialog = waitForDialog();
		assertTrue(message(dialog).contains("停止使用"));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent browser = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://mobile.example:8080/amcpro/download/renvinix.apk", browser.getDataString());
		assertTrue(splash.isFinishing());

		SplashActivity again = startWithVersion("2.9");
		press(waitForDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(again.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(null, shadowOf(again).getNextStartedActivity());
	}
}
