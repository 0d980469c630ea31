/*
 * Whenever the registered view is touched, this listener clears focus from the login screen's
 * account, password and check-code inputs and hides the soft keyboard for each of them. The
 * activity's three input fields must already be bound when the first touch arrives.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AccountQueriesLoginTouchListener implements View.OnTouchListener {
	final AccountQueriesLoginActivity activity;
	
	AccountQueriesLoginTouchListener(AccountQueriesLoginActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.accountInput.clearFocus();
		InputMethodManager imm=(InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.accountInput.getWindowToken(), 0);
		activity.passwordInput.clearFocus();
		imm.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
		activity.checkCodeInput.clearFocus();
		imm.hideSoftInputFromWindow(activity.checkCodeInput.getWindowToken(), 0);
		// Returning false leaves the touch unconsumed, so the touched view still handles it as
		// usual.
		return false;
	}

}
