/*
 * Whenever the attached view is touched, clears focus from the account, input and check-code
 * fields of a BaseAccountQueriesActivity and hides the soft keyboard for each field's window.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BaseAccountQueriesTouchListener implements View.OnTouchListener {

    final BaseAccountQueriesActivity activity;

    BaseAccountQueriesTouchListener(BaseAccountQueriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        activity.accountEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.accountEdit.getWindowToken(), 0);

        activity.inputEdit.clearFocus();
        imm.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);

        activity.checkCodeEdit.clearFocus();
        imm.hideSoftInputFromWindow(activity.checkCodeEdit.getWindowToken(), 0);

        // Returning false leaves the touch unconsumed, so the view's own handling, such as
        // scrolling or clicks, still runs.
        return false;

    }
}
