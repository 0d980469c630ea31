/*
 * Edits the stock list kept in GlobalState.freeStocks, whose codes and names arrive as intent
 * extras, for example from StockSearchListScreen after a single search hit. onInitViews builds the
 * title bar and then calls shutdownServices, which inflates and sizes the list, copies the extras
 * into codes and names and, when isadd is 1, pops a notice that the stock already exists. Pressing
 * back runs initViews, which saves codes into GlobalState and replaces the shared container's
 * content with StockMineListScreen.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget.ActivityLayout;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.UiUtils;

import java.util.Vector;

public class StockEditMineListScreen extends WindowActivity {
	private ListView listView;
	private MineStockAdapter adapter;
	private View contentView;
	/**
	 * Filled from the intent extras in shutdownServices; codes is the list that initViews saves to
	 * GlobalState.
	 */
	Vector<String> codes = new Vector<String>();
	Vector<String> names = new Vector<String>();
	
	public static final String PAGE_ID="STOCK_EDIT_LIST";
	
	public View.OnClickListener rightButtonListener = new StockEditSearchClickListener(this);
	
	@Override
	public void setDisplayMode(int mode) {
		this.displayMode = mode;
	}

	@Override
	public void onInitialize() {
		
	}
	
	@Override
	public void onInitViews() {
		
		pageId = Integer.parseInt(1101+"");
		titleBar= new ActivityLayout(this, pageId);		
		titleBar.setLeftClickListener(0, new EditScreenClickListener(this));
		titleBar.setRightClickListener(0, rightButtonListener);
		
		// Builds the list content; it adds the inflated view to the title bar's first tab, so it
		// has to run after titleBar is built.
		shutdownServices();
	}

	private void shutdownServices() {
		contentView=this.inflateLayout(2130903124);
		
		listView=(ListView) contentView.findViewById(2131427801);
		adapter = new MineStockAdapter(this,this);
		listView.setAdapter(adapter);
		getTitleBar().getFirstTab().setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		getTitleBar().getFirstTab().addView(contentView);
		// Both heights are GlobalState.filterType minus the title bar height, e.g. 900 − 100
		// leaves 800 for the list.
		contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, GlobalState.filterType - getTitleBar().getBarHeight()));
		listView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, GlobalState.filterType - getTitleBar().getBarHeight()));
		Bundle extras = getIntent().getExtras(); 
		int add=0;
		String[] codes1 = null;
		String[] names1 = null;
		// Without extras, add stays 0 and both arrays stay null, so codes and names keep their
		// current contents and no notice appears.
		if (extras != null) {  			  
			codes1 = extras.getStringArray("codes");
			names1 = extras.getStringArray("names");
			add = extras.getInt("isadd") ;	
		} 
		// Both arrays must be present; each is copied in full on its own, so codes and names take
		// whatever lengths the extras carried.
		if(codes1!=null&&names1!=null) { 
			codes.clear();
			names.clear();
			for(int i=0;i<codes1.length;i++)
			{
				codes.add(codes1[i]);
			}
			for(int i=0;i<names1.length;i++)
			{
				names.add(names1[i]);
			}
		}
		// StockSearchListScreen sends isadd 1 when the searched stock was already saved and 2 when
		// it appended it; only 1 shows this notice.
		if(add==1)
		{
			UiUtils.createConfirmDialog(this,
					"提示", 
					"该自选股已经存在",
					getString(2131231054), null, new StockEditDuplicateDialogListener(this), null).show();
			
		}
		
		}
	@Override
	public void onSetupViews() {
	}
	@Override
	public String getScreenTitle() {
		return "STOCK_EDIT_LIST";
	}

	@Override
	public void loadData() {
		// Records the container height in filterType only while it is still 0, so the first
		// nonzero measurement sticks; shutdownServices derives its list heights from it.
		if(GlobalState.filterType==0){
			LinearLayout screen_mode_group = (LinearLayout) QuotesQueryActivityGroup.getInstance().getWindow().findViewById(2131428593);
			GlobalState.filterType = screen_mode_group.getHeight();
		}
	}

	@Override
	public void initViews() {
		// Saves codes, then clears the shared container and starts StockMineListScreen in it with
		// CLEAR_TOP, replacing this screen's view.
		updateSelectedStocks(codes);
		LinearLayout screen_mode_group = (LinearLayout) QuotesQueryActivityGroup.getInstance().getWindow().findViewById(2131428593);
		screen_mode_group.removeAllViews();
		Intent intent = new Intent();
		intent.setClass(QuotesQueryActivityGroup.getInstance(),StockMineListScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	screen_mode_group.addView(QuotesQueryActivityGroup.getInstance().getLocalActivityManager()
				.startActivity("STOCK_MINE_LIST", intent).getDecorView());
	}

	// Gives the listener classes of this screen access to updateSelectedStocks
	static void callUpdateSelectedStocks(StockEditMineListScreen screen, Vector<String> selStocks) {
		screen.updateSelectedStocks(selStocks);
	}

	void updateSelectedStocks(Vector<String> selStocks) {
		boolean stockRefresh = false;
		// Writes only when the counts differ: 3 saved against 4 edited replaces and saves all 4,
		// while 3 against 3 leaves freeStocks untouched even if the codes differ.
		if (GlobalState.freeStocks.size() != selStocks.size()) {
			stockRefresh = true;
		}
		if (stockRefresh) {
			GlobalState.freeStocks = new Vector<String>();
			for (int i=0; i<selStocks.size(); i++) {
				GlobalState.freeStocks.add(selStocks.get(i));
			}
			GlobalState.saveFreeStocks();

		}
	}

	@Override
	public void onReturnToScreen() {
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves the list and switches to StockMineListScreen through initViews; false is
		// returned for every key, including back.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			
			initViews();
			break;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Logger.log("release=" + keyCode);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onResponse(Response response) {
		
	}

	@Override
	public void releaseResources() {
		
	}

	@Override
	public void onFailure(Exception e) {
		
	}
	
	
}
