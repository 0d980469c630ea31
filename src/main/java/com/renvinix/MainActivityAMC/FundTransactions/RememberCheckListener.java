package com.renvinix.MainActivityAMC.FundTransactions;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renvinix.R;

/**
 * The listener of remember account check box. Used to remember user's last input user name or not.
 * "记住账号"框事件监听器
 */
class RememberCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final FundTransactionsLoginActivity loginActivity;
	final CheckBox checkBox;
	
	RememberCheckListener(FundTransactionsLoginActivity loginActivity,
			CheckBox checkBox) {
		this.loginActivity = loginActivity;
		this.checkBox = checkBox;
	}
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// The flag is set first. The custom drawable is then swapped to match, because the box
		// does not use the default check image.
		loginActivity.rememberAccount = arg1;
        if(loginActivity.rememberAccount){
        	checkBox.setButtonDrawable(R.drawable.bg_bg_grey_with_ck_icon_checked);
        }else{
        	checkBox.setButtonDrawable(R.drawable.bg_bg_grey_with_ck_icon_normal);
        }
		
	}

}
