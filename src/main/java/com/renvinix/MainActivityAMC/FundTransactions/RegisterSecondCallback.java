/*
 * Loads the option data for the second registration step. On 0000 it stores the info on the
 * activity and fills optionValues with each sex option's name and value. It then shows the
 * certificate-term row unless the flag reads "false".
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.view.View;

import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.FundRegisterSecondBean;
import com.renvinix.net.BaseNetTask;

class RegisterSecondCallback extends BaseNetTask {

	final FundTransRegisterActivity activity;

	RegisterSecondCallback(FundTransRegisterActivity activity, Context context, String method, String... query) {
		super(context, method, query);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... responses) {
		JsonUtils.logWarning(responses[0]);
		try {
			FundRegisterSecondBean fundRegisterSecondBean = JsonUtils.fromJson(responses[0], FundRegisterSecondBean.class);
			if (fundRegisterSecondBean != null && "0000".equals(fundRegisterSecondBean.getStatus().getRespCode())) {
				activity.optionData = fundRegisterSecondBean.getInfo();
				// getSexInfos must not be null here; each item is cast to FundRegisterSecondBean,
				// and any failure is caught and logged below.
				int sexInfoSize = activity.optionData.getSexInfos().size();
				for (int i = 0; i < sexInfoSize; i++) {
					FundRegisterSecondBean fsb = (FundRegisterSecondBean) activity.optionData.getSexInfos().get(i);
					activity.optionValues.put(fsb.getItermName(), fsb.getItermValue());
				}
				// Only the exact string "false" hides the row; null or any other value shows it.
				if ("false".equals(activity.optionData.getCertificateValidEver())) {
					activity.findViewById(R.id.certValidTerm_layout).setVisibility(View.GONE);
				} else {
					activity.findViewById(R.id.certValidTerm_layout).setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
