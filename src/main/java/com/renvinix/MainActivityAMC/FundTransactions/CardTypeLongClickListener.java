package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.AlertDialog;
import android.view.View;

/**
 * Long click listener in the login page. When long clicked, shows a dialog listing test accounts to pick from.
 * 长按弹出对话框供选择测试账号
 */
class CardTypeLongClickListener implements View.OnLongClickListener {

	final FundTransactionsLoginActivity loginActivity;
	/**
	 * 弹出对话框供选择测试账号
	 */
	@Override
	public boolean onLongClick(View arg0) {
		new AlertDialog.Builder(loginActivity)
		.setTitle("选择")
		.setItems(cardNumbers, new CardSelectClickListener(this))
		.create().show();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

	/**
	 * CardSelectClickListener reads cardNumbers, cardTypeNames and cardTypeIndexes at the same
	 * chosen index, so their entries must stay in matching order.
	 */
	String[] cardNumbers = {"1000", "100000000000000001",
			"000000000001",
			"100000000000000002",
			"test0000003",
			"00000004",
			"000000000005",
			"100000000000000006",
			"000000000007",
			"100000000000008",
	};

	String[] cardTypeNames = {"军官证", "身份证", "基金账号", "身份证", "士兵证","文职证", "基金账号", "身份证", "基金账号", "身份证"};
	int[] cardTypeIndexes = {2, 0, 9, 0, 3, 8, 9, 0, 9, 0};

	CardTypeLongClickListener(FundTransactionsLoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
}
