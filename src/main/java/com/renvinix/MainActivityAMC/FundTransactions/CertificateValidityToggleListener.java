/*
 * Checkbox listener for certificate validity on the registration screen. Checking it disables and
 * blanks the activity's validity-term button, and unchecking re-enables the button with the prompt
 * to pick a term.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.widget.CompoundButton;

class CertificateValidityToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final FundTransRegisterActivity activity;

	CertificateValidityToggleListener(FundTransRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.certValidTermButton.setEnabled(false);
			activity.certValidTermButton.setText("");
		} else {
			activity.certValidTermButton.setEnabled(true);
			activity.certValidTermButton.setText("请选择证件有效期");
		}
	}
}
