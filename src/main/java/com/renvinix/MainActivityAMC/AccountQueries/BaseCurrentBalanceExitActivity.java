package com.renvinix.MainActivityAMC.AccountQueries;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;

/**
 * Base class for embedded tab screens. Both the close button and the back key open the same exit
 * dialog, built on the group, as an embedded screen's own window has no token of its own.
 */
public class BaseCurrentBalanceExitActivity extends BaseActivity {
	
    protected void showExitDialog() {
		//退出对话框
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getParent());
		alertDialog.setMessage(getString(R.string.exit_confirmation_text));
		alertDialog.setTitle(getString(R.string.confirmation));
		alertDialog.setPositiveButton(getString(R.string.confirmation_positive_button), new ExitToMainListener(this));
		alertDialog.setNegativeButton(getString(R.string.confirmation_negative_button), new ExitDismissListener(this));
		alertDialog.create().show();
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			showExitDialog();
			break;
		}
	}
    
    /**
     * Returns true for back; any other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean proceed = keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitDialog();
        }
        return proceed;
    }

}
