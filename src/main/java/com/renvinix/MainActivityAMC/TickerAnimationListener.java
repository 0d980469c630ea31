/*
 * Last stage of the ticker loop. When the in animation ends, it shows the next cached ticker title
 * and restarts the out animation. This repeats only while needsRefresh on MainActivity stays true.
 */
package com.renvinix.MainActivityAMC;

import android.view.animation.Animation;

import com.renvinix.domain.TickerNew;

	class TickerAnimationListener implements Animation.AnimationListener {
		final MarqueeAnimationEndListener outAnimationListener;
		TickerAnimationListener(MarqueeAnimationEndListener param) {
			this.outAnimationListener = param;
	    }
        @Override
        public void onAnimationEnd(Animation animation) {
            if (outAnimationListener.task.activity.needsRefresh) {	           	        	
	        	// The index wraps before each read: with 3 tickers it shows 0, 1 and 2, then
	        	// resets at 3 and shows 0 again.
	        	if (outAnimationListener.task.newsIndex == MainActivity.tickers.size())
	            {
	                outAnimationListener.task.newsIndex=0;
	            } 	 
	        	TickerNew tn=MainActivity.tickers.get(outAnimationListener.task.newsIndex++);
	        	String title = tn.getTitle();
	            outAnimationListener.task.textView.setText(title);
	            outAnimationListener.task.textView.startAnimation(outAnimationListener.outAnimation);
            }
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

    }
