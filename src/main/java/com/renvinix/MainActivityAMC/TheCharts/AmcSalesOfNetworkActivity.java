/*
 * Hosts a two-tab screen that embeds AmcSalesOfNetworkDetailActivity inside its own container, one
 * embedded instance per tab. onCreate measures the display width, then setupViews builds the title
 * bar, wires both buttons and simulates a click on the first one. Each click resets both tabs
 * through refreshTabs and marks the clicked one selected. It then starts the detail activity
 * through the local activity manager with a saletype extra of "0" or "1", and adds that window's
 * decor view to the container. The detail activity copies the extra into its request URL.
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

public class AmcSalesOfNetworkActivity extends BaseActivity
{
    private Button subscribeButton;
    private Button periodicButton;
    private LinearLayout contentContainer = null;
    /**
     * Sent as the saletype extra, so the first tab makes the detail screen query saletype=0.
     */
    private static final String subscribeSaleType = "0";
    private static final String periodicSaleType = "1";
    /**
     * Raw pixel width set in onCreate before setupViews, because refreshTabs reads it during
     * setup.
     */
    private int screenWidth;

    private void setupViews()
    {
        this.getLeftButton().setBackgroundResource(R.drawable.title_btn_back);
        this.setLeftButtonText("排行榜");
        this.getTitleView().setPadding(10, 0, 0, 0);
        this.setTitleText("示例网上直销排行");
        showLoading();

        this.subscribeButton = (Button)this.findViewById(R.id.button1);
        this.periodicButton = (Button)this.findViewById(R.id.button2);
        this.contentContainer = (LinearLayout)this.findViewById(R.id.container);

        this.subscribeButton.setOnClickListener(this);
        this.periodicButton.setOnClickListener(this);

        this.refreshTabs();
        // Opens the first tab on entry; without this the container stays empty until the user taps
        // a tab.
        this.onClick(subscribeButton);
    }

    private void refreshTabs()
    {
    	// Only a width of exactly 320 pixels shrinks the labels to 12sp; a 480-pixel display keeps
    	// the layout's text size.
    	if(screenWidth==320)
    	{
    		this.subscribeButton.setTextSize(12);
    		this.periodicButton.setTextSize(12);
    	}
    	// Removing the old embedded view keeps only one tab's content visible, since onClick adds
    	// the new one right after.
    	this.contentContainer.removeAllViews();
        this.subscribeButton.setBackgroundResource(R.drawable.chart_tab_btn);
        this.periodicButton.setBackgroundResource(R.drawable.chart_tab_btn);
        this.subscribeButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.chart_shengou),null,null);
        this.periodicButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.chart_dingtou),null,null);
    }

    @Override
    public void onClick(View v)
    {
        Intent i = new Intent(this, AmcSalesOfNetworkDetailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Ids other than the two tabs match neither case, so the container keeps its current child
        // while the transition and base handling below still run.
        switch(v.getId())
        {
            case R.id.button1:
                // Reset first so the selected background and icon set next are not overwritten.
                this.refreshTabs();
                this.subscribeButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tab_btn_selected));
                this.subscribeButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.chart_shengou2),null,null);
                i.putExtra("saletype", this.subscribeSaleType);
                // The id "shengou" names the embedded instance. With CLEAR_TOP and SINGLE_TOP, a
                // later click reuses the instance running under that id instead of recreating it,
                // so it keeps the saletype it read when created.
                this.contentContainer.addView(this.getLocalActivityManager().startActivity("shengou", i).getDecorView());
                break;
            case R.id.button2:
                this.refreshTabs();
                this.periodicButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.tab_btn_selected));
                this.periodicButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.chart_dingtou2),null,null);
                i.putExtra("saletype", this.periodicSaleType);
                this.contentContainer.addView(this.getLocalActivityManager().startActivity("dingtou", i).getDecorView());
                break;
        }
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	screenWidth = dm.widthPixels;
        this.setupViews();
    }



}
