/*
 * Shows a bank card fee-rate ranking with two tabs, each requesting a different saletype.
 * setupViews builds the title bar, hides the empty message, wires the tabs and simulates a click
 * on the first. Each tab click resets both tabs through refreshTabStyles, highlights the clicked
 * one and calls loadRankData, which passes the URL to BankOfRateTask. Every click, tab or not,
 * then goes on to BaseActivity.onClick.
 */
package com.renvinix.MainActivityAMC.TheCharts;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankOfRateActivity extends BaseActivity {
	private Button firstTabButton;
	private Button secondTabButton;
	ListView rankListView = null;
	TextView emptyTextView = null;
	LinearLayout contentLayout = null;
	List<HashMap<String, Object>> rankList;

	private void setupViews() {
		this.getLeftButton().setBackgroundResource(R.drawable.title_btn_back);
		this.showLoading();
		this.setLeftButtonText("排行榜");
		this.setTitleText("银行卡费率排行");
		this.emptyTextView = (TextView) this.findViewById(R.id.empty_textview);
		// Despite its name, this field holds the view with id loading_layout; refreshTabStyles
		// hides it on every tab change.
		this.contentLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
		this.emptyTextView.setVisibility(View.GONE);
		this.rankListView = (ListView) this
				.findViewById(R.id.data_listview);
		this.rankList = new ArrayList<HashMap<String, Object>>();
		this.firstTabButton = (Button) this.findViewById(R.id.button1);
		this.secondTabButton = (Button) this.findViewById(R.id.button2);
		this.firstTabButton.setOnClickListener(this);
		this.secondTabButton.setOnClickListener(this);
		this.refreshTabStyles();
		// Requests saletype "0" on entry.
		this.onClick(this.firstTabButton);
	}

	private void loadRankData(String saletype) {
		String urlString = ServerUrls.plainApiBaseUrl
				+ "getRankOfBankCard.hx?saletype=" + saletype;
		new BankOfRateTask(this, this, "POST", urlString);
	}

	private void refreshTabStyles() {
		// Hides the loading_layout view before each new request.
		this.contentLayout.setVisibility(View.GONE);
		this.firstTabButton.setBackgroundResource(R.drawable.tab_nav_first);
		this.secondTabButton.setBackgroundResource(R.drawable.tab_nav_last);
		this.firstTabButton.setTextColor(Color.BLACK);
		this.secondTabButton.setTextColor(Color.BLACK);
	}

	@Override
	public void onClick(View v) {
		// Views other than the two tabs skip both cases and start no request.
		switch (v.getId()) {
		case R.id.button1:
			this.refreshTabStyles();
			this.firstTabButton
					.setBackgroundResource(R.drawable.tab_nav_first_selected);
			this.firstTabButton.setTextColor(Color.RED);
			this.loadRankData("0");
			break;
		case R.id.button2:
			this.refreshTabStyles();
			this.secondTabButton
					.setBackgroundResource(R.drawable.tab_nav_last_selected);
			this.secondTabButton.setTextColor(Color.RED);
			this.loadRankData("1");
			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setupViews();
	}
}
