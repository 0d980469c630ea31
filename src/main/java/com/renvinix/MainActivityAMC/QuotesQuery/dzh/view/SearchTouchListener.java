/*
 * Touch handler for the search screen. When the finger lifts, it shows the keypad panel if it is
 * hidden, calls shutdownServices and consumes the event; every other action returns false.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸抬起时显示查询面板
 */
class SearchTouchListener implements View.OnTouchListener{
	final StockSearchListScreen screen;
	SearchTouchListener(StockSearchListScreen screen){
		this.screen = screen;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
            	if(screen.searchPanel.getVisibility() == View.GONE){
            		screen.searchPanel.setVisibility(View.VISIBLE);
            	}
            	
            	screen.shutdownServices();
            	return true;
            }
            return false;
	}
}
