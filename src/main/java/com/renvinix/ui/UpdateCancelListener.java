/*
 * Handles the update dialog's cancel button. After dismissing, a forced update finishes the
 * activity and kills the process; otherwise the manager's continueApp lets the app go on.
 */
package com.renvinix.ui;

import android.content.DialogInterface;
import android.os.Process;

class UpdateCancelListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask task;

	UpdateCancelListener(UpdateCheckTask task) {
		super();
		this.task = task;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		if (task.manager.forceUpdate) {
			task.manager.activity.finish();
			Process.killProcess(Process.myPid());
		} else {
			task.manager.continueApp();
		}
	}

}
