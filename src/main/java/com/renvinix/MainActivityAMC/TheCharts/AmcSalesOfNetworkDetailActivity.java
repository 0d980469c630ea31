/*
 * Shows a ranking list for one sale type over one of four intervals chosen by a row of tabs.
 * AmcSalesOfNetworkActivity starts it embedded and passes the sale type as the saletype extra.
 * onCreate sets the layout before setupViews looks up views, and setupViews ends by simulating a
 * click on the first tab. Every click restyles all tabs through refreshTabStyles, highlights the
 * clicked one, and calls loadRankData, which builds the URL and hands it to
 * AmcSalesOfNetworkDetailTask.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AmcSalesOfNetworkDetailActivity extends Activity implements
		View.OnClickListener {
	private Button firstTabButton;
	private Button secondTabButton;
	private Button thirdTabButton;
	private Button fourthTabButton;
	/**
	 * Package-private fields such as this list, its header view and the state layouts can be
	 * reached from other classes in this package, including the task constructed in loadRankData.
	 */
	ListView rankListView = null;
	View headerView = null;
	List<HashMap<String, Object>> rankList;
	private String saleType;
	/**
	 * Interval codes are sent as they are: the first tab sends "0" and the fourth sends "3".
	 */
	private static final String INTERVAL_FIRST = "0";
	private static final String INTERVAL_SECOND = "1";
	private static final String INTERVAL_THIRD = "2";
	private static final String INTERVAL_FOURTH = "3";
	String statusText;
	LinearLayout emptyLayout = null;
	LinearLayout loadingLayout;

	private void setupViews() {
		this.rankList = new ArrayList<HashMap<String, Object>>();
		// Read only once, here. If the extra is absent the field is null, and string concatenation
		// puts the text "null" into the request URL.
		this.saleType = this.getIntent().getStringExtra("saletype");
		this.firstTabButton = (Button) this.findViewById(R.id.btn_nav1);
		this.secondTabButton = (Button) this.findViewById(R.id.btn_nav2);
		this.thirdTabButton = (Button) this.findViewById(R.id.btn_nav3);
		this.fourthTabButton = (Button) this.findViewById(R.id.btn_nav4);
		this.rankListView = (ListView) this.findViewById(R.id.list);
		
		// Inflated with no parent, so this method attaches it to nothing.
		headerView = (View)this.getLayoutInflater().inflate(R.layout.chart_list_header, null);
		
		loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
		// Both state layouts start hidden, leaving only the list area in view.
		emptyLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		this.firstTabButton.setOnClickListener(this);
		this.secondTabButton.setOnClickListener(this);
		this.thirdTabButton.setOnClickListener(this);
		this.fourthTabButton.setOnClickListener(this);
		this.refreshTabStyles();
		// Loads the first interval on entry.
		this.onClick(this.firstTabButton);
	}

	private void loadRankData(String saleType, String interval) {
		// With saleType "0" and the first tab, this yields the base URL followed by
		// getRankOfSalesInNet.hx?saletype=0&interval=0.
		String urlString = ServerUrls.plainApiBaseUrl
				+ "getRankOfSalesInNet.hx?saletype=" + saleType + "&interval="
				+ interval;
		// Passes the activity twice, together with the method name and the URL; no reference to
		// the task is kept here.
		new AmcSalesOfNetworkDetailTask(this, this, "POST", urlString);
	}

	private void refreshTabStyles() {
		this.firstTabButton.setBackgroundResource(R.drawable.tab_nav_first);
		this.secondTabButton.setBackgroundResource(R.drawable.tab_nav_middle);
		this.thirdTabButton.setBackgroundResource(R.drawable.tab_nav_middle);
		this.fourthTabButton.setBackgroundResource(R.drawable.tab_nav_last);
		this.firstTabButton.setTextColor(Color.BLACK);
		this.secondTabButton.setTextColor(Color.BLACK);
		this.thirdTabButton.setTextColor(Color.BLACK);
		this.fourthTabButton.setTextColor(Color.BLACK);
	}

	@Override
	public void onClick(View v) {
		// Resetting every tab first leaves at most one highlighted after the case below runs.
		this.refreshTabStyles();
		switch (v.getId()) {
		case R.id.btn_nav1:
			// The loading layout is hidden again on each tab change before the request starts.
			loadingLayout.setVisibility(View.GONE);
			this.firstTabButton
					.setBackgroundResource(R.drawable.tab_nav_first_selected);
			this.firstTabButton.setTextColor(Color.RED);
			this.loadRankData(this.saleType, INTERVAL_FIRST);
			break;
		case R.id.btn_nav2:
			loadingLayout.setVisibility(View.GONE);
			this.secondTabButton
					.setBackgroundResource(R.drawable.tab_nav_middle_selected);
			this.secondTabButton.setTextColor(Color.RED);
			this.loadRankData(this.saleType, INTERVAL_SECOND);
			break;
		case R.id.btn_nav3:
			loadingLayout.setVisibility(View.GONE);
			this.thirdTabButton
					.setBackgroundResource(R.drawable.tab_nav_middle_selected);
			this.thirdTabButton.setTextColor(Color.RED);
			this.loadRankData(this.saleType, INTERVAL_THIRD);
			break;
		case R.id.btn_nav4:
			loadingLayout.setVisibility(View.GONE);
			this.fourthTabButton
					.setBackgroundResource(R.drawable.tab_nav_last_selected);
			this.fourthTabButton.setTextColor(Color.RED);
			this.loadRankData(this.saleType, INTERVAL_FOURTH);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chart_amcselltype_nav);
		this.setupViews();
	}
}
