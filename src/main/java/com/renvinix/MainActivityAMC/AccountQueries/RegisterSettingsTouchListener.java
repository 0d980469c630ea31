/*
 * On any touch of the attached view, clears focus from the password and confirm-password fields of
 * RegisterSettingsPasswordActivity and hides the soft keyboard for each.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RegisterSettingsTouchListener implements View.OnTouchListener {

    final RegisterSettingsPasswordActivity activity;

    RegisterSettingsTouchListener(RegisterSettingsPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.passwordEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.passwordEdit.getWindowToken(), 0);

        activity.confirmPasswordEdit.clearFocus();
        imm.hideSoftInputFromWindow(activity.confirmPasswordEdit.getWindowToken(), 0);

        // Returning false leaves the event to the view's normal handling, so the touch still
        // scrolls or clicks.
        return false;
    }

}
