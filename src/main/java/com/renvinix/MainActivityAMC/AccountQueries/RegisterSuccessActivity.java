/*
 * Shows the registration success screen, and every way onward leads back to login. The left header
 * button, the confirm button and the first back-key press each bring back
 * AccountQueriesLoginActivity, clearing what lies above it, and then finish this activity. The
 * service row opens a call dialog.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.dialog.PhoneDialogHelper;

/**
 * 注册成功页面
 */
@SuppressWarnings("deprecation")
public class RegisterSuccessActivity extends BaseActivity {

	public void initView() {
		this.setTitleText(getString(R.string.register));
		this.setLeftButtonText(this.getString(R.string.log_in));
		leftButton.setTextSize(13);
		this.setRightButtonBackground(R.drawable.service_phone);
		((LinearLayout) this.findViewById(R.id.menu_customer_relation_checking)).setOnClickListener(this);
		((Button) this.findViewById(R.id.register_success_confirm_button)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		// The left button falls through to the confirm case, so both lead to login.
		case R.id.left:
		case R.id.register_success_confirm_button:
			Intent intent1 = new Intent();
			intent1.setClass(this, AccountQueriesLoginActivity.class);
			// CLEAR_TOP plus SINGLE_TOP returns to an existing login instance rather than stacking
			// a new one on top.
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.startActivity(intent1);
			finish();
			break;

		case R.id.menu_customer_relation_checking:
			PhoneDialogHelper.showCallDialog(this, "400-000-0000");
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key-down is handled; repeats from a held key go to the base class.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent1 = new Intent();
			intent1.setClass(this, AccountQueriesLoginActivity.class);
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.startActivity(intent1);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
