// Stand-in for Google Maps v1 (com.google.android.maps, from the retired Google APIs add-on, which
// no registry serves): only the members this app calls. See stubs/README.md.
package com.google.android.maps;

import android.graphics.Point;

/** Converts between map points and the map view's pixels. */
public interface Projection {

	/** The pixel of the point in the map view, written into out (a new Point when null). */
	Point toPixels(GeoPoint in, Point out);

	/** The map point under the pixel (x, y) of the map view. */
	GeoPoint fromPixels(int x, int y);
}
