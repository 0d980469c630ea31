/*
 * Hosts a two-tab screen that embeds DiatributionChannelsDetailActivity in its container, one
 * embedded instance per tab. onCreate records the display width before setupViews, which builds
 * the title bar, wires both buttons and simulates a click on the first. A click resets both tabs
 * in refreshTabs and marks the clicked one selected. It then starts the detail activity with
 * saletype "0" or "1", and that window's decor view becomes the container's only child.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;

public class DiatributionChannelsActivity extends BaseActivity {
	private Button firstTabButton;
	private Button secondTabButton;
	private LinearLayout contentContainer = null;
	/**
	 * Pixel width read in onCreate; refreshTabs compares it with 320.
	 */
	private int screenWidth;
	private void setupViews() {
		this.getLeftButton().setBackgroundResource(R.drawable.title_btn_back);
		this.setLeftButtonText("排行榜");
		this.setTitleText("代销渠道销售排行");
		this.getTitleView().setPadding(10, 0, 0, 0);
		this.showLoading();
		this.firstTabButton = (Button) this.findViewById(R.id.button1);
		this.secondTabButton = (Button) this.findViewById(R.id.button2);
		this.contentContainer = (LinearLayout) findViewById(R.id.container);
		this.firstTabButton.setOnClickListener(this);
		this.secondTabButton.setOnClickListener(this);
		this.refreshTabs();
		this.onClick(this.firstTabButton);
	}
	private void refreshTabs() {
		// Only a width of exactly 320 pixels shrinks the text to 12sp; other widths keep the
		// layout's size.
		if(screenWidth==320)
    		{
    			this.firstTabButton.setTextSize(12);
    			this.secondTabButton.setTextSize(12);
    		}
		// Clears the previous tab's embedded view so that only one is shown.
		this.contentContainer.removeAllViews();
		this.firstTabButton.setBackgroundResource(R.drawable.chart_tab_btn);
		this.secondTabButton.setBackgroundResource(R.drawable.chart_tab_btn);
		this.firstTabButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.chart_shengou), null,
				null);
		this.secondTabButton.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(R.drawable.chart_dingtou), null,
				null);
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent(this, DiatributionChannelsDetailActivity.class);
		// CLEAR_TOP with SINGLE_TOP lets the local activity manager reuse the instance already
		// running under the same id, so each id keeps the saletype it was created with.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		switch (v.getId()) {
		case R.id.button1:
			this.refreshTabs();
			this.firstTabButton.setBackgroundDrawable(this.getResources()
					.getDrawable(R.drawable.tab_btn_selected));
			this.firstTabButton.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.chart_shengou2), null,
					null);
			// The first tab's id "shengou" always pairs with saletype "0", and the second tab's
			// "dingtou" with "1".
			i.putExtra("saletype", "0");
			this.contentContainer.addView(this.getLocalActivityManager()
					.startActivity("shengou", i).getDecorView());
			break;
		case R.id.button2:
			this.refreshTabs();
			this.secondTabButton.setBackgroundDrawable(this.getResources()
					.getDrawable(R.drawable.tab_btn_selected));
			this.secondTabButton.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.chart_dingtou2), null,
					null);
			i.putExtra("saletype", "1");
			this.contentContainer.addView(this.getLocalActivityManager()
					.startActivity("dingtou", i).getDecorView());
			break;
		}
		// Runs on every click, including the simulated one made during setup.
		this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 DisplayMetrics dm = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(dm);
		 screenWidth = dm.widthPixels;
		setupViews();
	}

}
