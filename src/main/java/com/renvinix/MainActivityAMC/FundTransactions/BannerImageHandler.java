/*
 * Runs when the download thread signals, and shows the cached banner image inside the home
 * screen's banner block.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.renvinix.AppConstants;
import com.renvinix.R;

class BannerImageHandler extends Handler {
	final HomeBannerTask task;
	final ImageView imageView;

	BannerImageHandler(HomeBannerTask task, ImageView imageView) {
		this.task = task;
		this.imageView = imageView;
	}

	@Override
	public void handleMessage(Message message) {
		// The message contents are ignored. The image is read back from the same home.cache path
		// the download thread wrote, so the two paths must stay identical.
		Drawable drawable = BitmapDrawable.createFromPath(AppConstants.externalStorageFolder + "home.cache");
		// A missing or undecodable file gives a null drawable, so the close icon is not wired and
		// the block's visibility is left unchanged.
		if (drawable != null) {
			imageView.setBackgroundDrawable(drawable);
			task.activity.findViewById(R.id.closeImageView).setOnClickListener(new BannerCloseListener(this));
			task.activity.findViewById(R.id.fundBlock_imageView).setVisibility(View.VISIBLE);
		}
	}
}
