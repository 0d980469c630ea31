/*
 * Loads the archive entries of one fund for one channel and shows them under the title passed in
 * from the fund archive grid. onCreate reads the "text", "chanelcode", "fundcode" and "fundname"
 * extras. loadArchive then builds the request URL and passes it to an ArchiveLoadTask, giving this
 * activity as both of its first two arguments.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FundFilesDetailActivity extends BaseActivity {
	LinearLayout topLayout;
	LinearLayout bottomLayout;
	String title;
	String fundName;
	int screenWidth;
	List<HashMap<String, Object>> archiveList;
	private String channelCode;
	private String fundCode;
	Handler handler = new FundDividerHandler(this);

	/**
	 * Both values go into the query string unchanged. For channel "06" the URL ends in
	 * "getArchiveByFund.hx?fundcode=<code>&chanelcode=06".
	 */
	private void loadArchive(String fundcode, String chanelcode) {
		String url = ServerUrls.plainApiBaseUrl + "getArchiveByFund.hx?" + "fundcode=" + fundcode + "&chanelcode=" + chanelcode;
		new ArchiveLoadTask(FundFilesDetailActivity.this, FundFilesDetailActivity.this, "POST", new String[] { url }, url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//show the left button 
		getLeftButton().setBackgroundResource(R.drawable.backfund);
		showLoading();
		setTitleText(getIntent().getStringExtra("text"));
		setLeftButtonText("基金档案");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		topLayout = (LinearLayout) findViewById(R.id.ll_top);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		channelCode = getIntent().getStringExtra("chanelcode");
		fundCode = getIntent().getStringExtra("fundcode");
		fundName = getIntent().getStringExtra("fundname");
		// Read back after setTitleText, so it holds the text that call put into the title view.
		title = (String) getTitleView().getText();
		// Created empty before loadArchive starts the request.
		archiveList = new ArrayList<HashMap<String, Object>>();
		loadArchive(fundCode, channelCode);
		System.out.println(topLayout.getHeight() + "............");
	}

}
