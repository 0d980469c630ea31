/*
 * Intercepts every link in the site detail page instead of letting the WebView follow it. Links
 * containing "image" open ShowBigImageActivity with the link and the site name. Map links, when
 * JsonUtils.canOpenMap allows, open NetworkQueryMapActivity with coordinates forwarded from the
 * current intent, and the extras sent depend on its "sign" value. Any exception on that path leads
 * to a dialog offering to open the map in a browser.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.MainActivityAMC.R;
import com.renvinix.MainActivityAMC.ShowBigImageActivity;
import com.renvinix.dialog.JsonUtils;

class DetailWebViewClient extends WebViewClient{
	
	final NetworkQueryDetailActivity activity;

	DetailWebViewClient(NetworkQueryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Checked first, so a map link that also contains "image" opens the image viewer.
		if(url.contains("image")){
			activity.detailIntent = new Intent(this.activity, ShowBigImageActivity.class);
			activity.detailIntent.putExtra("url", url);
			activity.detailIntent.putExtra("sitename", activity.getIntent().getStringExtra("sitename"));
			this.activity.startActivity(activity.detailIntent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}else if(url.contains("fgml://map") && JsonUtils.canOpenMap()){
			try{
				// Throws when the map library class cannot be loaded, which sends control to the
				// browser dialog.
				Class.forName("com.google.android.maps.MapActivity");
				// A missing "sign" extra or missing extras throw here and also end in the browser
				// dialog.
				if(activity.getIntent().getExtras().get("sign").equals("mapActivity")){
					activity.detailIntent = new Intent(activity, NetworkQueryMapActivity.class);
					activity.detailIntent.putExtra("sitelatAndSitelon", activity.getIntent().getStringExtra("sitelatAndSitelon"));
					activity.detailIntent.putExtra("sitenameAndSiteaddr", activity.getIntent().getStringExtra("sitenameAndSiteaddr"));
					activity.detailIntent.putExtra("sign", "wangdianDetail");
					activity.startActivity(activity.detailIntent);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				// This branch also forwards cityDetailName; both branches tag the new screen with
				// sign "wangdianDetail".
				if(activity.getIntent().getExtras().get("sign").equals("networkActivity")){
					activity.detailIntent = new Intent(activity, NetworkQueryMapActivity.class);
					activity.detailIntent.putExtra("sign", "wangdianDetail");
					activity.detailIntent.putExtra("sitelatAndSitelon", activity.getIntent().getStringExtra("sitelatAndSitelon"));
					activity.detailIntent.putExtra("sitenameAndSiteaddr", activity.getIntent().getStringExtra("sitenameAndSiteaddr"));
					activity.detailIntent.putExtra("cityDetailName", activity.getIntent().getStringExtra("cityDetailName"));
					activity.startActivity(activity.detailIntent);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				
			}catch(Exception e){
				new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("您的手机不支持Google地图，是否用网页打开")	
				.setPositiveButton("是", new OpenMapDialogListener(this))
				.setNegativeButton("否", new CancelDialogListener(this))
				.show();
			}
		}
		// True for every link, so this WebView never navigates, even for links that match neither
		// branch.
		return true;
	}
}
