/*
 * Loads the first data for NewCreditCardActivity. After ResponseHelper accepts the
 * NewCreditCardBean reply, its infobj is kept as creditCardBean and the card holder is shown. The
 * first payment account and the first credit-card bank then prefill the two spinner buttons and
 * the activity's requestParams. The bank is prefilled only when the launching intent has no
 * creditCardBankNo.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.domain.NewCreditCardBean;
import com.renvinix.domain.PayMentAccountBean;
import com.renvinix.net.BaseNetTask;

class NewCreditCardLoadCallback extends BaseNetTask {

	final NewCreditCardActivity activity;

	NewCreditCardLoadCallback(NewCreditCardActivity parent,
			Context context, String method, String... urls) {
		super(context, method, urls);
		this.activity = parent;
	}

	@Override
	protected void onResult(String... results) {
		try {
			NewCreditCardBean listBean = JsonUtils.fromJson(results[0],
					NewCreditCardBean.class);
			if (listBean != null) {
				boolean isSucess = ResponseHelper.checkBeanResponse(
						listBean.getStatus(), activity);
				if (isSucess) {
					// This is stored on the activity before any view is set, so it is kept even if
					// a later step throws.
					activity.creditCardBean = listBean.getInfobj();
					((TextView) activity
							.findViewById(R.id.creditcard_card_username))
							.setText(activity.creditCardBean.getCardHolder());
					// Only element 0 is used. An empty list throws IndexOutOfBoundsException,
					// which is only logged, and the bank prefill below is then skipped as well.
					PayMentAccountBean mPayMentAccountBean = (PayMentAccountBean) activity.creditCardBean
							.getPaymentAccount().get(0);
					if (mPayMentAccountBean != null) {
						((Button) activity
								.findViewById(R.id.spinner2))
								.setText(mPayMentAccountBean.toString());

						// requestParams receives paymentAccountID and fundCode.
						// CreditCardRepayCallback later copies requestParams into the confirmation
						// JSON.
						activity.requestParams.put("paymentAccountID",
								mPayMentAccountBean.getPaymentAccountID());
						((TextView) activity
								.findViewById(R.id.available_volume))
								.setText(mPayMentAccountBean
										.getAvailableVolume());
						activity.requestParams.put("fundCode",
								mPayMentAccountBean.getFundCode());
					}

					NewCreditCardBean mNewCreditCardBean = (NewCreditCardBean) activity.creditCardBean
							.getCreditCardBank().get(0);
					if (mNewCreditCardBean != null) {
						// A non-empty creditCardBankNo extra leaves spinner1 and the bank keys of
						// requestParams as they are. In that case no transferDay, creditCardID or
						// creditCardBankID is put here.
						if (TextUtils.isEmpty(activity.getIntent()
								.getStringExtra("creditCardBankNo"))) {
							((Button) activity
									.findViewById(R.id.spinner1))
									.setText(mNewCreditCardBean.toString());
							activity.requestParams.put("transferDay",
									mNewCreditCardBean.getTransferDay());
							activity.requestParams.put("creditCardID",
									mNewCreditCardBean.getCreditCardID());
							activity.requestParams.put("creditCardBankID",
									mNewCreditCardBean.getCreditCardBankID());
						}
					}
				}
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

}
