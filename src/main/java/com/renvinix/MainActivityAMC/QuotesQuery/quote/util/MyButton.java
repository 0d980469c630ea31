/*
 * A Button that detects horizontal flings with a GestureDetector: a fling to the left calls the
 * hosting WindowActivity's onPageResume, and one to the right calls onPageStop. Each touch event
 * first clears swipeDirection, then feeds the detector, whose onFling may set it. When a swipe is
 * seen, the button gets a cancel instead of the event, so no click fires. Both constructors cast
 * the context to WindowActivity, so the view only works inside such an activity.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;

import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;

public class MyButton extends Button implements GestureDetector.OnGestureListener{

	protected WindowActivity activity;
	protected GestureDetector gestureDetector;
	/**
	 * Minimum horizontal travel in pixels; SWIPE_VELOCITY is the minimum horizontal speed in
	 * pixels per second.
	 */
	private static final int SWIPE_DISTANCE = 100;
	private static final int SWIPE_VELOCITY = 200;
	private int pendingState;
	private int gestureCount;
	int swipeDirection;

	public MyButton(Context context, AttributeSet attrs) {
		super(context,attrs);
		// A context that is not a WindowActivity throws ClassCastException here.
		activity= (WindowActivity) context;
		gestureDetector = new GestureDetector(this);
	}

	public MyButton(Context context) {
		super(context);
		activity = (WindowActivity) context;
		gestureDetector = new GestureDetector(this);
	}
	

	
	public void swipeLeft(){
		activity.onPageResume();
	}
	
	public void swipeRight(){
		activity.onPageStop();
	}

	public int getSwipeDirection() {

		return swipeDirection;
	}

	public void resetSwipeDirection() {

		swipeDirection = 0;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 3 = swiped left, 4 = swiped right, 0 = no swipe
		try {
			// Positive when the finger moved left; e1.x 300 to e2.x 150 gives 150 > 100, and with
			// a velocity of -800 (abs 800 > 200) the result is 3.
			float distance = e1.getX() - e2.getX();
			if (distance > SWIPE_DISTANCE
					&& Math.abs(velocityX) > SWIPE_VELOCITY) {
				swipeDirection = 3;
				swipeLeft();
			}else if (e2.getX() - e1.getX() > SWIPE_DISTANCE
					&& Math.abs(velocityX) > SWIPE_VELOCITY) {
				swipeDirection = 4;
				swipeRight();
			} else {
				resetSwipeDirection();
			}
		} catch (Exception e) {
		}

		// onTouchEvent reads swipeDirection rather than this return value; if an exception is
		// caught, swipeDirection stays at the 0 set by onTouchEvent.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		resetSwipeDirection();
		this.gestureDetector.onTouchEvent(event);
		// onFling runs synchronously inside the detector call above, so swipeDirection already
		// reflects this event.
		boolean eatIt = swipeDirection > 0;
		if (eatIt) {
			// A recognised swipe hands Button a cancel instead of the up, so no click fires.
			MotionEvent cancel = MotionEvent.obtain(event);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			return false;
		} else {
			return super.onTouchEvent(event);
		}
	}
	
}
