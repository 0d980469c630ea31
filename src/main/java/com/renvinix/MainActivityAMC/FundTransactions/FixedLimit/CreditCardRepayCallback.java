/*
 * Handles the server reply to a credit-card repayment request for NewCreditCardActivity. When
 * ResponseHelper accepts the reply, the method merges the reply's infobj fields with the
 * activity's requestParams and the labels its views show at that moment. It then opens a local
 * confirmation page with the merged JSON.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

class CreditCardRepayCallback extends BaseNetTask {
	/**
	 * The screen whose requestParams and views are read when the reply arrives.
	 */
	final NewCreditCardActivity activity;

	CreditCardRepayCallback(NewCreditCardActivity parent,
			Context context, String method, String... urls) {
		super(context, method, urls);
		this.activity = parent;
	}

	@Override
	protected void onResult(String... results) {
		try {
			// If this rejects the reply, the method ends and no page opens. Any exception,
			// including a missing infobj, is only logged.
			boolean isSuccess = ResponseHelper.checkJsonResponse(results[0],
					activity);

			if (isSuccess) {
				JSONObject bean = ResponseHelper.optSubObject(results[0],
						"infobj");
				String markedWords = bean.optString("markedWords");
				// The activity's requestParams form the base, and the keys put below overwrite any
				// entries with the same name.
				JSONObject request = JsonUtil
						.mapToJson(activity.requestParams);
				String cardHolder = ((TextView) activity
						.findViewById(R.id.creditcard_card_username))
						.getText().toString();
				request.put("markedWords", markedWords);
				request.put("cardHolder", cardHolder);
				request.put("amount", bean.optString("amount"));
				// The visible text of the two spinner buttons is sent as the account and bank
				// names, so whatever they show when the reply arrives is used.
				request.put("paymentAccountName",
						((Button) activity
								.findViewById(R.id.spinner2))
								.getText().toString());
				request.put("creditCardBankName",
						((Button) activity
								.findViewById(R.id.spinner1))
								.getText().toString());
				activity.openWebPageWithText("还款确认", request.toString(),
						"file:///android_asset/fundTransacions/html/planTrading/credit_card_manage_confirmations.html",
						"新增");
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

}
