/*
 * An ActivityGroup that hosts four account screens (balance, loss, transactions, dividends) in one
 * container below a tab bar. onCreate sets a title-less layout, and bindTabs wires the buttons and
 * embeds the balance screen as the default. Each tab click clears the container and updates all
 * four button states. It then starts the target activity through the local activity manager,
 * passing on the accountid extra copied from this group's own intent, and adds that activity's
 * decor view. The back key opens a confirmation dialog instead of closing the group.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.R;

public class BaseCurrentBalanceActivityGroup extends ActivityGroup  implements View.OnClickListener {
	
	 /**
	  * Holds exactly one embedded screen's decor view at a time; it is emptied before each new one
	  * is added.
	  */
	 LinearLayout contentContainer;
	
	Button balanceTabButton = null;
	Button lossTabButton = null;
	Button transactionTabButton = null;
	Button dividendTabButton = null;
	
	
	 /**
	  * Active gives the highlighted background and the active icon above the text; inactive passes
	  * 0, which removes the background.
	  */
	 private void setBalanceTabSelected(Boolean active) {
		 	balanceTabButton.setBackgroundResource(active ? R.drawable.img_btn_tab_bg_active : 0);
		 	balanceTabButton.setCompoundDrawablesWithIntrinsicBounds(0, active ? R.drawable.img_tab_balance_active : R.drawable.img_tab_balance, 0, 0);
	    }
	 /**
		 * This method binds tab buttons to their backing up Activity classes.
		 */
		private void bindTabs() {
			//account balance
			balanceTabButton = (Button) this.findViewById(R.id.current_balance_tab_btn);
			balanceTabButton.setOnClickListener(this);
			//account loss
			lossTabButton = (Button) this.findViewById(R.id.loss_tab_btn);
			lossTabButton.setOnClickListener(this);
			//transaction info
			transactionTabButton = (Button) this.findViewById(R.id.transaction_tab_btn);
			transactionTabButton.setOnClickListener(this);
			//dividend info
			dividendTabButton = (Button) this.findViewById(R.id.dividend_tab_btn);
			dividendTabButton.setOnClickListener(this);

			// Default tab
			contentContainer = (LinearLayout) findViewById(R.id.activitygroup_root);
			contentContainer.removeAllViews();
			
			Intent intent = new Intent();
			intent.setClass(this,CurrentBalanceActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			
			//将accountID传递到下个activity
			String accountID = getIntent().getExtras().getString("accountid");
			intent.putExtra("accountid", accountID);

			// Load
			Window balanceActivity = getLocalActivityManager().startActivity("A", intent);
			contentContainer.addView(balanceActivity.getDecorView());
			setBalanceTabSelected(true);
			setLossTabSelected(false);
			setTransactionTabSelected(false);
			setDividendTabSelected(false);
		}
		 
		  private void setLossTabSelected(Boolean active) {
			  	lossTabButton.setBackgroundResource(active ? R.drawable.img_btn_tab_bg_active : 0);
			  	lossTabButton.setCompoundDrawablesWithIntrinsicBounds(0, active ? R.drawable.img_tab_loss_active : R.drawable.img_tab_loss, 0, 0);
		  }
		  private void setTransactionTabSelected(Boolean active) {
			  	transactionTabButton.setBackgroundResource(active ? R.drawable.img_btn_tab_bg_active : 0);
			  	transactionTabButton.setCompoundDrawablesWithIntrinsicBounds(0, active ? R.drawable.img_tab_transcation_active : R.drawable.img_tab_transcation, 0, 0);
		  }
		  private void setDividendTabSelected(Boolean active) {
			  	dividendTabButton.setBackgroundResource(active ? R.drawable.img_btn_tab_bg_active : 0);
			  	dividendTabButton.setCompoundDrawablesWithIntrinsicBounds(0, active ? R.drawable.img_tab_dividend_active : R.drawable.img_tab_dividend, 0, 0);
		  }
		/**
		 * Both dialog listeners receive this group.
		 */
		protected void confirmExit() {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    		alertDialog.setMessage(getString(R.string.exit_confirmation_text));
    		alertDialog.setTitle(getString(R.string.confirmation));
    		alertDialog.setPositiveButton(getString(R.string.confirmation_positive_button), new CurrentBalanceFinishListener(this));
    		alertDialog.setNegativeButton(getString(R.string.confirmation_negative_button), new CurrentBalanceDismissListener(this));
    		alertDialog.create().show();
		}
	
	@Override
	public void onClick(View v) {
		// Cleared on every click. bindTabs registers only the four tab buttons, and each case
		// refills the container.
		contentContainer.removeAllViews();
		Intent intent;
		switch (v.getId()) {
		case R.id.current_balance_tab_btn:
			intent = new Intent();
			setBalanceTabSelected(true);
			setLossTabSelected(false);
			setTransactionTabSelected(false);
			setDividendTabSelected(false);
			intent.setClass(this, CurrentBalanceActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String accountID = getIntent().getExtras().getString("accountid");
			intent.putExtra("accountid", accountID);
			// The ids "A", "b", "c" and "d" keep the four embedded activities apart in the local
			// activity manager.
			Window balance = getLocalActivityManager().startActivity("A", intent);
			contentContainer.addView(balance.getDecorView());
			break;
		case R.id.loss_tab_btn:
			intent = new Intent();
			setBalanceTabSelected(false);
			setLossTabSelected(true);
			setTransactionTabSelected(false);
			setDividendTabSelected(false);
			intent.setClass(this, LossQueriesActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String accountID2 = getIntent().getExtras().getString("accountid");
			intent.putExtra("accountid", accountID2);
			Window loss = getLocalActivityManager().startActivity("b", intent);
			contentContainer.addView(loss.getDecorView());
			break;
		case R.id.transaction_tab_btn:
			intent = new Intent();
			setBalanceTabSelected(false);
			setLossTabSelected(false);
			setTransactionTabSelected(true);
			setDividendTabSelected(false);
			intent.setClass(this, TransactionDetailsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String accountID3 = getIntent().getExtras().getString("accountid");
			intent.putExtra("accountid", accountID3);
			Window transaction = getLocalActivityManager().startActivity("c", intent);
			contentContainer.addView(transaction.getDecorView());
			break;
		case R.id.dividend_tab_btn:
			intent = new Intent();
			setBalanceTabSelected(false);
			setLossTabSelected(false);
			setTransactionTabSelected(false);
			setDividendTabSelected(true);
			intent.setClass(this, DividendHistoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String accountID4 = getIntent().getExtras().getString("accountid");
			intent.putExtra("accountid", accountID4);
			 Window dividend = getLocalActivityManager().startActivity("d", intent);
			contentContainer.addView(dividend.getDecorView());
			break;
		}
	}

	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activitygroup);
		//绑定各个标签页
		bindTabs();

	}

	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is never passed to super. Only its first press (repeat count 0) opens the dialog,
		// so holding the key does not stack dialogs. Every other key goes to the default handling.
		boolean proceed = keyCode != KeyEvent.KEYCODE_BACK;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			confirmExit();
		}
		return proceed ? super.onKeyDown(keyCode, event) : true;
	}
}
