// Stand-in for Google Maps v1 (com.google.android.maps, from the retired Google APIs add-on, which
// no registry serves): only the members this app calls. See stubs/README.md.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

/**
 * A map without tiles: a plain background with its overlays drawn on it at the pixels that a
 * Mercator projection (256 pixels for the world at zoom 0, doubling with each level) gives their
 * points around the centre. Children with MapView.LayoutParams sit at their point; a tap goes to
 * the overlays, topmost first, as the map point under it.
 */
public class MapView extends ViewGroup {

	/** Where a child view stands on the map. */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		/** The child's point; null puts it at the centre of the map. */
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}

	private static final int BACKGROUND = 0xffe8e4d8;

	int zoom = 1;
	GeoPoint center = new GeoPoint(0, 0);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private ZoomControls zoomControls;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/** The projection for the map's present size, centre and zoom. */
	public Projection getProjection() {
		final double world = 256.0 * (1L << zoom);
		final double cx = worldX(center, world) - getWidth() / 2.0;
		final double cy = worldY(center, world) - getHeight() / 2.0;
		return new Projection() {
			public Point toPixels(GeoPoint in, Point out) {
				Point p = out != null ? out : new Point();
				p.set((int) Math.round(worldX(in, world) - cx), (int) Math.round(worldY(in, world) - cy));
				return p;
			}

			public GeoPoint fromPixels(int x, int y) {
				double lon = ((x + cx) / world - 0.5) * 360;
				double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - (y + cy) / world) * 2 * Math.PI)) - Math.PI / 2);
				return new GeoPoint((int) Math.round(lat * 1e6), (int) Math.round(lon * 1e6));
			}
		};
	}

	private static double worldX(GeoPoint p, double world) {
		return (p.getLongitudeE6() / 1e6 / 360 + 0.5) * world;
	}

	private static double worldY(GeoPoint p, double world) {
		double lat = Math.toRadians(p.getLatitudeE6() / 1e6);
		return (0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI)) * world;
	}

	/** The zoom buttons (in and out by one level); not placed on the map by this stand-in. */
	public View getZoomControls() {
		if (zoomControls == null) {
			zoomControls = new ZoomControls(getContext());
			zoomControls.setOnZoomInClickListener(v -> controller.setZoom(zoom + 1));
			zoomControls.setOnZoomOutClickListener(v -> controller.setZoom(zoom - 1));
		}
		return zoomControls;
	}

	public void displayZoomControls(boolean takeFocus) {
		getZoomControls().setVisibility(VISIBLE);
		if (takeFocus) {
			zoomControls.requestFocus();
		}
	}

	public void setBuiltInZoomControls(boolean on) {
		getZoomControls().setVisibility(on ? VISIBLE : GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Projection projection = getProjection();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			Point p = lp.point != null ? projection.toPixels(lp.point, null) : new Point(getWidth() / 2, getHeight() / 2);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = (lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL ? p.x - w / 2 : p.x;
			int y = (lp.alignment & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? p.y - h : p.y;
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
				LayoutParams.BOTTOM_CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(BACKGROUND);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this, false);
		}
	}

	/** A tap (down and up) is handed to the overlays, topmost first, until one takes it. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = getProjection().fromPixels((int) event.getX(), (int) event.getY());
			List<Overlay> list = new ArrayList<Overlay>(overlays);
			for (int i = list.size() - 1; i >= 0; i--) {
				if (list.get(i).onTap(p, this)) {
					break;
				}
			}
			invalidate();
		}
		return true;
	}
}
