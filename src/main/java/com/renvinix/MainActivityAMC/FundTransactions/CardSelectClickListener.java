/*
 * Applies the test account picked in the long-click dialog. The index selects the matching entries
 * of the listener's cardNumbers, cardTypeNames and cardTypeIndexes arrays, so the three arrays
 * must keep the same length and order.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.DialogInterface;

import com.renvinix.R;

class CardSelectClickListener implements DialogInterface.OnClickListener {

	final CardTypeLongClickListener listener;
	
	CardSelectClickListener(CardTypeLongClickListener listener) {
		this.listener = listener;
	}
	@Override
	public void onClick(DialogInterface dialog, int index) {
		listener.loginActivity.accountInput.setText(listener.cardNumbers[index]);
		listener.loginActivity.typeButton.setText(listener.cardTypeNames[index]);
		listener.loginActivity.typeIndex = listener.cardTypeIndexes[index];
		listener.loginActivity.passwordInput.setText("TEST_PASSWORD_PLACEHOLDER");
		// After a fixed password is filled in, login is submitted at once through the activity's
		// own click handler.
		listener.loginActivity.onClick(listener.loginActivity.findViewById(R.id.button_fundTransLogin_submit));
	}
	
}
