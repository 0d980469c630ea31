/*
 * Screen for recovering a trading password, with home and back buttons in the title bar. Both the
 * call button and the hotline text open the same dialog, which shows the phone number from
 * resources and offers to dial it.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;

public class ForgetPasswordActivity extends FundTradingBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRightButtonBackground(R.drawable.titlebar_home);
		setTitleRes(R.string.title_retrieve_trade_password);
		setLeftButtonTextRes(R.string.back_btn);
		Button phone = (Button) this.findViewById(R.id.call_phone_Button);
		phone.setOnClickListener(this);
		TextView hotline = (TextView) this.findViewById(R.id.textview_phone);
		hotline.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The inherited click handling runs for every click before the ids below are checked.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.call_phone_Button:
		case R.id.textview_phone:
			// The dialog title means "notice" and the confirm button label means "dial"; the
			// cancel label comes from resources.
			DialogUtil.showDialog(this, "提示", getString(R.string.phone_number),
					getString(R.string.BTNCancel), "拨打");
			break;
		default:
			break;
		}
	}
}
