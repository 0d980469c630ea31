/*
 * Click listener that dismisses TransactionDividendActivity's picker popup without resetting
 * fundPickerShowing itself, unlike DividendDialogCancelListener.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.view.View;

class DividendDialogCloseListener implements View.OnClickListener {

    final TransactionDividendActivity activity;

    DividendDialogCloseListener(TransactionDividendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickerPopup.dismiss();
    }

}
