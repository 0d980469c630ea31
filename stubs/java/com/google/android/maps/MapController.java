// Stand-in for Google Maps v1 (com.google.android.maps, from the retired Google APIs add-on, which
// no registry serves): only the members this app calls. See stubs/README.md.
package com.google.android.maps;

/** Moves and zooms its map view; moves are immediate (no animation). */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/** Sets the zoom level (1 to 21); returns the level set. */
	public int setZoom(int zoomLevel) {
		mapView.zoom = Math.max(1, Math.min(21, zoomLevel));
		mapView.requestLayout();
		mapView.invalidate();
		return mapView.zoom;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}
}
