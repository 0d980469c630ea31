/*
 * Parses the fund detail response for ProductCenterDetailsActivity and passes it to
 * showFundDetails on 0000. Any other non-null code shows the server's message in a prompt dialog.
 * A null object, status or code at any level ends the method silently.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ProductCenterDetails;
import com.renvinix.net.BaseNetTask;

class ProductCenterDetailsLoadTask extends BaseNetTask {

	ProductCenterDetailsLoadTask(ProductCenterDetailsActivity activity, Context context,
			String method, String... params) {
		super(context, method, params);
		this.activity=activity;
	}

	@Override
	protected void onResult(String... result) {

		// Throwable is caught, so errors thrown inside showFundDetails are logged too, and no
		// dialog is shown for them.
		try {
			ProductCenterDetails productCenterDetails = JsonUtils.fromJson(result[0],
					ProductCenterDetails.class);
			if (productCenterDetails != null) {
				BaseBean baseBean = productCenterDetails.getStatus();
				if (baseBean != null) {
					String respCode = baseBean.getRespCode();
					if (respCode != null) {
						if ("0000".equals(respCode)) {
							activity.showFundDetails(productCenterDetails);
						} else if ("3000".equals(respCode)) {
							DialogUtil.showTitledMessage((Context) activity, activity
									.getString(R.string.prompt),
									productCenterDetails.getStatus()
											.getRespMsg());
						} else {
							DialogUtil.showTitledMessage((Context) activity, activity
									.getString(R.string.prompt),
									productCenterDetails.getStatus()
											.getRespMsg());
						}
					}
				}

			}
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}
	}

	final ProductCenterDetailsActivity activity;
	
}
