/*
 * Popup dismiss callback for TransactionDividendActivity that clears fundPickerShowing whenever
 * the picker popup closes, by whatever route, and then calls dismiss on it once more.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.widget.PopupWindow;

class DividendPopupDismissListener implements PopupWindow.OnDismissListener {

    final TransactionDividendActivity activity;

    DividendPopupDismissListener(TransactionDividendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.fundPickerShowing = false;
        activity.pickerPopup.dismiss();
    }

}
