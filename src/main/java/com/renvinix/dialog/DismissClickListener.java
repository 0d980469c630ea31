/*
 * Cancel handler that dismisses DatePickerDialogs' current mainPopup, doing nothing when it is
 * null or hidden.
 */
package com.renvinix.dialog;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 单击事件监听器，消除了当前显示的popup
 */
final class DismissClickListener implements OnClickListener {
    @Override
    public void onClick(View arg0) {
        if (DatePickerDialogs.mainPopup != null && DatePickerDialogs.mainPopup.isShowing()) {
            DatePickerDialogs.mainPopup.dismiss();
        }
    }
}
