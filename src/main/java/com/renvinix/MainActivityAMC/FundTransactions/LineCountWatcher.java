/*
 * Text watcher that resizes a registration field by its line count after each edit. At two lines
 * the field wraps its content, and at one line it is pinned to 37dp converted to pixels; both keep
 * weight 1 to fill the row.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvinix.dialog.JsonUtils;

class LineCountWatcher implements TextWatcher {

	final FundTransRegisterActivity activity;
	final EditText text;

	LineCountWatcher(FundTransRegisterActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int lineCount = text.getLineCount();
		if (lineCount == 2) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.weight = 1;
			text.setLayoutParams(lp);
		} else if (lineCount == 1) {
			int height = JsonUtils.dipToPx(37.0F);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			lp.weight = 1;
			text.setLayoutParams(lp);
		}
	}
}
