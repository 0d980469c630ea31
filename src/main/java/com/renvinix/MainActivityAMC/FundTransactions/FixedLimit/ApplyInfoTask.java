/*
 * Fills the fixed-limit apply screen from the first reply string, which is parsed into
 * NewFixedLimitApplyBean. On response code "0000" it writes the fund name, share class and risk
 * level into the activity's views. It then copies the trust channels into the activity's
 * channelNames and channelIds arrays and calls resetDefaults. Code "4003" only hides the soft
 * keyboard, and any other code shows the server's respMsg in a dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.NewFixedLimitApplyBean;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;

class ApplyInfoTask extends BaseNetTask {
	final NewFixedLimitApplyActivity activity;
	ApplyInfoTask(NewFixedLimitApplyActivity activity, Context context,
			String method, String... requestParams) {
		super(context, method, requestParams);
		this.activity=activity;
	}

	@Override
	protected void onResult(String... result) {
		try {
			NewFixedLimitApplyBean bean = JsonUtils.fromJson(
					result[0], NewFixedLimitApplyBean.class);
			// A reply that cannot be parsed, or one with no status block, goes to showDataError
			// before any response code is read.
			if (bean == null||bean.getStatus()==null) {
				activity.showDataError();
				return;
			}
			if ("0000".equals(bean.getStatus().getRespCode())) {


				NewFixedLimitApplyBean imf = bean.getInfobj();
				((TextView) activity.findViewById(R.id.applyFundName)).setText(imf.getFundName());
				((TextView) activity.findViewById(R.id.shareClass)).setText(imf.getShareClassName());
				TextView riskControlLevelTextView = (TextView) activity.findViewById(R.id.riskControlLevel);
				riskControlLevelTextView.setText(imf.getRiskControlLevel());
                if (imf.getRiskControlLevel().contains("异常")) {
                    riskControlLevelTextView.setTextColor(Color.RED);
                }
				ArrayList<NewFixedLimitApplyBean> payAccountList = imf.getTrustChannel();
				int channelSize = payAccountList.size();
				// channelNames and channelIds are parallel arrays: each index is filled from the
				// same trust channel entry. resetDefaults runs only after both arrays are
				// complete, and an empty channel list gives two zero-length arrays.
				activity.channelNames = new String[channelSize];
				activity.channelIds = new String[channelSize];
				for (int i = 0; i < channelSize; i++) {
					activity.channelNames[i] = payAccountList.get(i).getTrustChannelName();
					activity.channelIds[i] = payAccountList.get(i).getPaymentAccountId();
				}
				activity.resetDefaults();
			
			}else if("4003".equals(bean.getStatus().getRespCode())){
				activity.hideSoftKeyboard();
			}
			else {
				DialogUtil.showMessageDialog(activity, bean.getStatus()
						.getRespMsg());
			}

		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}

}
