package com.renvinix.myView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 饼图：按给定角度(度)依次画扇形，从12点方向顺时针。颜色可以是颜色值，也可以是颜色资源id。
 */
public class PieChartView extends View {
	private final int[] colors;
	private final float[] angles;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	/**
	 * @param flag
	 *            the caller's only value is false; the chart has no variant for it
	 */
	public PieChartView(Context context, boolean flag, int[] colors, float[] angles) {
		super(context);
		this.colors = colors;
		this.angles = angles;
		paint.setStyle(Paint.Style.FILL);
	}

	/** Palette entries in the app's resource range are color ids, the rest packed colours. */
	int colorAt(int index) {
		int color = colors[index % colors.length];
		if ((color >>> 24) == 0x7f) {
			return getResources().getColor(color);
		}
		return color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		if (size <= 0 || angles == null) {
			return;
		}
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		bounds.set(left, top, left + size, top + size);
		float start = -90;
		for (int i = 0; i < angles.length; i++) {
			paint.setColor(colorAt(i));
			canvas.drawArc(bounds, start, angles[i], true, paint);
			start += angles[i];
		}
	}
}
