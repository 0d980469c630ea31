/*
 * Shows a cover flow of finance videos requested from the server, with the chosen item's title,
 * its length and size text, and a mirrored reflection image below. initViews binds the views, sets
 * text sizes by screen width and starts the POST request through MoviesDataLoader. movieList
 * starts empty here, and getTitleAt and describeItem read its entries by index. applyReflection
 * draws the detail layout into a bitmap, and createReflection adds a fading mirror image below it.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.ServerUrls;
import com.renvinix.myView.CoverFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoviesActivity extends BaseActivity {

	CoverFlow coverFlow = null;
	TextView titleView3 = null, subtitleView = null;
	String tabNames[] = null;
	LinearLayout detailLayout = null, imageLayout = null;
	ImageView coverImage = null, reflectionImage = null;
	List<HashMap<String, Object>> movieList;
	/**
	 * screenWidth and screenHeight are filled in initViews from the display metrics.
	 */
	int screenWidth, screenHeight, pageIndex, pageCount, selectedIndex;

	/**
	 * Returns a bitmap twice as tall as source, with the original on top and an upside-down copy
	 * below it, faded by a gradient. For a 100x40 source the result is 100x80, with the mirror
	 * image in rows 40 to 80.
	 */
	public static Bitmap createReflection(Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();
		Matrix matrix = new Matrix();
		// Scaling y by -1 flips the copy vertically.
		matrix.preScale(1.0F, -1F);
		Bitmap bitmap1 = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
		Bitmap bitmap2 = Bitmap.createBitmap(width, height + height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap2);

		canvas.drawBitmap(source, 0.0F, 0.0F, null);
		Paint paint = new Paint();
		canvas.drawRect(0.0F, height, width, height + 0, paint);
		canvas.drawBitmap(bitmap1, 0.0F, height + 0, null);
		paint = new Paint();
		paint.setAntiAlias(true);
		// The gradient runs over the mirrored half from alpha 0x70 down to alpha 0. With DST_IN,
		// the rectangle keeps the pixels already drawn and scales their alpha by the gradient's.
		// The reflection therefore starts about 44% opaque and fades out at the bottom.
		LinearGradient lineargradient = new LinearGradient(0.0F, source
				.getHeight(), 0.0F, bitmap2.getHeight() + 0, 0x70ffffff,
				0xffffff, Shader.TileMode.MIRROR);
		paint.setShader(lineargradient);
		paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN));
		canvas.drawRect(0.0F, height, width, bitmap2.getHeight() + 0, paint);
		return bitmap2;
	}

	/**
	 * index must lie within movieList, and the title value is cast to String.
	 */
	String getTitleAt(int index) {
		HashMap map = movieList.get(index);	
		return (String) map.get("title");
	}

	private void initViews() {
		try {
			initResources();
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
		getLeftButton().setBackgroundResource(R.drawable.btn_back_selector);
		setTitleText("理财短片");
		setLeftButtonText("返回");
		movieList = new ArrayList();
		this.coverFlow = (CoverFlow) this.findViewById(R.id.coverview1);
		detailLayout = (LinearLayout) this.findViewById(R.id.step7pre);
		imageLayout = (LinearLayout) this.findViewById(R.id.step7llll);
		titleView3 = (TextView) this.findViewById(R.id.step7txlm);
		subtitleView = (TextView) this.findViewById(R.id.step7txini);
		coverImage = (ImageView) this.findViewById(R.id.step7coverview);
		reflectionImage = (ImageView) this.findViewById(R.id.textini);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// 根据分辨率设置字体大小
		if (this.screenWidth == 480) {
			titleView3.setTextSize(30);
			subtitleView.setTextSize(22);
		} else if (this.screenWidth == 600) {
			titleView3.setTextSize(35);
			subtitleView.setTextSize(24);
		} else if (this.screenWidth == 800) {
			this.titleView3.setTextSize(38);
			subtitleView.setTextSize(26);
		}
		loadMovies();
	}

	private void loadMovies() {
		// The request goes by POST to the plain API base URL plus getVideo.hx, and the loader
		// receives this activity twice.
		String url=ServerUrls.plainApiBaseUrl+"getVideo.hx";
		new MoviesDataLoader(this,this,"POST",url);
	}

	final String describeItem(int index)
	{
	    	final HashMap map= (HashMap)movieList.get(index);
	    	// For a length of "3:20" and a size of "12M" this returns "片长：3:20    大小：12M"; a
	    	// missing key shows as "null".
	    	return "片长：" +(String) map.get("length")+ "    大小：" + (String)map.get("size");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View view) 
	{
		super.onClick(view);
	}
	
	/**
	 * Draws layout into a bitmap the size of textView, replaces it with the reflected version and
	 * sets that as imageView's background, then hides textView. textView must already be laid out,
	 * because createBitmap throws on a zero width or height.
	 */
	final void applyReflection(ImageView imageView, LinearLayout layout,TextView textView)
	{
	    	Bitmap.Config config= Bitmap.Config.ARGB_8888;
	    	int height= textView.getHeight();
	    	Bitmap bitmap= Bitmap.createBitmap(textView.getWidth(), height, config);
	    	Canvas canvas= new Canvas(bitmap);
	    	imageView.setBackgroundDrawable(null);
	    	layout.draw(canvas);
	    	bitmap= createReflection(bitmap);
	    	textView.setVisibility(View.GONE);
	    	BitmapDrawable bitmapdrawable= new BitmapDrawable(bitmap);
	    	imageView.setBackgroundDrawable(bitmapdrawable);
	    	layout.postInvalidate();
	}
}
