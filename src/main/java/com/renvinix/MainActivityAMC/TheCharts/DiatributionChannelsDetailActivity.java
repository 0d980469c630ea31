/*
 * Lists sales rankings in distribution channels for one sale type, over three intervals chosen by
 * tabs. DiatributionChannelsActivity embeds it and passes the saletype extra. onCreate sets its
 * layout so setupViews can find views, and setupViews ends by simulating a click on the first tab.
 * A click restyles all three tabs, highlights the clicked one and calls loadRankData. That method
 * sends a GET request through DiatributionChannelsDetailTask, where the other chart screens here
 * use POST.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiatributionChannelsDetailActivity extends BaseActivity
{
    private Button firstTabButton;
    private Button secondTabButton;
    private Button thirdTabButton;
    ListView rankListView = null;
    View headerView = null;
    List<HashMap<String, Object>> rankList;
    private String saleType;
    String statusText;
    LinearLayout emptyLayout = null;
    LinearLayout loadingLayout = null;
    private void setupViews()
    {
        this.rankList = new ArrayList<HashMap<String, Object>>();
        // Null if the extra is missing, which would put the text "null" into the request URL.
        this.saleType = this.getIntent().getStringExtra("saletype");
        // Field names are offset from the ids: the first tab is btn_nav2, the second btn_nav3 and
        // the third btn_nav4.
        this.firstTabButton = (Button)this.findViewById(R.id.btn_nav2);
        this.secondTabButton = (Button)this.findViewById(R.id.btn_nav3);
        this.thirdTabButton = (Button)this.findViewById(R.id.btn_nav4);
        this.rankListView = (ListView)this.findViewById(R.id.list);
        loadingLayout = (LinearLayout)this.findViewById(R.id.loading_layout);
        emptyLayout = (LinearLayout)this.findViewById(R.id.empty_layout);
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        // Inflated without a parent; nothing here attaches it.
        headerView = (View)this.getLayoutInflater().inflate(R.layout.chart_list_header, null);
        this.firstTabButton.setOnClickListener(this);
        this.secondTabButton.setOnClickListener(this);
        this.thirdTabButton.setOnClickListener(this);
        this.refreshTabStyles();
        // Loads interval "0" on entry.
        this.onClick(this.firstTabButton);
    }

    private void loadRankData(String saleType, String interval)
    {
        // For saletype "1" on the third tab, the query is
        // getRankOfSalesInChannel.hx?saletype=1&interval=2.
        String urlString = ServerUrls.plainApiBaseUrl + "getRankOfSalesInChannel.hx?saletype=" + saleType + "&interval=" + interval;
        // Uses "GET"; no reference to the task is kept.
        new DiatributionChannelsDetailTask(this, this, "GET", urlString);
    }

    private void refreshTabStyles()
    {
        this.firstTabButton.setBackgroundResource(R.drawable.tab_nav_first);
        this.secondTabButton.setBackgroundResource(R.drawable.tab_nav_middle);
        this.thirdTabButton.setBackgroundResource(R.drawable.tab_nav_last);
        this.firstTabButton.setTextColor(Color.BLACK);
        this.secondTabButton.setTextColor(Color.BLACK);
        this.thirdTabButton.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v)
    {
        // Resetting all tabs before highlighting one leaves at most one selected.
        this.refreshTabStyles();
        switch(v.getId())
        {
            case R.id.btn_nav2:
            	// The loading layout is hidden again on each tab change before the request.
            	loadingLayout.setVisibility(View.GONE);
                this.firstTabButton.setBackgroundResource(R.drawable.tab_nav_first_selected);
                this.firstTabButton.setTextColor(Color.RED);
                this.loadRankData(this.saleType, "0");
                break;
            case R.id.btn_nav3:
                loadingLayout.setVisibility(View.GONE);
                this.secondTabButton.setBackgroundResource(R.drawable.tab_nav_middle_selected);
                this.secondTabButton.setTextColor(Color.RED);
                this.loadRankData(this.saleType, "1");
                break;
            case R.id.btn_nav4:
                loadingLayout.setVisibility(View.GONE);
                this.thirdTabButton.setBackgroundResource(R.drawable.tab_nav_last_selected);
                this.thirdTabButton.setTextColor(Color.RED);
                this.loadRankData(this.saleType, "2");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.chart_amcselltype_nav_diatribution);
        this.setupViews();
    }

}
