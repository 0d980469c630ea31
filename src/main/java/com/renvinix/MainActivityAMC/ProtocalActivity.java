/*
 * Shows a protocol page that the user can adopt or decline. setupViews reads the "state",
 * "protocalurl" and "custid" extras, loads the page into the WebView, and labels the left button
 * by state. The submit button sends the customer id to adoptProtocal.hx, the discard button closes
 * the screen, and the phone row opens a call dialog.
 */
package com.renvinix.MainActivityAMC;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.ServerUrls;
import com.renvinix.dialog.PhoneDialogHelper;

/**
 * Shows a protocol page that the user can adopt or decline.
 */
public class ProtocalActivity extends BaseActivity {
	String custId;
	String state;
	/**
	 * Puts custId straight into the query; if the "custid" extra was missing, string concatenation
	 * writes the text null.
	 */
	private void submitAdoption() {
		String url = ServerUrls.plainApiBaseUrl + "adoptProtocal.hx?custid="
				+ custId;
		new AccountLoginResultTask(this, this, "POST", url);
	}

	public void setupViews() {
		setRightButtonBackground(R.drawable.ruanjian);
		Bundle bundle = getIntent().getExtras();
		state=bundle.getString("state");
		// "0" shows a back label, "1" a log-out label and title; any other state keeps the base
		// button text.
		if(state.equals("0")){
			setLeftButtonText(getString(R.string.back_label));
			leftButton.setTextSize(13);
		}else if(state.equals("1")){
			setLeftButtonText(getString(R.string.txt_login_out));
			super.setTitleText(getString(R.string.txt_login_out));
			leftButton.setTextSize(13);
		}

		Button submitbtn = (Button) findViewById(R.id.submit_btn);
		Button discardbtn = (Button) findViewById(R.id.discard_btn);

		submitbtn.setOnClickListener(this);
		discardbtn.setOnClickListener(this);
		

		String protocalurl = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			protocalurl = extras.getString("protocalurl");
			custId = extras.getString("custid");
		}
		// Without a protocalurl extra the WebView is left empty.
		if (protocalurl != null) {
			WebView htprocontent = (WebView) findViewById(R.id.web_content);
			htprocontent.loadUrl(protocalurl);
		}
		LinearLayout phone = (LinearLayout) findViewById(R.id.txt_phone);
		phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base class handles each click first; this switch then handles the three views
		// registered in setupViews.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit_btn:
			submitAdoption();
			break;
		case R.id.discard_btn:
			// 用户放弃的时候
			finish();
			break;
		case R.id.txt_phone:
			PhoneDialogHelper.showCallDialog(this, "400-000-0000");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so that the base setup has run before the buttons are changed.
		setupViews();
	}
}
