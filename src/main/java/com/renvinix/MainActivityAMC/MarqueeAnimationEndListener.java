/*
 * Second stage of the ticker loop: when the out animation ends, it queues the in animation to
 * start two seconds later.
 */
package com.renvinix.MainActivityAMC;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renvinix.R;

	class MarqueeAnimationEndListener implements Animation.AnimationListener {
		final Animation outAnimation;
		final MarqueeAnimationTask task;
		MarqueeAnimationEndListener(MarqueeAnimationTask param,Animation outAnimation) {
			task = param;
			this.outAnimation = outAnimation;
	    }
        @Override
        public void onAnimationEnd(Animation animation) {
            Animation inAnimation = AnimationUtils.loadAnimation(task.context, R.anim.marquee_in);
            inAnimation.setStartOffset(2000);//in动画在上一个动画结束2秒后开始
            // TickerAnimationListener receives this listener so it can swap the title and restart
            // the same out animation, which closes the loop.
            inAnimation.setAnimationListener(new TickerAnimationListener(this));
           task.textView.startAnimation(inAnimation);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationStart(Animation animation) {
        }
	}
