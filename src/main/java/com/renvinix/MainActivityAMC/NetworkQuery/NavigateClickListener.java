/*
 * Opens a map directions view from selectedSite to the "sitelatAndSitelon" extra once
 * LocateClickListener has set routeShown; before that it shows the "not located" toast.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class NavigateClickListener implements View.OnClickListener{
	
	private final NetworkQueryMapActivity activity;
	
	NavigateClickListener(NetworkQueryMapActivity activity2){
		this.activity = activity2;
	}

	public void onClick(View v) {
		if(activity.routeShown){
			// selectedSite enters the query through its string form, so its toString output
			// becomes the route's starting point.
			Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse("http://ditu.google.cn/maps?q="+activity.selectedSite+"&d="+activity.getIntent().getStringExtra("sitelatAndSitelon")));
			System.out.println("http://ditu.google.cn/maps?q="+activity.selectedSite+"&d="+activity.getIntent().getStringExtra("sitelatAndSitelon"));
			it.addFlags(0);
			activity.startActivityForResult(it, 0);
		}else{
			Toast.makeText(activity, "没有定位到当前位置", Toast.LENGTH_SHORT).show();
		}
	}

}
