/*
 * Handles every button of the on-screen search keypad by its view id. Two keys flip between the
 * keypad pages, two open the fixed index codes SH000001 and SZ399001, two pairs act as backspace
 * and search, and every other key appends its tag text. When leftTitle equals stock_search_title2,
 * a chosen code is added to the screen's lists and the edit screen is restarted with them;
 * otherwise the code goes into GlobalState and MinuteScreen opens. Screens are swapped by starting
 * them in the shared activity group and replacing the content container's views with the new decor
 * view.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.QuotesQuery.QuotesQueryActivityGroup;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;

/**
 * 查询键盘事件：数字键，字符键，清除等按钮
 */
class SearchKeypadClickListener implements View.OnClickListener{
	final StockSearchListScreen screen;
	SearchKeypadClickListener(StockSearchListScreen screen){
		this.screen = screen;
	}
	
	public void onClick(View v){
		// Every view that uses this listener must be an ImageButton, or the cast throws.
		ImageButton btn = (ImageButton)v;
		int id = btn.getId();
		
		// searchMode records the visible flipper page, 0 for the first and 1 for the second, so a
		// repeated press does not flip past the intended page.
		if (id == R.id.input_btn2_30) {
			if (screen.searchMode == 0) {
				screen.searchMode = 1;
				screen.flipper.showNext();
			}
		} else if (id == R.id.input_btn1_16) {
			if (screen.searchMode == 1) {
				screen.searchMode = 0;
				screen.flipper.showPrevious();
			}
		} else if (id == R.id.input_btn1_4) {
			// Edit flow, chosen when the screen's title is stock_search_title2.
			if(screen.leftTitle.equals(screen.getString(R.string.stock_search_title2))){
				String selectCode = "SH000001";
				String selectName = "上证指数";
				// isadd is 2 when the code is newly appended and 1 when GlobalState already holds
				// it; in the second case the lists are left unchanged, so no duplicate entry is
				// made.
				int status = 2;
				if(GlobalState.containsFreeStock(selectCode)){
					status = 1;
				}else{
					screen.codes.add(selectCode);
					screen.names.add(selectName);
				}
				
				// The codes are saved through updateSelectedStocks before the edit screen is
				// rebuilt from the same lists.
				screen.updateSelectedStocks(screen.codes);
    			LinearLayout stock_container = (LinearLayout)QuotesQueryActivityGroup.getInstance().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
    			stock_container.removeAllViews();
    			Intent intent = new Intent();
    			Bundle bundle = new Bundle();
    			// The lists are copied into arrays because the bundle stores String arrays under
    			// "names" and "codes".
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
				// View flow: the code and name reach MinuteScreen through GlobalState, and the
				// bundle carries only check=true.
				GlobalState.titleText = "SH000001";
				GlobalState.subtitleText ="上证指数";
				Bundle rightBundle = new Bundle();
		        rightBundle.putBoolean("check", true);
		        
		        LinearLayout stock_container = (LinearLayout)QuotesQueryActivityGroup.getInstance().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
    			stock_container.removeAllViews();
    			Intent intent = new Intent();
    			intent.putExtras(rightBundle);
				intent.setClass(QuotesQueryActivityGroup.getInstance(), MinuteScreen.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window w = QuotesQueryActivityGroup.getInstance().getLocalActivityManager().startActivity("MINUTE_SCREEN", intent);
				View vi = w.getDecorView();
				stock_container.addView(vi);
				screen.finish();
			}
		} else if (id == R.id.input_btn1_8) {
			if(screen.leftTitle.equals(screen.getString(R.string.stock_search_title2))){
				String selectCode = "SZ399001";
				String selectName = "深证成指";
				int status = 2;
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
				GlobalState.titleText = "SZ399001";
				GlobalState.subtitleText ="深证成指";
				Bundle rightBundle = new Bundle();
		        rightBundle.putBoolean("check", true);
		        
		        LinearLayout stock_container = (LinearLayout)QuotesQueryActivityGroup.getInstance().getWindow().findViewById(R.id.LinearLayout_quotes_query_group_content);
    			stock_container.removeAllViews();
    			Intent intent = new Intent();
    			intent.putExtras(rightBundle);
				intent.setClass(QuotesQueryActivityGroup.getInstance(), MinuteScreen.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Window w = QuotesQueryActivityGroup.getInstance().getLocalActivityManager().startActivity("MINUTE_SCREEN", intent);
				View vi = w.getDecorView();
				stock_container.addView(vi);
				screen.finish();
			}
		} else if (id == R.id.input_btn1_12 || id == R.id.input_btn2_29) {
			// Backspace removes the character just before the cursor. With "600519" and the cursor
			// at 3, preCons is "60" and endCons is "519", giving "60519" with the cursor at 2.
			// With the cursor at 0, nothing changes.
			int position = Selection.getSelectionStart(screen.searchInput.getText());
			if(position > 0){
				StringBuffer strBuff = new StringBuffer();
				String contents = screen.searchInput.getText().toString();
				String preCons = contents.substring(0, position - 1);
				
				String endCons = "";
				if((position - 1) < contents.length()){
					endCons = contents.substring(position, contents.length());
				}
				
				strBuff.append(preCons).append(endCons);
				screen.searchInput.setText(strBuff.toString());
				Selection.setSelection(screen.searchInput.getText(), position - 1);
			}
		} else if (id == R.id.input_btn1_19 || id == R.id.input_btn2_28) {
			// The search key trims and upper-cases the input, so " abc" is looked up as "ABC".
			// Empty input shows a centred toast instead of searching.
			String tmpStock = screen.searchInput.getText().toString().trim().toUpperCase();
			if(tmpStock.length() == 0){
				Toast toastly = Toast.makeText(screen, "您的未输入任何代码，请重新输入!", Toast.LENGTH_SHORT);

				toastly.setGravity(Gravity.CENTER, 0, 0);
				toastly.show();
			}else{
				screen.openStockByCode(tmpStock);
			}
			
			// In both cases the keypad is hidden and the result panel height is set to
			// GlobalState.columnWidth minus the title bar height and the background height.
			screen.searchPanel.setVisibility(View.GONE);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	                    FrameLayout.LayoutParams.FILL_PARENT,
	                    FrameLayout.LayoutParams.WRAP_CONTENT);
			params.height = GlobalState.columnWidth - screen.getTitleBar().getBarHeight() - screen.background.getHeight();
			screen.resultPanel.setLayoutParams(params); 
			screen.shutdownServices();
		} else {
			// Any other key is a character key whose tag holds its text. The input is capped at
			// six characters, and a tag is appended only if the whole tag fits. For example,
			// "60051" plus a one-character tag gives "600519", and further keys are ignored. The
			// cursor is then moved to the end.
			String tag = (String)btn.getTag();
			StringBuffer strBuff = new StringBuffer();
			strBuff.append(screen.searchInput.getText().toString());
			if(strBuff.length() < 6){
				if(strBuff.length() + tag.length() <= 6){
					strBuff.append(tag);
				}
			}
			
			screen.searchInput.setText(strBuff.toString());
			Selection.setSelection(screen.searchInput.getText(), strBuff.length());
		}
		
	}
}
