/*
 * Draws one bitmap centred on a fixed map coordinate each time the map repaints, and lets taps
 * pass through.
 */
package com.renvinix.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

public class BitmapOverlay extends Overlay {
	private MapView mapView;
	private Bitmap bitmap;// 要绘制的图片
	private GeoPoint point;// 要绘制的位置经纬度

	public BitmapOverlay(GeoPoint p, MapView mapView, Bitmap bitmap) {
		super();
		this.point = p;
		this.bitmap = bitmap;
		this.mapView =mapView;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		Point pt = new Point();
		projection.toPixels(point, pt);// 转换经纬度为像素点
		// Halving with integer division centres the image: a 40×40 bitmap whose point projects to
		// pixel (200,300) is drawn from (180,280).
		canvas.drawBitmap(bitmap, pt.x - bitmap.getWidth() / 2, pt.y- bitmap.getHeight() / 2, null);// 绘制图片
		super.draw(canvas, mapView, shadow);
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		// Returning false reports the tap as unhandled, so the map can offer it to other overlays.
		return false;
	}
}
