/*
 * Touch handler on the list screen that, when the finger lifts, starts StockSearchListScreen with
 * the stock_search_title string under "lefttitle".
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;

class MineSearchTouchListener implements View.OnTouchListener{
	final StockMineListScreen screen;
	MineSearchTouchListener(StockMineListScreen screen){
		this.screen = screen;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
	    // Only ACTION_UP starts the search screen and consumes the event; every other action
	    // returns false so the event passes on.
	    switch(event.getAction()){
	    case MotionEvent.ACTION_UP:
	    	Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("lefttitle", screen.getString(R.string.stock_search_title));
			intent.putExtras(bundle);
			intent.setClass(QuotesQueryActivityGroup.getInstance(), StockSearchListScreen.class);
			screen.startActivity(intent);
			return true; 
		default:
		}
		return false;
    }
}
