/*
 * Feeds a Gallery with ImageViews held in an array sized to the data list. buildReflectedImages
 * must run and succeed before any views are requested, because it is what fills that array. It
 * draws one bitmap with a faded mirrored strip beneath it and gives every slot its own ImageView
 * showing that bitmap. getView ignores convertView: it starts loading the image at
 * imageUrls[position] into the stored view and returns that view. imageUrls must be at least as
 * long as the data list.
 */
package com.renvinix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.renvinix.net.ImageLoader;
import com.renvinix.net.ImageRequest;

import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class MovieGalleryAdapter extends BaseAdapter {
	private Context context;
	private ImageView[] imageViews;
	String[] imageUrls;
	byte[][] imageData;
	int reflectionCount;

	public static final float SCALE_Y = 1.0F;
	public static final float SCALE_X = 1.0F;
	private List<? extends Map<String, Object>> dataList;
	private Integer[] resourceIds = new Integer[0];
	public MovieGalleryAdapter(Context context) {
		this.context = context;
		imageViews = new ImageView[resourceIds.length];
	}

	public MovieGalleryAdapter(Context context, List<? extends Map<String, Object>> datas, String[] imageUrls) {
		this.context = context;
		this.imageUrls=imageUrls;
		imageViews = new ImageView[datas.size()];
		this.dataList = datas;
	}

	public static  void loadImage(Map<String, Object> data, ImageView view, String url){
		ImageLoader imgLoader = new ImageLoader();
		imgLoader.load(new ImageRequest(imgLoader, data, url, view));
	}
	
	/**
	 * The result depends only on the distance and is 1 / 2^|distance|. A distance of 0 gives 1,
	 * and ±2 gives 0.25.
	 */
	public float fadeFactor(boolean slopeUp, int distance) {
		return Math.max(0F, SCALE_X / (float) Math.pow(2D, Math.abs(distance)));
	}
	
	public boolean buildReflectedImages() {
		int galleryPos = 0;
		try{
			Bitmap bmpOriginal = BitmapFactory.decodeResource(context.getResources(), 2130837611);
			int w = bmpOriginal.getWidth();
			int h = bmpOriginal.getHeight();
			
			Matrix matrixweight = new Matrix();
			matrixweight.preScale(SCALE_X, -SCALE_Y);
			
			// Copies the band from h/4 to h/2 and flips it vertically with the -1 y scale. For a
			// 200-pixel-high image this is rows 50 to 99, a 50-pixel strip.
			Bitmap bmpReflection = Bitmap.createBitmap(bmpOriginal, 0, h/4, w, h/4, matrixweight, false);
			
			// Tall enough for the image plus the strip: 250 pixels for the 200-pixel example.
			Bitmap bmpWithReflection = Bitmap.createBitmap(w, (h/4 + h), Bitmap.Config.ARGB_8888);
			
			Canvas canvas = new Canvas(bmpWithReflection);
			
			canvas.drawBitmap(bmpOriginal, 0, 0, null);
			Paint deafaultPaint = new Paint();
			
			canvas.drawRect(0, h, w, h + 0, deafaultPaint);
			
			canvas.drawBitmap(bmpReflection, 0, h + 0, null);
			
			Paint paint = new Paint();
			
			LinearGradient shader = new LinearGradient(0, bmpOriginal.getHeight(), 0, bmpWithReflection.getHeight() + 0, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
			
			int baseline = h;
			
			paint.setShader(shader);
			// With DST_IN, the gradient's alpha multiplies what is already drawn. The strip starts
			// at alpha 0x70 just below the image and fades to 0 at the bottom.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, baseline, w, bmpWithReflection.getHeight() + 0, paint);
			
			galleryPos = 0;
			// Each slot gets its own ImageView, but all of them share the same composite bitmap.
			for(int i = 0; i < dataList.size(); i++, galleryPos++){
				ImageView imageView = new ImageView(context);
				imageView.setImageBitmap(bmpWithReflection);
				imageView.setLayoutParams(new Gallery.LayoutParams(bmpWithReflection.getWidth(), bmpWithReflection.getHeight()));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				
				imageViews[galleryPos] = imageView;
				
				imageViews[galleryPos].setTag("movie");
			}
			
			// Only the source and the strip are recycled. The composite stays alive because the
			// views display it.
			if (!bmpOriginal.isRecycled()) {
				bmpOriginal.recycle();
			}
			
			if (!bmpReflection.isRecycled()) {
				bmpReflection.recycle();
			}
					
		}catch (Exception _e)
		{
		
		}
		return true;	
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		imageViews[position].setTag("movie");
		loadImage(dataList.get(position),imageViews[position],imageUrls[position]);
		return imageViews[position];
	}


}
