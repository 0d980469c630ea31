/*
 * Whenever the registered view is touched, this listener clears focus from the new and confirm
 * password fields and hides the soft keyboard for both. It returns false, so the touch is not
 * consumed and still reaches the view's own handling.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PasswordResetSettingsTouchListener implements View.OnTouchListener {
	final PasswordResetSettingsActivity activity;
	
	PasswordResetSettingsTouchListener(PasswordResetSettingsActivity activity){
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.newPassView.clearFocus();
		InputMethodManager imm=(InputMethodManager)activity.getSystemService(activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.newPassView.getWindowToken(), 0);
		activity.confirmPassView.clearFocus();
		imm.hideSoftInputFromWindow(activity.confirmPassView.getWindowToken(), 0);
		return false;
	}

}
