/*
 * Runnable that ImageLoadThread posts to the view's Activity, so setBitmap, which changes the
 * ImageView, runs on the UI thread.
 */
package com.renvinix.net;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageUpdater implements Runnable
{
	final ImageLoader loader;
	Bitmap bitmap;
	ImageView view;

	public ImageUpdater(ImageLoader loader, Bitmap bitmap, ImageView view)
	{
		this.loader = loader;
		this.bitmap = bitmap;
		this.view = view;
	}

	public void run()
	{
		ImageLoader.setBitmap(this.view, this.bitmap);
	}
}
