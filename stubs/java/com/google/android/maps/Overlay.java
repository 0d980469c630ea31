// Stand-in for Google Maps v1 (com.google.android.maps, from the retired Google APIs add-on, which
// no registry serves): only the members this app calls. See stubs/README.md.
package com.google.android.maps;

import android.graphics.Canvas;

/** Something drawn over the map that may take taps. */
public abstract class Overlay {

	/** Draws this overlay onto the map's canvas; nothing by default. */
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** A tap at the given point; true when this overlay handled it. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
