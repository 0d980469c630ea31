/*
 * Lists one manual section page by page. The tab and title extras pick the section, and each load
 * posts getManual.hx with the tab and page number through SpeculationDetailDataLoader. The
 * previous, next and refresh buttons change or keep pageNo and reload. The back button and the
 * back key finish the activity after clearing the static savedTitle and savedTab.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.R;
import com.renvinix.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeculationDetailActivity extends Activity implements
		View.OnClickListener {

	ListView manualList;
	List<HashMap<String, Object>> items;
	/**
	 * Page numbers are kept as strings and parsed on each move; pageNo starts at "1" and
	 * totalPages at "0".
	 */
	String tab, title, pageNo = "1", totalPages = "0";
	private ImageButton prevPageButton, nextPageButton, refreshButton;
	TextView pageNumberView, pageCountView;
	private Button backButton;
	private TextView titleView;

	public static String savedTitle = null;
	public static String savedTab = null;

	private void initViews() {
		// The title extra must be present, because it is trimmed.
		title = this.getIntent().getStringExtra("title").trim();

		backButton = (Button) this.findViewById(R.id.title_button01);
		backButton.setOnClickListener(this);
		backButton.setText("返回");

		titleView = (TextView) this.findViewById(R.id.title_tex);
		titleView.setText(title);

		manualList = (ListView) this.findViewById(R.id.step40list1);
		manualList
				.setOnItemClickListener(new SpeculationDetailItemClickListener(
						this));
		items = new ArrayList<HashMap<String, Object>>();
		tab = this.getIntent().getStringExtra("tab");

		prevPageButton = (ImageButton) this
				.findViewById(R.id.step40paging_prebtn);
		nextPageButton = (ImageButton) this
				.findViewById(R.id.step40paging_nextbtn);
		refreshButton = (ImageButton) this.findViewById(R.id.step40fresh);
		pageNumberView = (TextView) this.findViewById(R.id.step40pageNumber);
		pageCountView = (TextView) this.findViewById(R.id.step40pageCount);

		prevPageButton.setOnClickListener(this);
		nextPageButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		pageNumberView.setText("第" + 0 + "页");
		pageCountView.setText("共" + 0 + "页");
		loadManualPage(tab, pageNo);
	}

	private void loadManualPage(String tabId, String page) {
		// For example, tab "2" and page "3" give the base URL plus "getManual.hx?tab=2&pageno=3",
		// sent by POST.
		String url = ServerUrls.plainApiBaseUrl + "getManual.hx?" + "tab=" + tabId
				+ "&pageno=" + page;
		System.out.println(url);
		new SpeculationDetailDataLoader(this, this, "POST", url);
	}

	private void goToPreviousPage() {
		// From page 1 the target is 0, so the first-page toast shows and nothing reloads.
		int no = Integer.parseInt(pageNo) - 1;
		if (no < 1) {
			Toast.makeText(this, this.getString(R.string.firstPageText),
					Toast.LENGTH_SHORT).show();
		} else {
			pageNo = String.valueOf(no);
			loadManualPage(tab, pageNo);
		}
	}

	private void goToNextPage() {
		int no = Integer.parseInt(pageNo) + 1;
		// Moving forward needs totalPages to have been raised. While it is still "0", going from
		// page 1 to page 2 fails the check and the last-page toast shows. A non-numeric value in
		// either string makes parseInt throw.
		if (no <= Integer.parseInt(totalPages)) {
			pageNo = String.valueOf(no);
			loadManualPage(tab, pageNo);
		} else {
			Toast.makeText(this, this.getString(R.string.lastPageText),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_button01:
			savedTab = null;
			savedTitle = null;
			finish();

			break;

		case R.id.step40paging_prebtn:
			goToPreviousPage();
			break;
		case R.id.step40paging_nextbtn:
			goToNextPage();
			break;

		// Refresh reloads the current page without changing pageNo.
		case R.id.step40fresh:
			loadManualPage(tab, pageNo);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.speculation_detail);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event acts, and auto-repeats go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {

			savedTitle = null;
			savedTab = null;
			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
