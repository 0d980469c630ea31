/*
 * Shows the about screen: after the base frame is built, it puts the logo on the right button,
 * sets the title and back label, and writes the client version into the about text view.
 */
package com.renvinix.MainActivityAMC;

import android.os.Bundle;
import android.widget.TextView;

import com.renvinix.ui.ClientInfo;

/**
 * 关于界面
 * 
 */
public class AboutActivity extends BaseActivity {

	private void initView() {
		setRightButtonBackground(R.drawable.logo);
		setTitleText(getString(R.string.about_image_text_title_bar));
		setLeftButtonText(getString(R.string.back_title));

		TextView about = (TextView) findViewById(R.id.about);
		about.setText(ClientInfo.version);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which finds the buttons and title view that initView writes
		// to.
		initView();
	}
}
