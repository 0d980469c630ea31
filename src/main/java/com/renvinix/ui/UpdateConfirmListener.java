/*
 * Handles the update dialog's confirm button for both recommended and forced updates: it opens the
 * manager's url for viewing, then finishes the activity.
 */
package com.renvinix.ui;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask task;

	UpdateConfirmListener(UpdateCheckTask task) {
		super();
		this.task = task;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		task.manager.openUrl();
		task.manager.activity.finish();
	}
}
