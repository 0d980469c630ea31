/*
 * Checkbox listener that copies the checked state into the login activity's rememberAccount flag
 * and swaps the box's button drawable to match.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renvinix.R;

class ProtocolCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final AccountQueriesLoginActivity activity;
    final CheckBox checkBox;

    ProtocolCheckedChangeListener(AccountQueriesLoginActivity activity, CheckBox protocodCheckBox){
        this.activity = activity;
        this.checkBox=protocodCheckBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        activity.rememberAccount = isChecked;
        // The drawable follows the flag just written: checked shows credit_policy and unchecked
        // shows check_box.
        if (activity.rememberAccount) {
            checkBox.setButtonDrawable(R.drawable.credit_policy);
        } else {
            checkBox.setButtonDrawable(R.drawable.check_box);
        }
    }
}
