/*
 * Scrolls a view to the bottom of its content: the offset is the content's measured height minus
 * the view's height, clamped at zero, so short content stays at the top.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.view.View;

final class ScrollToBottomRunnable implements Runnable {
	final View scroll;
	final View scrollContent;

	ScrollToBottomRunnable(final View scroll, final View contentCalc) {
		this.scroll = scroll;
		this.scrollContent = contentCalc;
	}

	@Override
	public void run() {
		if (null == scroll) {
			return;
		}
		if (null == scrollContent) {
			return;
		}
		int offset = scrollContent.getMeasuredHeight() - scroll.getHeight();
		if (0 > offset) {
			offset = 0;
		}
		scroll.scrollTo(0, offset);
	}
}
