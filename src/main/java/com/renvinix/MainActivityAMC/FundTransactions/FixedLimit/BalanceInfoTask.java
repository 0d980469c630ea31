/*
 * Handles the balance-finance info reply by parsing the first result string into
 * NewFinanceBalanceBean and storing its infobj on the activity. Once ResponseHelper accepts the
 * status, it shows the prompt text, fund name and default payment channel. It also puts fundCode
 * and trustChannelID into the activity's requestParams for later requests.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.domain.NewFinanceBalanceBean;
import com.renvinix.net.BaseNetTask;

class BalanceInfoTask extends BaseNetTask{
	final NewFinanceBalanceActivity activity;
	BalanceInfoTask(NewFinanceBalanceActivity activity,
			Context context, String method, String... requestParams) {
		super(context, method, requestParams);
		this.activity=activity;
	}

	@Override
	protected void onResult(String... result) {
		try {
			NewFinanceBalanceBean bean = JsonUtils.fromJson(
					result[0], NewFinanceBalanceBean.class);
			if (bean != null) {
				// This assignment comes before the status check, so balanceBean takes the reply's
				// infobj even when the status is rejected.
				activity.balanceBean = bean.getInfobj();
				if(ResponseHelper.checkBeanResponse(bean.getStatus(),activity)){
					//提示信息
					((TextView) activity.findViewById(R.id.markedWords)).setText(
							"提示："+activity.balanceBean.getMarkedWords());
					((TextView) activity.findViewById(R.id.fundName)).setText(
							activity.balanceBean.getFundName());
					activity.requestParams.put("fundCode",activity.balanceBean.getFundCode());
					
					Button payButton = (Button)activity.findViewById(R.id.channel_spinner);
					// The first entry of the trust channel array becomes the default, and its
					// toString gives the button label.
					NewFinanceBalanceBean trustChannelBean = ((NewFinanceBalanceBean)activity.balanceBean.getTrustChannelArr().get(0));
					payButton.setText(trustChannelBean.toString());
					activity.requestParams.put("trustChannelID", trustChannelBean.getTrustChannelID());
					
				}
			}

		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
	

}
