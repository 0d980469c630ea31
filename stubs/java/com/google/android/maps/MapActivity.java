// Stand-in for Google Maps v1 (com.google.android.maps, from the retired Google APIs add-on, which
// no registry serves): only the members this app calls. See stubs/README.md.
package com.google.android.maps;

import android.app.Activity;

/** The activity that hosts a MapView. */
public abstract class MapActivity extends Activity {

	/** Whether the map shows route information. */
	protected abstract boolean isRouteDisplayed();
}
