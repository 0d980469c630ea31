/*
 * A Gallery that ignores flings and key presses and passes only ACTION_DOWN and ACTION_UP touch
 * events to Gallery, consuming all others. As a result, taps can select items but drags and flings
 * never scroll it.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;

public class Special_Gallery extends Gallery {

	boolean scrollEnabled;
	WindowActivity activity;

	public Special_Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor sets activity; the one-argument constructor leaves it null.
		activity = (WindowActivity) context;
	}

	public Special_Gallery(Context context) {
		super(context);
	}
	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Returns without calling super, so a fling never starts scrolling.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns false for every key, so arrow keys do not move the selection.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// only down and up reach the gallery; all other events are consumed
		boolean returnValue = false;
		int action = event.getAction();
		// Compares the raw action, so pointer events that carry index bits land in default and are
		// consumed.
		switch (action) {
		case MotionEvent.ACTION_UP:
			returnValue = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_DOWN:
			returnValue = super.onTouchEvent(event);
			break;
		default:
			// Returning true for moves keeps this view receiving the rest of the gesture,
			// including the final ACTION_UP.
			returnValue = true;
			break;
		}

		return returnValue;

	}
}
