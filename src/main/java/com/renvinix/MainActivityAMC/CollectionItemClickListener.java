/*
 * Opens the detail screen for a tapped collection row. It splits the row's stored title into a
 * title and a subtitle and adds a light display mode to page URLs.
 */
package com.renvinix.MainActivityAMC;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

import com.renvinix.dialog.JsonUtils;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	final CollectionActivity activity;
	CollectionItemClickListener(CollectionActivity param) {
		this.activity = param;
    }
	@Override
	public void onItemClick(AdapterView<?> AdapterView1, View arg1, int position,long arg3) {
		try{
			activity.favoriteStatus = activity.favoritePrefs.getInt(
					"favoriteItemStatus", 2);
			// The favoriteItemStatus pref defaults to 2, so taps are ignored until something
			// stores 0.
			if (activity.favoriteStatus == 0) {
				HashMap<String, Object> map = (HashMap<String, Object>) ((ListView) AdapterView1).getItemAtPosition(position);
				Intent intent = new Intent(activity, CollectionDetailActivity.class);
				String url = (String) map.get("url");
				String oldtitle = (String) map.get("title");
				String title = "";
				String subTitle = "";
				// split drops trailing empty parts: "AcxxB" gives title A and subtitle B, "Acxx"
				// gives only A, and "cxxB" gives an empty title with subtitle B.
				String[] resName = oldtitle.split("cxx");
				if (oldtitle.contains("cxx")) {
					if (resName.length > 1) {
						title = resName[0];
						subTitle = resName[1];
					} else {
						title = resName[0];
					}
				} else {
					title = oldtitle;
				}
				// Image files and URLs that already name a model are left as they are.
				if (!(url.contains("model=")) && !CollectionActivity.isImageFile(url)) {
					url += "&model=light";
				}
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.putExtra("subTitle", subTitle);
				activity.startActivity(intent);
			}
		}catch(Exception e){
			JsonUtils.logException(e);
			
		}
	}
}
