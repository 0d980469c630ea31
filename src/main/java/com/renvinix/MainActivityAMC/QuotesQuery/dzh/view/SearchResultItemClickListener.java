/*
 * Row click handler for the search results. In edit mode, when leftTitle equals
 * stock_search_title2, the clicked code and name are appended if GlobalState does not already hold
 * the code. The lists are then saved through updateSelectedStocks and passed as arrays with an
 * isadd status to a restarted StockEditMineListScreen. Otherwise the code and name go into
 * GlobalState.titleText and subtitleText and MinuteScreen opens. Both paths put the new decor view
 * into the activity group's container and finish the search screen.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;

/**
 * 选择查询记录：编辑时加入自选股，否则转跳到行情详情页面
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener{
	final StockSearchListScreen screen;
	SearchResultItemClickListener(StockSearchListScreen screen){
		this.screen = screen;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A click on an empty result list, or at a position outside the current items, is ignored.
		if(screen.resultAdapter.getItemCount() > 0 && position < screen.resultAdapter.getItemCount()){
			if(screen.leftTitle.equals(screen.getString(R.string.stock_search_title2))){
				// 2 reports a newly added code and 1 a code already held; a held code is not
				// appended again.
				int status = 2;
				String selectCode = ((String[])screen.resultAdapter.getItem(position))[0];
				String selectName = ((String[])screen.resultAdapter.getItem(position))[1];
				if(GlobalState.containsFreeStock(selectCode)){
					status = 1;
				}else{
					screen.codes.add(selectCode);
					screen.names.add(selectName);
				}
				
				screen.updateSelectedStocks(screen.codes);
    			LinearLayout stock_container = (LinearLayout)QuotesQueryActivityGroup.getInstance().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
    			stock_container.removeAllViews();
    			Intent intent = new Intent();
    			Bundle bundle = new Bundle();
    			// Both arrays are sized from their own lists, so names[i] matches codes[i] only
    			// while codes and names have the same length.
    			String codes[] = new String[screen.codes.size()];
    			String names[] = new String[screen.names.size()];
    			for (int i = 0; i < screen.codes.size(); i++) {
    				codes[i] = screen.codes.get(i);
    			}
    			for (int i = 0; i < screen.names.size(); i++) {
    				names[i] = screen.names.get(i);
    			}
    			bundle.putStringArray("names", names);
    			bundle.putStringArray("codes", codes);
    			bundle.putInt("isadd", status);
    			intent.putExtras(bundle);
    			intent.setClass(QuotesQueryActivityGroup.getInstance(), StockEditMineListScreen.class);
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			Window w = QuotesQueryActivityGroup.getInstance().getLocalActivityManager().startActivity("STOCK_EDIT_LIST", intent);
				View vi = w.getDecorView();
				stock_container.addView(vi);
				screen.finish();
			}else{
				// Unlike the keypad's index keys, no check bundle is sent here; MinuteScreen
				// receives only the GlobalState values.
				GlobalState.titleText = ((String[])screen.resultAdapter.getItem(position))[0];
				GlobalState.subtitleText = ((String[])screen.resultAdapter.getItem(position))[1];
				
				LinearLayout stock_container = (LinearLayout)QuotesQueryActivityGroup.getInstance().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
    			stock_container.removeAllViews();
    			Intent intent = new Intent();
				intent.setClass(QuotesQueryActivityGroup.getInstance(), MinuteScreen.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window w = QuotesQueryActivityGroup.getInstance().getLocalActivityManager().startActivity("MINUTE_SCREEN", intent);
				View vi = w.getDecorView();
				stock_container.addView(vi);
				screen.finish();
			}
		}
	}
}
