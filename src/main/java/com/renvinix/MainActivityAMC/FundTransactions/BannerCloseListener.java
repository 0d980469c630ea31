/*
 * Click listener for the banner's close icon. It hides the whole fundBlock image block, reaching
 * the activity through the handler's task.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.view.View;

import com.renvinix.R;

class BannerCloseListener implements View.OnClickListener {
	final BannerImageHandler task;

	BannerCloseListener(BannerImageHandler handler) {
		this.task = handler;
	}

	@Override
	public void onClick(View view) {
		task.task.activity.findViewById(R.id.fundBlock_imageView).setVisibility(View.GONE);
	}
}
