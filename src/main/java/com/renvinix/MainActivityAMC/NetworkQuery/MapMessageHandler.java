/*
 * Handles message code 100 for the map activity. When the activity was opened with sign
 * "wangdianList", it shows the passed currentCity on the action button. It then adds city markers
 * for "全国" or loads that city's sites. Any other code goes straight to the base handler.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.os.Handler;
import android.os.Message;

class MapMessageHandler extends Handler{
	private final NetworkQueryMapActivity activity;
	

	MapMessageHandler(NetworkQueryMapActivity activity) {
		this.activity=activity;
	}


	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 100:
			if(activity.getIntent().getExtras().get("sign").equals("wangdianList")){
				activity.actionButton.setText(activity.getIntent().getExtras().getString("currentCity"));
				if( activity.actionButton.getText().equals("全国")){
					activity.addCityMarkers();
				}else{
					activity.loadSites((String) activity.actionButton.getText());
				}
			}
			break;
		}
		super.handleMessage(msg);
	}
}
