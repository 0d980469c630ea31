/*
 * Help screen built on BaseActivity: after the base frame loads, it shows the logo on the right
 * button and sets the back label.
 */
package com.renvinix.MainActivityAMC;

import android.os.Bundle;

/**
 * 帮助界面
 * 
 */
public class HelpActivity extends BaseActivity {
	private void initView() {
		setRightButtonBackground(R.drawable.logo);
		setLeftButtonText(getString(R.string.back_title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
}
