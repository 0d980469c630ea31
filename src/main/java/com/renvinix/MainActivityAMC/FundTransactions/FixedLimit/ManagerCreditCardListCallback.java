/*
 * Fills ManagerCreditCardActivity's list with the credit-card entries of the reply. The reply is
 * parsed into ManagerCreditCardBean and passed to ResponseHelper. When it is accepted, each infarr
 * entry becomes a map shown in a striped row with bank name, card number, repayment status and
 * three buttons. When it is rejected, the list adapter is cleared.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.domain.ManagerCreditCardBean;
import com.renvinix.myView.adapter.StripedSimpleAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ManagerCreditCardListCallback extends BaseNetTask {

	final ManagerCreditCardActivity activity;

	ManagerCreditCardListCallback(ManagerCreditCardActivity parent,
			Context context, String method, String... urls) {
		super(context, method, urls);
		this.activity = parent;
	}

	@Override
	protected void onResult(String... results) {
		try {
			// Any exception from parsing or binding is caught below and only logged.
			ManagerCreditCardBean listBean = JsonUtils.fromJson(results[0],
					ManagerCreditCardBean.class);
			if (listBean != null) {
				boolean isSucess = ResponseHelper.checkBeanResponse(
						listBean.getStatus(), activity);
				if (isSucess) {
					ArrayList infList = listBean.getInfarr();
					// An accepted reply without infarr leaves the current adapter in place.
					if(infList != null){
						List<Map<String, Object>> mDatas = JsonUtils.convertList(
								infList, ManagerCreditCardBean.class);
						// Pairs by position with ids. The empty key goes to the delete button, which the view
						// binder handles together with both buttons.
						String[] keys = {"creditCardBankName", "creditCardBankNo1",
								"repaymentStatus", "btn_insert", "btn_delete", "" };
						int[] ids = { R.id.tv1, R.id.tv2, R.id.tv3,
								R.id.manage_button_edit, R.id.manage_button_cancel, R.id.manage_button_delete };
						StripedSimpleAdapter mAdapter = new StripedSimpleAdapter(activity, mDatas, R.layout.list_item_managecreditcard, keys, ids);
						// The binder receives the three button ids in delete, cancel, edit order,
						// which is not the order of the ids array.
						mAdapter.setViewBinder(activity, R.id.manage_button_delete, R.id.manage_button_cancel,
								R.id.manage_button_edit);
						// Row clicks are handled by the activity.
						activity.listView.setAdapter(mAdapter);
						activity.listView.setOnItemClickListener(activity);
					}
				} else {
					activity.listView.setAdapter(null);
				}

			}
		} catch (Throwable t) {
			JsonUtils.logException(t);
		}
	}

}
