/*
 * Sets the view to View.GONE once its animation ends, so its space is released after the animation
 * and not during it; start and repeat need no action.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {

	final FundTransRegisterActivity registerActivity;
	final View view;
	
	HideViewAnimationListener(FundTransRegisterActivity registerActivity, View view) {
		this.registerActivity = registerActivity;
		this.view = view;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

}
