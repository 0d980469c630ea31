/*
 * Hosts ProductCenterActivity inside this group's layout. onCreate hides the group's title bar,
 * empties the center container and starts the embedded activity under id "0" with
 * FLAG_ACTIVITY_CLEAR_TOP. It then adds that activity's decor view as the container's only child.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvinix.R;

public class ProductCenterActivityGroup extends ActivityGroup {

	LinearLayout contentContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infocenter_activitygroup);
		findViewById(R.id.title_bar).setVisibility(View.GONE);
		contentContainer = (LinearLayout) findViewById(R.id.center_group);
		contentContainer.removeAllViews();
		Intent intent = new Intent();
		intent
				.setClass(this, ProductCenterActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The local activity manager returns the started activity's window, and that window's
		// decor view is what gets shown.
		Window w = getLocalActivityManager().startActivity(
				String.valueOf(0), intent);
		View wd = w.getDecorView();
		contentContainer.addView(wd);
	}

}
