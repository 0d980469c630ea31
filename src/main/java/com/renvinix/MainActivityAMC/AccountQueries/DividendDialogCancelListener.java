/*
 * Click listener for TransactionDividendActivity that clears the fundPickerShowing flag and then
 * dismisses the picker popup, so the flag matches the hidden popup.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.view.View;

class DividendDialogCancelListener implements View.OnClickListener {

    final TransactionDividendActivity activity;

    DividendDialogCancelListener(TransactionDividendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fundPickerShowing = false;
        activity.pickerPopup.dismiss();
    }

}
