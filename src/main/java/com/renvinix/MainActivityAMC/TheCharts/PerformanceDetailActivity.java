/*
 * Shows a performance ranking for one fund type over three intervals chosen by tabs;
 * PerformanceTemplateActivity passes the fund type as the fundtype extra. onCreate sets the layout
 * before setupViews. setupViews hides the chart frame and loading layout, relabels the tabs for
 * fund type "4", then simulates a click on the third tab, so the first request uses interval "2".
 * Each click restyles the tabs and the value label, highlights the clicked tab and calls
 * loadRankData, which passes the URL to PerformanceDetailTask. Clicks on the header layout go to a
 * separate PerformanceDetailClickListener.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.domain.PerformanceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PerformanceDetailActivity extends Activity implements View.OnClickListener{
	private Button firstTabButton;
	private Button secondTabButton;
	private Button thirdTabButton;
	ListView rankListView = null;
	List<HashMap<String, Object>> rankList;
	/**
	 * Package-private lists and flags can be reached from the task and listener classes in this
	 * package, and both flags start true.
	 */
	List<HashMap<String, Object>> detailList;
	ArrayList<PerformanceData> performanceList;
	private String fundType;
	LinearLayout headerLayout = null;
	boolean isListExpanded = true;
	boolean isChartVisible = true;
	FrameLayout chartContainer = null;
	TextView valueTextView = null;
	LinearLayout loadingLayout = null;
	private void setupViews()
	{
		this.chartContainer = (FrameLayout) this.findViewById(R.id.group_detail);
		this.chartContainer.setVisibility(View.GONE);
		// The fundtype extra must be present: the equals call below throws a NullPointerException
		// when it is null.
		this.fundType = this.getIntent().getStringExtra("fundtype");
		this.rankList = new ArrayList<HashMap<String, Object>>();
		this.detailList = new ArrayList<HashMap<String, Object>>();
		this.rankListView = (ListView) this.findViewById(R.id.performance_list);
		loadingLayout = (LinearLayout)this.findViewById(R.id.loading_layout);
		loadingLayout.setVisibility(View.GONE);
		this.headerLayout = (LinearLayout) this.findViewById(R.id.layout_header);
		this.valueTextView = (TextView) this.findViewById(R.id.value_textview);
		// Tab order differs from the id names: btn_nav3 is first, button_big second and btn_nav4
		// third.
		this.firstTabButton = (Button) this.findViewById(R.id.btn_nav3);
		this.secondTabButton = (Button) this.findViewById(R.id.button_big);
		this.thirdTabButton = (Button) this.findViewById(R.id.btn_nav4);
		// Fund type "4", which PerformanceTemplateActivity sends from its last tab, gets different
		// tab labels, but the interval codes sent stay "0", "1" and "2".
		if (this.fundType.equals("4"))
		{
			this.firstTabButton.setText("近六月");
			this.secondTabButton.setText("近一年");
			this.thirdTabButton.setText("近两年");
		}
		this.firstTabButton.setOnClickListener(this);
		this.secondTabButton.setOnClickListener(this);
		this.thirdTabButton.setOnClickListener(this);
		// Starts on the third tab, so with fundtype "1" the first URL ends in
		// fundtype=1&interval=2.
		this.onClick(this.thirdTabButton);
		// Registered after the initial load; header clicks do not pass through onClick.
		this.headerLayout.setOnClickListener(new PerformanceDetailClickListener(this));
	}
	private void loadRankData(String fundType, String likeTime)
	{
		String urlString = ServerUrls.plainApiBaseUrl + "getRankOfPerformance.hx?fundtype=" + fundType + "&interval=" + likeTime;
		// The URL is given both as a one-element array and on its own.
		new PerformanceDetailTask(this, this, "POST", new String[] {urlString}, urlString);
	}
	private void refreshTabStyles()
	{
		this.firstTabButton.setBackgroundResource(R.drawable.tab_nav_first);
		this.secondTabButton.setBackgroundResource(R.drawable.tab_nav_middle);
		this.thirdTabButton.setBackgroundResource(R.drawable.tab_nav_last);
		this.firstTabButton.setTextColor(Color.BLACK);
		this.secondTabButton.setTextColor(Color.BLACK);
		this.thirdTabButton.setTextColor(Color.BLACK);
		// Puts back the right-hand drawable of the value label on every tab change.
		this.valueTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.daibiao_xialaanniu), null);
	}
	@Override
	public void onClick(View v)
	{
		this.refreshTabStyles();
		switch(v.getId())
		{
			case R.id.btn_nav3:
				loadingLayout.setVisibility(View.GONE);
				this.firstTabButton.setBackgroundResource(R.drawable.tab_nav_first_selected);
				this.firstTabButton.setTextColor(Color.RED);
				this.loadRankData(this.fundType, "0");
				break;
			case R.id.button_big:
				loadingLayout.setVisibility(View.GONE);
				this.secondTabButton.setBackgroundResource(R.drawable.tab_nav_middle_selected);
				this.secondTabButton.setTextColor(Color.RED);
				this.loadRankData(this.fundType, "1");
				break;
			case R.id.btn_nav4:
				loadingLayout.setVisibility(View.GONE);
				this.thirdTabButton.setBackgroundResource(R.drawable.tab_nav_last_selected);
				this.thirdTabButton.setTextColor(Color.RED);
				this.loadRankData(this.fundType, "2");
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chart_details);
		this.setupViews();
	}
}
