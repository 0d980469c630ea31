/*
 * Puts a single marker on a map at a "latitude,longitude" string, using the given drawable. Each
 * constructor parses the coordinates into a microdegree GeoPoint, wraps it in one OverlayItem
 * whose title and snippet depend on the constructor, then calls populate, which reads the list
 * back through size and createItem.
 */
package com.renvinix.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @父类：public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay
 * 想要使用ItemizedOverlay就必须继承这个类，其将Item(ArrayList)对象绑定到Overlay上去
 */
public class MarkerOverlay extends ItemizedOverlay {

	Drawable marker;

	/**
	 * Each constructor adds exactly one item to this list.
	 */
	List<OverlayItem> items = new ArrayList<OverlayItem>();

	String coordinates;
	
	public MarkerOverlay(Drawable defaultMarker, String coordinates) {
		super(defaultMarker);
		this.marker = defaultMarker;
		this.coordinates = coordinates.trim();
		// The untrimmed string is split, but parseDouble trims each part, so "39.5, 116.25" gives
		// the point (39500000, 116250000).
		String[] test = coordinates.split(",");
		double lat = Double.parseDouble(test[0]);
		double lng = Double.parseDouble(test[1]);
		GeoPoint p = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
		items.add(new OverlayItem(p, null, null));
		// populate must follow the add, since it builds the overlay's items from size() and
		// createItem.
		this.populate();
	}
	
	String title;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public MarkerOverlay(Drawable defaultMarker, String coordinates, String title) {
		super(defaultMarker);
		this.marker = defaultMarker;
		this.coordinates = coordinates.trim();
		this.title = title.trim();
		String[] test = coordinates.split(",");
		double lat = Double.parseDouble(test[0]);
		double lng = Double.parseDouble(test[1]);
		// The title must hold a comma: the part before it becomes the item title and the part
		// after it loses its first three characters to become the snippet, so "Home,at:Main St"
		// gives "Home" and "Main St"; a second part shorter than three characters throws.
		String x = title.split(",")[0];
		String y = title.split(",")[1].substring(3, title.split(",")[1].length());
		GeoPoint p = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
		items.add(new OverlayItem(p, x, y));
		this.populate();
	}

	String snippet;
	
	public MarkerOverlay(Drawable defaultMarker, String coordinates, String snippet, String title) {
		super(defaultMarker);
		this.marker = defaultMarker;
		this.coordinates = coordinates.trim();
		this.snippet = snippet.trim();
		String[] test = coordinates.split(",");
		double lat = Double.parseDouble(test[0]);
		double lng = Double.parseDouble(test[1]);
		GeoPoint p = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
		// The snippet argument becomes the item's title, and the item's snippet is null.
		items.add(new OverlayItem(p, snippet, null));
		this.populate();
	}

	@Override
	protected OverlayItem createItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
		// Runs after super.draw has drawn the items, setting the drawable's bounds so its bottom
		// centre sits at its origin.
		boundCenterBottom(marker);
	}

	/**
	 * @表示了List<OverlayItem>的大小，也就知道了要进行绘制的OverlayItem的集合的大小
	 */
	public int size() {
		return items.size();
	}
}
