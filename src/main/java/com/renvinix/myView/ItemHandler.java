package com.renvinix.myView;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Scrolls the selected tab (arg1, in the tab row obj) to the middle of the strip.
 */
class ItemHandler extends Handler {
	static final int SHOW_TAB = 1;

	final FundListHorizontalScrollView view;

	ItemHandler(FundListHorizontalScrollView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != SHOW_TAB || view.scrollView == null) {
			return;
		}
		View tab = ((LinearLayout) msg.obj).getChildAt(msg.arg1);
		if (tab != null) {
			int x = tab.getLeft() - (view.scrollView.getWidth() - tab.getWidth()) / 2;
			view.scrollView.smoothScrollTo(Math.max(0, x), 0);
		}
	}
}
