// Stand-in for Google Maps v1 (com.google.android.maps, from the retired Google APIs add-on, which
// no registry serves): only the members this app calls. See stubs/README.md.
package com.google.android.maps;

/** One marked point with its title and snippet. */
public class OverlayItem {
	private final GeoPoint point;
	private final String title;
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
