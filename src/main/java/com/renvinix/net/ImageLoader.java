/*
 * Loads remote images into ImageViews off the UI thread. load first uses a bitmap saved in the
 * request's extras, then the shared cache, and otherwise pushes the request onto the static
 * pending stack and starts a worker if none is flagged as running. Results come back through
 * ImageUpdater to setBitmap, and views whose tag starts with "movie" get a reflection; the
 * pending, cancelled and loading state is static and shared.
 */
package com.renvinix.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.widget.ImageView;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Stack;

public class ImageLoader
{
	public static final String TAG_PREFIX = "movie";

	static final int RETRY_COUNT = 3;
	static final int BATCH_SIZE = 10;
	static final int INITIAL_CAPACITY = 13;
	static final int TIMEOUT_MS = 2000;

	static final int STACK_LIMIT = 20;
	public static BoundedCache cache = new BoundedCache();

	static Stack<ImageRequest> pending = new Stack();
	/**
	 * setCancelled sets this so the worker stops after its current request; the worker resets it
	 * when it starts.
	 */
	static boolean cancelled = false;
	static boolean loading = false;

	// Draws the bitmap with a mirrored, fading reflection of its lower half beneath it
	public static void addReflection(Bitmap source, ImageView imageView)
	{
		int width = source.getWidth();
		int height = source.getHeight();
		Matrix flipMatrix = new Matrix();
		flipMatrix.preScale(1.0F, -1.0F);
		// For a 100x80 source: the reflection is the lower 40 rows flipped and the result is
		// 100x120. The source fills rows 0-79, a 4-row strip fills 80-83, and the reflection
		// starts at row 84, so its last 4 rows fall outside.
		Bitmap reflection = Bitmap.createBitmap(source, 0, height / 2, width, height / 2, flipMatrix, false);
		Bitmap result = Bitmap.createBitmap(width, height / 2 + height, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(source, 0.0F, 0.0F, null);
		canvas.drawRect(0.0F, height, width, height + 4,new Paint());
		canvas.drawBitmap(reflection, 0.0F, height + 4, null);
		Paint fadePaint = new Paint();
		LinearGradient gradient = new LinearGradient(0.0F, source.getHeight(), 0.0F, result.getHeight() + 4, 1895825407, 16777215, Shader.TileMode.CLAMP);

		fadePaint.setShader(gradient);
		// DST_IN scales the alpha of the pixels already drawn below the source by the gradient's
		// alpha, which gives the strip and the reflection their fade.
		fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		canvas.drawRect(0.0F, height, width, result.getHeight() + 4, fadePaint);
		imageView.setImageBitmap(result);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		if (!reflection.isRecycled())
			reflection.recycle();
		System.gc();
	}

	static void setBitmap(ImageView imageView, Bitmap bitmap)
	{
		if (bitmap != null)
		{
			if (((String) imageView.getTag()).startsWith("movie"))
				addReflection(bitmap, imageView);
			else
				imageView.setImageBitmap(bitmap);
		}
		else
		{
			// For movie views, the placeholder resource set first is replaced at once by the
			// reflected item_loading_1 bitmap.
			if (((String) imageView.getTag()).startsWith("movie"))
			{
				imageView.setImageResource(R.drawable.item_loading_2);
				addReflection(BitmapFactory.decodeResource(imageView.getContext().getResources(), R.drawable.item_loading_1), imageView);
				return;
			}
			imageView.setImageResource(R.drawable.item_loading_1);
		}
	}

	public static void setCancelled(boolean isCancelled)
	{
		cancelled = isCancelled;
		if (isCancelled)
			synchronized (pending)
			{
				pending.clear();
		}
	}

	/**
	 * Removes every queued request for this view, compared by identity; the index advances only
	 * when nothing was removed, so neighbouring matches are not skipped.
	 */
	public void cancelPending(ImageView imageView)
	{
		synchronized (pending)
		{
			int i = 0;
			while (i < pending.size())
			{
				if (pending.get(i).view == imageView)
					pending.remove(i);
				else
					i++;
			}
		}
	}

	public void load(ImageRequest imageRequest)
	{
		this.cancelPending(imageRequest.view);
		Object storedImage = imageRequest.extras.get("asycimage");
		if (storedImage != null)
		{
			imageRequest.view.setImageBitmap((Bitmap) storedImage);
			return;
		}
		else
		{
			Bitmap cachedBitmap = (Bitmap) cache.get(imageRequest.url);
			if (cachedBitmap != null)
				setBitmap(imageRequest.view, cachedBitmap);
			else
			{
				synchronized (pending)
				{
					// Pushed last, so the worker, which pops from the top, serves this newest
					// request first.
					pending.push(imageRequest);
				}
				if (!loading)
				{
					loading = true;
					Thread loadThread = new ImageLoadThread(this);
					loadThread.setPriority(4);
					loadThread.start();
				}
			}
		}
	}

	public static Bitmap download(String imageUrl)
	{
		Bitmap bitmap = null;
		try
		{
			URL url = new java.net.URL(imageUrl);
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			// getContentLength is -1 when the server does not report a length; that case skips
			// reading and returns null.
			int contentLength = connection.getContentLength();
			InputStream inputStream = connection.getInputStream();
			try
			{
			if (contentLength >= 0)
			{
				byte[] buffer = new byte[2048];
				ByteArrayOutputStream output = new ByteArrayOutputStream(Math.min(contentLength, buffer.length));
				int remaining = contentLength;
				// Reads at most contentLength bytes in 2048-byte chunks and stops early at the end
				// of the stream; a 5000-byte image takes reads of 2048, 2048 and 904.
				while (remaining > 0)
				{
					int read = inputStream.read(buffer, 0, Math.min(buffer.length, remaining));
					if (read <= 0)
						break;
					output.write(buffer, 0, read);
					remaining -= read;
				}
				byte[] data = output.toByteArray();
				try
				{
					return BitmapFactory.decodeByteArray(data, 0, data.length);
				} catch (Throwable decodeError)
				{
					String str = JsonUtils.getStackTraceString(decodeError);
					JsonUtils.log(str);
					return bitmap;
				}
			}
			} finally
			{
				inputStream.close();
			}
		} catch (MalformedURLException malformedUrlException)
		{
			malformedUrlException.printStackTrace();
		} catch (IOException ioException)
		{
			JsonUtils.logException(ioException);
		} catch (Throwable throwable)
		{
			JsonUtils.logException(throwable);
		}
		return bitmap;
	}
}
