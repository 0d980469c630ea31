package com.renvinix.MainActivityAMC;

import static com.renvinix.AppTesting.waitForServer;
import static com.renvinix.AppTesting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvinix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The About, Help and custom dialog screens. Nothing in the app opens them (README), so each test
 * opens its screen directly.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {

	@Test
	public void aboutShowsTheVersionRecordedAtStart() throws Exception {
		waitForServer();
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "4.0.7";
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitUntil("the start", () -> shadowOf(splash).peekNextStartedActivity() != null);

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("关于我们", about.getTitleText());
		assertEquals("4.0.7", ((TextView) about.findViewById(R.id.about)).getText().toString());
	}

	@Test
	public void helpShowsItsPage() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals("帮助", help.getTitleText());
		assertEquals(help.getString(R.string.helpmsg_str), ((TextView) help.findViewById(R.id.helpmsg)).getText().toString());
		assertEquals("返回", help.getLeftButton().getText().toString());
	}

	@Test
	public void customDialogShowsItsLayoutAsADialog() {
		CustomDialogActivity dialog = Robolectric.buildActivity(CustomDialogActivity.class).setup().get();
		assertTrue(dialog.getWindow().isFloating());
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());
	}
}
