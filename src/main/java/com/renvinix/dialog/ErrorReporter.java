package com.renvinix.dialog;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * The names some classes use for JsonUtils' logging and popup helpers.
 */
public class ErrorReporter {
	public static void logException(Throwable t) {
		JsonUtils.logException(t);
	}

	public static void report(Throwable t) {
		JsonUtils.logException(t);
	}

	public static void logError(String message) {
		JsonUtils.logError(message);
	}

	public static String stackTraceOf(Throwable t) {
		return JsonUtils.getStackTraceString(t);
	}

	public static String toFieldName(String name) {
		return JsonUtils.normalizeName(name);
	}

	public static PopupWindow createPopupWindow(Activity activity, int layoutRes, int animStyle) {
		return JsonUtils.createPopupWindow(activity, layoutRes, animStyle);
	}
}
