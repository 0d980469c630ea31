/*
 * Focus listener that prints a fixed marker line to standard output on every focus change, gained
 * or lost, and does nothing else.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {

	final QuotesQueryActivity activity;

	FocusChangeListener(QuotesQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		System.out.println("--------sss------------>");
	}

}
