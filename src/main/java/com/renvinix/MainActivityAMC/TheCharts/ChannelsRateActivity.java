/*
 * Shows a single channel fee-rate ranking with no tabs. setupViews builds the title bar, hides two
 * placeholder views, creates an empty list and at once requests the data by passing a fixed URL to
 * ChannelsRateTask.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelsRateActivity extends BaseActivity {
	boolean hasLoaded = true;
	ListView rankListView;
	List<HashMap<String, Object>> rankList;
	LinearLayout loadingLayout = null;
	TextView emptyTextView = null;

	private void setupViews() {
		this.getLeftButton().setBackgroundResource(R.drawable.title_btn_back);
		this.showLoading();
		this.setLeftButtonText("排行榜");
		this.setTitleText("渠道费率排行");
		// The field named loadingLayout holds the view with id empty_layout, and it starts hidden.
		this.loadingLayout = (LinearLayout) this
				.findViewById(R.id.empty_layout);
		this.loadingLayout.setVisibility(View.GONE);
		this.emptyTextView = (TextView) this.findViewById(R.id.channel_empty_textview);
		this.emptyTextView.setVisibility(View.GONE);
		this.rankList = new ArrayList<HashMap<String, Object>>();
		this.rankListView = (ListView) this
				.findViewById(R.id.channel_listview);

		// The only request this screen makes, issued once when the activity is created.
		this.loadRankData();
	}

	private void loadRankData() {
		String urlString = ServerUrls.plainApiBaseUrl
				+ "getRankOfRateInChannel.hx";
		// Unlike the tabbed screens, this URL carries no query parameters.
		new ChannelsRateTask(this, this, "POST", urlString);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setupViews();
	}
}
