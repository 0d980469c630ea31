/*
 * Turns bounds changes of the resize layout into messages for the group's resizeHandler, carrying
 * a resize type in arg1.
 */
package com.renvinix.MainActivityAMC.FundTools;

import android.os.Message;

import com.renvinix.BoundsListener;

class LayoutResizeListener implements BoundsListener {
	final FundToolsActivityGroup group;

	LayoutResizeListener(FundToolsActivityGroup group) {
		this.group = group;
	}

	@Override
	public void onBoundsChanged(int l, int t, int r, int b) {
		// 2 when the second value got smaller than the fourth, else 1
		int resizeType = (t < b) ? 2 : 1;

		// what = 1 equals MSG_RESTORE and MSG_SHRINK in FundToolsActivityGroup, and an arg1 of 2
		// equals MSG_EXPAND.
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = resizeType;

		this.group.resizeHandler.sendMessage(msg);
	}
}
