package com.renvinix.myView;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a horizontal drag on the tab strip from being taken by a scrolling parent; the strip
 * itself still handles the touch.
 */
class ScrollTouchListener implements View.OnTouchListener {
	final FundListHorizontalScrollView view;

	ScrollTouchListener(FundListHorizontalScrollView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getParent() != null) {
			boolean dragging = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
			v.getParent().requestDisallowInterceptTouchEvent(dragging);
		}
		return false;
	}
}
