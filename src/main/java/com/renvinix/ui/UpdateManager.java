/*
 * Base for update handling. checkUpdate starts an UpdateCheckTask, which fills url, forceUpdate
 * and hasUpdate in these package-private fields for the dialog listeners to read, and a subclass
 * supplies continueApp for when the app should go on.
 */
package com.renvinix.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

public abstract class UpdateManager {
	Activity activity;

	boolean forceUpdate = false;

	@SuppressWarnings({ "UnusedDeclaration" })
	Notification notification;
	@SuppressWarnings({ "UnusedDeclaration" })
	NotificationManager notificationManager;
	String url;

	boolean hasUpdate;

	public UpdateManager(Activity activity) {
		super();
		this.activity = activity;
	}

	final void openUrl() {
		Uri uri = Uri.parse(url);
		Intent it = new Intent("android.intent.action.VIEW", uri);
		activity.startActivity(it);
	}

	public abstract void continueApp();

	/**
	 * Must run on the UI thread, as AsyncTask.execute requires.
	 */
	public void checkUpdate(String requestUrl) {
		new UpdateCheckTask(this, requestUrl).execute(requestUrl);
	}

}
