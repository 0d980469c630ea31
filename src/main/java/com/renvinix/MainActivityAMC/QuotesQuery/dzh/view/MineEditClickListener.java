/*
 * Click handler that moves from the list screen to the edit screen. It copies each row's name and
 * code out of the screen's list view into two arrays and puts them in a Bundle under "names" and
 * "codes". It then starts StockEditMineListScreen as the "STOCK_EDIT_LIST" child of the shared
 * activity group and puts that child's decor view into the group's content container.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;

class MineEditClickListener implements View.OnClickListener{
	final StockMineListScreen screen;
	MineEditClickListener(StockMineListScreen screen){
		this.screen = screen;
	}
	
	public void onClick(View v){
		String[] names = null;
		String[] codes = null;

		// Both arrays stay null when the list view is absent, has no rows, or
		// GlobalState.freeStocks is empty, so the bundle then carries null under both keys.
		if(screen.stockListView != null && screen.stockListView.getRowCount() > 0 && GlobalState.freeStocks.size() > 0){
			codes = new String[screen.stockListView.getRowCount()];
			names = new String[screen.stockListView.getRowCount()];
			for(int i = 0; i < screen.stockListView.getRowCount(); i++){
				// Each row group is cast to String[][] and only its first row is read: column 0 is
				// taken as the name and column 1 as the code.
				names[i] = ((String[][])screen.stockListView.getRowGroups().get(i))[0][0];
				codes[i] = ((String[][])screen.stockListView.getRowGroups().get(i))[0][1];
			}
		}
		
		Bundle bundle = new Bundle();
		bundle.putStringArray("names", names);
		bundle.putStringArray("codes", codes);
		LinearLayout stock_container = (LinearLayout)QuotesQueryActivityGroup.getInstance().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
		// The old content views are removed before the new decor view is added, so the container
		// holds only the edit screen.
		stock_container.removeAllViews();
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(QuotesQueryActivityGroup.getInstance(), StockEditMineListScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window w = QuotesQueryActivityGroup.getInstance().getLocalActivityManager().startActivity("STOCK_EDIT_LIST", intent);
        View view = w.getDecorView();
        stock_container.addView(view);
	}
}
