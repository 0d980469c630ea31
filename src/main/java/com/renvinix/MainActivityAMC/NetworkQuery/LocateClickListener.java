/*
 * Locates the user on the map when clicked. A non-null result from locateMe becomes the activity's
 * selectedSite, gets a marker with the given icon, and the map zooms to level 12. routeShown is
 * then set, and NavigateClickListener checks it before offering directions. A null result only
 * shows a toast.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.renvinix.map.MapLocator;
import com.renvinix.map.MarkerOverlay;

class LocateClickListener implements View.OnClickListener{
	private final NetworkQueryMapActivity activity;
	private final MapLocator locator;
	private final Drawable icon;
	
	
	
	LocateClickListener(NetworkQueryMapActivity activity,
			MapLocator locator, Drawable icon) {
		this.activity = activity;
		this.locator = locator;
		this.icon = icon;
	}



	public void onClick(View v) {
		
		activity.selectedSite = locator.locateMe();
		
		if(activity.selectedSite != null){
			MarkerOverlay marker = new MarkerOverlay(icon, activity.selectedSite);
			activity.mapView.getOverlays().add(marker);
			activity.mapView.getController().setZoom(12);
			activity.routeShown = true;
		}else{
			Toast.makeText(activity, "没有定位到当前位置", Toast.LENGTH_SHORT).show();
		}
			
	}


}
