/*
 * Lists knowledge entries for one tab. It first loads the tab's categories from the server; when
 * the scroll view reports a chosen category through onTypeSelected, it loads that category's
 * entries. Tapping an entry records its id as read in shared preferences, then replaces the
 * content of the parent ActivityGroup's route_container with a detail activity chosen by the
 * screen title. The static fundKnowledgeId and tradeGuideId hold the opened entry's id, and both
 * leaving paths clear them before finishing.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.myView.FundListHorizontalScrollView;
import com.renvinix.myView.FundViewBinder;

import java.util.HashMap;

/**
 * 理财课堂 – 基金百科 ／ 交易指南
 */
public class KnowledgeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, FundViewBinder{
	
	/**
	 * Static so other screens can read and reset them; each is set when an entry is opened and
	 * reset to null when this screen or a detail screen is left.
	 */
	public static String fundKnowledgeId = null;
	public static String tradeGuideId = null;
	
	/**
	 * Passed on to every request, the query screen and the detail screens, so those screens can
	 * rebuild this list for the same tab.
	 */
	private String tab;
	private String title;
	
	FundListHorizontalScrollView tabScrollView = null;
	LinearLayout containerLayout = null;
	ListView listView;
	
	/**
	 * Loads the category list for the tab; choosing a category later calls
	 * onTypeSelected.
	 */
	private void loadKnowledgeTypes (String tab) {		
		// The tab goes into the query string unencoded.
		String url = ServerUrls.plainApiBaseUrl + "getKnowledgeType.hx?tab=" + tab;
		new KnowledgeCategoryLoader (this, this, "POST", new String[]{url}, tab);
		
	}

	/**
	 * Builds the same getKnowledge request that the query screen uses; an empty keyword, as passed
	 * by onTypeSelected, lists the whole category.
	 */
	final void loadKnowledge (String tab, String typeId, String keyword) {
		String url = ServerUrls.plainApiBaseUrl + "getKnowledge.hx?tab=" + tab + "&typeid=" + typeId + "&keyword=" + keyword;
		System.out.println(url);
    	new KnowledgeListLoader (this, this, "POST", url);		
	}

	@Override
	public void onTypeSelected(int index, String typeId) {
		loadKnowledge (tab, typeId, "");		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			fundKnowledgeId = null;
			tradeGuideId = null;
			finish ();
			break;
		case R.id.btn_right:
			Intent intent = new Intent(this, KnowledgeQueryActivity.class);
			intent.putExtra("tab", tab);
			startActivity(intent);	
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.knowledge);
		
    	tabScrollView = (FundListHorizontalScrollView) findViewById(R.id.knowledge_tab_scroll_view);
    	containerLayout = (LinearLayout) findViewById(R.id.knowledge_layout);
    	listView = (ListView) findViewById(R.id.knowledge_list_view);	
    	
    	tab = getIntent().getStringExtra("tab");
    	// The trimmed title decides which detail screen opens and is passed on as titleName.
    	title = getIntent().getStringExtra("title").trim();
    	if (!TextUtils.isEmpty(title)) {
    		TextView titleTextView = (TextView) findViewById(R.id.title);
    		titleTextView.setText(title);
    	}

        listView.setOnItemClickListener(this);
        // The scroll view calls back into onTypeSelected with the chosen category.
        tabScrollView.setListener(this);
        loadKnowledgeTypes (tab);
	
	}
	
	 @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
    	ListView listView = (ListView) parent;
    	HashMap<String, String> item = (HashMap<String, String>) listView.getItemAtPosition (position);
		Intent intent = new Intent ();
		intent.putExtra("url", item.get("url"));
		intent.putExtra("titleName", title);
		intent.putExtra("tab", tab);
		intent.putExtra("title", item.get("title"));
		
		// Read ids are kept as one comma-terminated string under "redPointId". Each tap appends,
		// so tapping the same entry again adds it again: starting from "", id 7 gives "7,", then
		// id 9 gives "7,9,".
		SharedPreferences redPointSp = getSharedPreferences("RedPoint",MODE_PRIVATE);
		String redPointStr = redPointSp.getString("redPointId", "");
		redPointStr += item.get("id")+ ",";
		SharedPreferences.Editor redPointEdit = redPointSp.edit();
		redPointEdit.putString("redPointId", redPointStr);
		redPointEdit.commit();		
		View red_point = view.findViewById(R.id.id_redpointIcon);
		// Hides the row's marker right away, without waiting for the list to redraw.
		red_point.setVisibility(View.INVISIBLE);
		// This activity must run inside an ActivityGroup whose layout has route_container. The
		// list view is removed before the detail view is added.
		LinearLayout load = (LinearLayout) getParent().findViewById(R.id.route_container);
		load.removeAllViews();
		
		// A title matching neither literal still records the id and empties the container, but
		// opens no detail screen.
		if (title.equals("基金知识")) {
			// 记录fundKnowledgeId （基金百科）
			fundKnowledgeId = item.get("id");
			intent.setClass(KnowledgeActivity.this, KnowledgeDetailActivity.class);
			// The entry id also serves as the local window id.
			load.addView((((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity(fundKnowledgeId, intent)).getDecorView());
		}else if (title.equals("交易指南")) {
			// 记录tradeGuideId （交易百科）
			tradeGuideId = item.get("id");
			intent.setClass(KnowledgeActivity.this, KnowledgeDetailCharActivity.class);
			load.addView((((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity(tradeGuideId, intent)).getDecorView());
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key leaves the same way as the back button, clearing both ids.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			fundKnowledgeId = null;
			tradeGuideId = null;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
