/*
 * Lists the user's transfer accounts that can be refunded and opens the refund application for a
 * chosen one. onCreate sets the headers and starts AccountListTask, which fills listView and
 * transferBean. onNewIntent repeats that request, so the list reloads when the activity is reused.
 * A row opens either through an item click or through onResponse, and both paths go through
 * openRefund with the row position.
 */
package com.renvinix.MainActivityAMC.FundTransactions.AccountManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.AccountApiUrls;
import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.ResultCallback;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AccountTransferBean;

import java.util.Map;

// 转账账户退款列表页
public class AccountTransferActivity extends FundTradingBaseActivity implements
		AdapterView.OnItemClickListener, ResultCallback {
	public static String TAG = "AccountTransferActivity";
	/**
	 * Last parsed list reply, written by AccountListTask; it stays null until the first reply
	 * arrives.
	 */
	AccountTransferBean transferBean;
	ListView listView = null;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		openRefund(position);
	}

	/**
	 * Reloads the account list for the session's tradeAccountNo; the task is only constructed
	 * here, with no further call.
	 */
	protected void returnToMainActivity() {
		String url = AccountApiUrls.accountsUrl
				+ "tradeAccountNo="
				+ UserSession.tradeAccountNo;
		new AccountListTask(this, this, "POST", url);
	}

	private void openRefund(int position) {
		// Position indexes infarr of the stored reply, the same list the adapter rows were built
		// from. The chosen entry is serialised back to JSON and handed to the refund page together
		// with AccountRefundActivity.
		String secondJson = JsonUtil.beanToJson(
				(AccountTransferBean) transferBean.getInfarr().get(position),
				AccountTransferBean.class).toString();
		openWebPageWithBack("退款申请", secondJson,
				"file:///android_asset/fundTransacions/html/account/refund_details.html",
				"转账账户", AccountRefundActivity.class, "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonTextRes(R.string.account_manager);
		setTitleRes(R.string.fund_title_trust_refund);
		listView = (ListView) findViewById(R.id.refund_account_list);
		TextView owner_title = (TextView) findViewById(R.id.title_owner);
		owner_title.setText("余额(元)");
		TextView trustChannel = (TextView) findViewById(R.id.trust_channel);
		trustChannel.setText("银行卡/卡号");
		TextView btn = (TextView) findViewById(R.id.btn_info);
		btn.setPadding(0, 0, 10, 0);
		// 查询默认的转账信息
		returnToMainActivity();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		returnToMainActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestHeaderHint(DetailPageUrls.zjzhtkRequestPage);
	}

	@Override
	public void onResponse(Map<String, Object> map, int position) {
		String productNo = formatValue(map.get("balance"));
		try {
			// Rows whose formatted balance is 0.00 open nothing.
			if (!"0.00".equals(productNo)) {
				openRefund(position);
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
