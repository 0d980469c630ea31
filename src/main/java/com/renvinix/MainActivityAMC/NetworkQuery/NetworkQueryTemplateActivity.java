/*
 * Tab host built on ActivityGroup that shows one of three child activities below three text tabs.
 * A tab click clears the content area and resets every tab to its normal look. It then highlights
 * the clicked tab and starts that tab's activity through the LocalActivityManager under a fixed
 * id: "network", "act" or "service". The child's decor view becomes the content. `onCreate` reads
 * the screen width first, because the style reset depends on it, and then opens the first tab.
 */
package com.renvinix.MainActivityAMC.NetworkQuery;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.R;

public class NetworkQueryTemplateActivity extends ActivityGroup implements View.OnClickListener {
	
	/**
	 * Width in pixels, read once in `onCreate` and used only to pick the tab text size.
	 */
	private int screenWidth;
	private LinearLayout tabContainer = null;
	/**
	 * Holds the intent of the tab opened last.
	 */
	private Intent currentIntent = null;
	
	private TextView tabNetwork;
	private TextView tabAct;
	private TextView tabService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.network_query_main);
		
		tabContainer = (LinearLayout) findViewById(R.id.tab_content);
		
		// Must run before `updateTabStyles`, which compares this width against 320.
		DisplayMetrics dm=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
		
		tabNetwork = (TextView) findViewById(R.id.NetworkQueryTab1);
		tabAct = (TextView) findViewById(R.id.NetworkQueryTab2);
		tabService = (TextView) findViewById(R.id.NetworkQueryTab3);
		
		tabNetwork.setOnClickListener(this);
		tabAct.setOnClickListener(this);
		tabService.setOnClickListener(this);
		
		this.updateTabStyles();
		// A direct call, so the first tab and its activity are shown without a user tap.
		onClick(tabNetwork);
	}
	
	/**
     * 更新tab的样式
     */
    private void updateTabStyles() {
        // Only a width of exactly 320 pixels gets 12sp text; every other width keeps the layout's
        // size.
        if (screenWidth == 320)
        {
        	tabNetwork.setTextSize(12);
        	tabAct.setTextSize(12);
        	tabService.setTextSize(12);
        }
        // Every tab is reset to the normal background and icon, so after a click only the clicked
        // tab stays highlighted.
        tabNetwork.setBackgroundResource(R.color.bg_tab);
        tabAct.setBackgroundResource(R.color.bg_tab);
        tabService.setBackgroundResource(R.color.bg_tab);
        tabNetwork.setCompoundDrawablesWithIntrinsicBounds( null, getResources().getDrawable(R.drawable.wdsy_btn_wdsq_normal), null, null);
        tabAct.setCompoundDrawablesWithIntrinsicBounds( null, getResources().getDrawable(R.drawable.wdsy_btn_wdsxd_normal), null, null);
        tabService.setCompoundDrawablesWithIntrinsicBounds( null, getResources().getDrawable(R.drawable.wdsy_btn_wdtz_normal), null, null);
    }

	@Override
	public void onClick(View view) {
		// Emptied first so the container holds only the chosen tab's view; an id matching no case
		// leaves it empty.
		tabContainer.removeAllViews();
		switch (view.getId()) {
			case R.id.NetworkQueryTab1:
				updateTabStyles();
		        tabNetwork.setBackgroundDrawable(getResources().getDrawable(R.drawable.wdsy_btn_selected));
		        tabNetwork.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.wdsy_btn_wdsq_pressed), null, null);
		        currentIntent = new Intent(this, NetworkQueryActivity.class);
				// Because SINGLE_TOP is added to CLEAR_TOP, LocalActivityManager hands this intent
				// to a child already running under the same id instead of recreating it.
				currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				currentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// The id string identifies the child inside the LocalActivityManager; its window's
				// decor view is what gets shown.
				tabContainer.addView(getLocalActivityManager().startActivity("network", currentIntent).getDecorView());
				break;
				
			case R.id.NetworkQueryTab2:
				updateTabStyles();
				tabAct.setBackgroundDrawable(getResources().getDrawable(R.drawable.wdsy_btn_selected));
				tabAct.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.wdsy_btn_wdsxd_pressed), null, null);
				currentIntent = new Intent(this, NetworkQueryActsActivity.class);
				currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				currentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				tabContainer.addView(getLocalActivityManager().startActivity("act", currentIntent).getDecorView());
				break;
				
			case R.id.NetworkQueryTab3:
				updateTabStyles();
				tabService.setBackgroundDrawable(getResources().getDrawable(R.drawable.wdsy_btn_selected));
				tabService.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.wdsy_btn_wdtz_pressed), null, null);
				currentIntent = new Intent(this, NetworkQueryServiceActivity.class);
				currentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				currentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				tabContainer.addView(getLocalActivityManager().startActivity("service", currentIntent).getDecorView());
				break;
		}
	}
}
