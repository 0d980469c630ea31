package com.renvinix.MainActivityAMC.AccountQueries;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 1 from the resize listener: arg1 2 means the soft keyboard opened, so the two tabs are
 * hidden to leave room for the form; any other arg1 shows them again.
 */
class ActivityResultHandler extends Handler {

	final BaseAccountQueriesActivity activity;

	ActivityResultHandler(BaseAccountQueriesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1 || activity.fundTab == null || activity.agentTab == null) {
			return;
		}
		int visibility = msg.arg1 == 2 ? View.GONE : View.VISIBLE;
		activity.fundTab.setVisibility(visibility);
		activity.agentTab.setVisibility(visibility);
	}
}
