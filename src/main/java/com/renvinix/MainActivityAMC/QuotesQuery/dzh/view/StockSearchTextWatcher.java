package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 查询输入变化：输入框内容改变后按代码或拼音首字母查询
 */
class StockSearchTextWatcher implements TextWatcher {
	final StockSearchListScreen screen;

	StockSearchTextWatcher(StockSearchListScreen screen) {
		this.screen = screen;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Cleared input (the clear button, deleting the last key) sends nothing.
		String code = s.toString().trim().toUpperCase();
		if (code.length() > 0) {
			screen.openStockByCode(code);
		}
	}
}
