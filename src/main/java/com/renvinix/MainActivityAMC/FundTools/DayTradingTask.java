package com.renvinix.MainActivityAMC.FundTools;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 1 from the resize listener: arg1 MSG_EXPAND means the soft keyboard opened, so the tab
 * header is hidden to leave room for the page; any other arg1 shows it again.
 */
class DayTradingTask extends Handler {

	final FundToolsActivityGroup group;

	DayTradingTask(FundToolsActivityGroup group) {
		super();
		this.group = group;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != FundToolsActivityGroup.MSG_RESTORE || group.headerLayout == null) {
			return;
		}
		group.headerLayout.setVisibility(msg.arg1 == FundToolsActivityGroup.MSG_EXPAND ? View.GONE : View.VISIBLE);
	}
}
