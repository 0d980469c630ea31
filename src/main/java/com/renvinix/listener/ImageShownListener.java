package com.renvinix.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Hides a loading indicator once the image view it watches shows a picture: a picture that
 * arrives gives the view a drawable with a size, which lays the view out again.
 */
public class ImageShownListener implements View.OnLayoutChangeListener {
	final View loading;

	public ImageShownListener(View loading) {
		this.loading = loading;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// an emptied view keeps a drawable without a bitmap, whose width is -1
		Drawable picture = ((ImageView) v).getDrawable();
		if (picture != null && picture.getIntrinsicWidth() > 0) {
			loading.setVisibility(View.GONE);
		}
	}
}
