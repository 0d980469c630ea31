package com.renvinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Waits for the stub server and for replies that arrive on background threads.
 */
public final class AppTesting {
	private static final long TIMEOUT_MS = 20000;

	private AppTesting() {
	}

	/** Runs the main looper until the condition holds; fails after the timeout. */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** The stub server is started by the build; waits until its plain port answers. */
	public static void waitForServer() throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			try (Socket s = new Socket("127.0.0.1", 8080)) {
				return;
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("stub server not running", e);
				}
				Thread.sleep(100);
			}
		}
	}

	/**
	 * An ActivityGroup starts its children through ActivityThread.startActivityNow, which on sdk 35
	 * first asks the system context whether the intent is an SDK-sandbox one; Robolectric's
	 * ActivityThread has no system context, so that check is turned off.
	 */
	public static void hostActivityGroups() {
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(
				ReflectionHelpers.<FeatureFlags>getStaticField(Flags.class, "FEATURE_FLAGS"));
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	/**
	 * The newest dialog that shows, other than a progress dialog, once there is one; a progress
	 * dialog made after it does not hide it.
	 */
	public static AlertDialog waitForDialog() throws Exception {
		AlertDialog[] found = new AlertDialog[1];
		waitUntil("a dialog", () -> {
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
				Dialog d = shown.get(i);
				if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
					found[0] = (AlertDialog) d;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** Presses a dialog button; the dialog hands the press on through the main looper. */
	public static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
