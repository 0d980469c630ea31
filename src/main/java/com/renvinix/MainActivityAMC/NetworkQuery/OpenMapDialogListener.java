/*
 * Handles the "是" choice of DetailWebViewClient's fallback dialog by opening a web map through a
 * view intent. With a "sitelatAndSitelon" extra the map is queried at that point; without it, the
 * map's start page opens.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renvinix.MainActivityAMC.R;

class OpenMapDialogListener implements DialogInterface.OnClickListener{
	
	private final DetailWebViewClient owner;
	
	OpenMapDialogListener(DetailWebViewClient owner) {
		this.owner=owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		String sitelatAndSitelon=owner.activity.getIntent().getStringExtra("sitelatAndSitelon");
		if(sitelatAndSitelon!=null){
		// The extra is split on the comma: "12.5,34.5" gives sitelat "12.5" and sitelon "34.5",
		// while a value with no comma throws at the second split.
		String sitelat=sitelatAndSitelon.split(",")[0];
		String sitelon=sitelatAndSitelon.split(",")[1];
		Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse("http://ditu.google.cn/maps?q="+sitelat+","+sitelon));
		it.addFlags(0);
		owner.activity.startActivity(it);
		owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else{
			Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse("http://ditu.google.cn/"));
			it.addFlags(0);
			owner.activity.startActivity(it);
			owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		
	}
	
}
