package com.renvinix.MainActivityAMC.QuotesQuery.dzh;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Two-step message dialog for the quote screens: show(id, a, b) sets the pending message,
 * then show(activity) displays it once and clears it.
 */
public class DialogHelper {
	/** The requested security code does not exist (empty 2939 reply). */
	public static final int MSG_NO_SUCH_CODE = 3;
	/** The watchlist already holds the maximum of 50 codes. */
	public static final int MSG_WATCHLIST_FULL = 32;

	private static final int NONE = -1;

	private static int pendingId = NONE;
	private static String pendingText;
	private static String pendingTitle;

	private DialogHelper() {
	}

	/**
	 * Sets the pending message.
	 * @param msgId  message id (MSG_*)
	 * @param text   replaces the id's default text when not null
	 * @param title  replaces the default title when not null
	 */
	public static void show(int msgId, String text, String title) {
		pendingId = msgId;
		pendingText = text;
		pendingTitle = title;
	}

	/** Shows the pending message on activity, if any, and clears it. */
	public static void show(Activity activity) {
		if (pendingId == NONE || activity == null) {
			return;
		}
		String text = pendingText != null ? pendingText : getDefaultText(pendingId);
		String title = pendingTitle != null ? pendingTitle : "提示";
		pendingId = NONE;
		pendingText = null;
		pendingTitle = null;

		// The screens run inside an ActivityGroup; a dialog needs the top-level activity's
		// window token.
		Activity host = activity;
		while (host.getParent() != null) {
			host = host.getParent();
		}
		if (host.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(host).setTitle(title).setMessage(text)
				.setPositiveButton("确定", null).show();
	}

	private static String getDefaultText(int msgId) {
		switch (msgId) {
		case MSG_NO_SUCH_CODE:
			return "该股票代码不存在";
		case MSG_WATCHLIST_FULL:
			return "自选股最多只能添加50只";
		default:
			return "操作失败";
		}
	}
}
