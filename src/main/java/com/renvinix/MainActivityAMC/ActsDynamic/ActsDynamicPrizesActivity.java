/*
 * Shows a paged list of prize activities, requesting one page at a time from getActivies.hx
 * through PrizesLoadTask. onCreate resets the pager labels, hides the pager and loads page 1;
 * previous, next and reload clicks adjust currentPage and request again, and row taps go to
 * PrizeItemClickListener. currentPage and totalPages are kept as decimal strings.
 */
package com.renvinix.MainActivityAMC.ActsDynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.ServerUrls;
import com.renvinix.domain.ActiviesData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActsDynamicPrizesActivity extends BaseActivity{

	ListView listView = null;
	ArrayList<ActiviesData> activities;
	String currentPage = "1";
	String totalPages = "0";
	private ImageButton prevButton, nextButton, reloadButton;
	TextView pageLabel, totalPageLabel;
	LinearLayout pagerLayout;
	List<HashMap<String, Object>> items;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLeftButton().setBackgroundResource(2130838062);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		setLeftButtonText("返回");
		setTitleText(title);
		showLoading();

		items = new ArrayList<HashMap<String, Object>>();
		listView = (ListView) findViewById(2131427449);

		prevButton = (ImageButton) findViewById(2131428393);
		nextButton = (ImageButton) findViewById(2131428397);
		reloadButton = (ImageButton) findViewById(2131428396);
		pageLabel = (TextView) findViewById(2131428394);
		totalPageLabel = (TextView) findViewById(2131428395);
		pageLabel.setText("第0页");
		totalPageLabel.setText("共0页");
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		reloadButton.setOnClickListener(this);

		pagerLayout = (LinearLayout) findViewById(2131427457);
		pagerLayout.setVisibility(View.GONE);

		loadActivities(currentPage);

		listView.setOnItemClickListener(new PrizeItemClickListener(this));
	}

	/**
	 * The page number is sent in the query string of a POST, e.g. page "2" appends ?pageno=2; the
	 * full URL is also printed to standard output.
	 */
	private void loadActivities(String pageno) {
		String url = ServerUrls.plainApiBaseUrl + "getActivies.hx";
		String tmpurl = "?pageno=" + pageno;
		url = url + tmpurl;
		System.out.println(url);
		new PrizesLoadTask(this,this, "POST", new String[] { url });
	}

	/**
	 * Below page 1 only a toast appears; otherwise currentPage moves back before the request is
	 * sent, so a reload repeats the new page.
	 */
	private void previousPage() {
		String tmpPageNo = String.valueOf(Integer.parseInt(currentPage) - 1);
		if (Integer.parseInt(tmpPageNo) < 1) {
			Toast.makeText(this, getString(2131231355),
					Toast.LENGTH_SHORT).show();
		} else {
			currentPage = tmpPageNo;
			loadActivities(currentPage);
		}
	}

	/**
	 * Next is allowed up to totalPages inclusive: at "4" of "5" it loads "5", at "5" of "5" it
	 * toasts, and with totalPages at its initial "0" it toasts.
	 */
	private void nextPage() {
		String tmpPageNo = String.valueOf(Integer.parseInt(currentPage) + 1);
		if (Integer.parseInt(tmpPageNo) <= Integer.parseInt(totalPages)) {
			currentPage = tmpPageNo;
			loadActivities(currentPage);
		} else {
			Toast.makeText(this, getString(2131231356),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131428393:
			previousPage();
			break;
		case 2131428397:
			nextPage();
			break;
		case 2131428396:
			loadActivities(currentPage);
			break;
		}
		// Every click is also passed on to BaseActivity.onClick.
		super.onClick(v);
	}
}
