/*
 * Shows an account-opening agreement page in a web view and signs it when the user agrees.
 * onCreate reads the page URL and the trade account number from the intent extras, and the page
 * loads only when a URL is present. The agree button sends the account number to signAgreementUrl
 * through LoginProtocolTask, the disagree button closes the screen, and the content area offers
 * the hotline call dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.LoginApiUrls;
import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;

public class LoginProtocalActivity extends FundTradingBaseActivity {
	/**
	 * Stays empty when the intent has no extras bundle at all; otherwise it takes the
	 * tradeAccountNo extra.
	 */
	String tradeAccountNo = "";
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonText(getString(R.string.title_call));
		setTitleText(getString(R.string.open_account_protocal));
		Button agree_button = (Button)findViewById(R.id.right_button);
		Button disagree_button = (Button)findViewById(R.id.left_button);
		agree_button.setOnClickListener(this);
		disagree_button.setOnClickListener(this);

		((LinearLayout)findViewById(R.id.content_area)).setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		String url = null;
		if (extras != null) {
			url = extras.getString("protocalurl");
			tradeAccountNo = extras.getString("tradeAccountNo");
		}
		if (url != null){
			WebView web_view = (WebView)findViewById(R.id.protocol_web_view);
			// A transparent background keeps the white page base from covering the layout behind
			// it.
			web_view.setBackgroundColor(Color.TRANSPARENT); // 透明背景，去除白色底
			web_view.loadUrl(url);
		}
	}

	private void submitAgreement(){
		String url = LoginApiUrls.signAgreementUrl
				+ "tradeAccountNo="
				+ tradeAccountNo;
		LoginProtocolTask task = new LoginProtocolTask(this, this, "POST", url);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
        case R.id.left_button:
                finish();
                break;
        case R.id.content_area:
			DialogUtil.showDialog(this,"提示",getString(R.string.call_hotline),getString(R.string.title_cancel),"拨打");
			break;
        case R.id.right_button:
				submitAgreement();
                break;
		}
	}
}
