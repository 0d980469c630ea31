/*
 * Drains ImageLoader.pending on a worker thread, newest request first. For each one it takes the
 * bitmap from the shared cache, or downloads and caches it, then posts an ImageUpdater to the
 * view's Activity if the view still wants that URL. It clears ImageLoader.loading once the stack
 * is empty or cancelled, so load can start a new thread.
 */
package com.renvinix.net;

import android.app.Activity;
import android.graphics.Bitmap;

import com.renvinix.dialog.JsonUtils;

class ImageLoadThread extends Thread
{
	final ImageLoader loader;

	ImageLoadThread(ImageLoader loader)
	{
		this.loader = loader;
	}

	public void run()
	{
		ImageLoader.cancelled = false;

		ImageRequest request;

		while (ImageLoader.pending.size() > 0 && !ImageLoader.cancelled)
		{
			synchronized (ImageLoader.pending)
			{
				// Rechecked under the lock because cancelPending or setCancelled may empty the
				// stack after the unlocked size test.
				if (ImageLoader.pending.size() == 0)
					break;
				request = ImageLoader.pending.pop();
			}

			String currentRequest = request.url;

			try
			{
				Bitmap bitmap = (Bitmap) ImageLoader.cache.get(currentRequest);
				if (bitmap == null)
				{
					bitmap = ImageLoader.download(currentRequest);
					if (bitmap != null)
						ImageLoader.cache.put(currentRequest, bitmap);
				}
				if ((bitmap != null))
				{
					if (!((String) request.view.getTag()).startsWith("movie"))
						request.extras.put("asycimage", bitmap);
					// Only update the view if it still shows the image that was requested
					if (((!((String) request.view.getTag()).startsWith("movie")) && (((String) request.view.getTag()).equals(currentRequest)))
							|| (((String) request.view.getTag()).substring("movie".length()).equals(currentRequest)))
					{
						ImageUpdater imageUpdater = new ImageUpdater(this.loader, bitmap, request.view);
						((Activity) request.view.getContext()).runOnUiThread(imageUpdater);
					}
				}
			} catch (Exception e)
			{
				JsonUtils.logException(e);
			}
		}
		ImageLoader.loading = false;
	}
}
