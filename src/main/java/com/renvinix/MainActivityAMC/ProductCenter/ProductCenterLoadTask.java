/*
 * Loads the product list for ProductCenterActivity. On 0000 it passes the fund list and column
 * titles to fillFundList; other codes show the server's message. hideLoading runs before parsing,
 * so the indicator clears whatever the outcome.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ProductCenter;
import com.renvinix.domain.ProductCenterFund;
import com.renvinix.domain.ProductCenterTitle;
import com.renvinix.net.BaseNetTask;

import java.util.List;

class ProductCenterLoadTask extends BaseNetTask {

	ProductCenterLoadTask(ProductCenterActivity activity, Context context, String method,
			String... param) {
		super(context, method, param);
		this.activity=activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResult(String... result) {

		activity.hideLoading();
		try {
			ProductCenter productCenter = JsonUtils.fromJson(
					result[0], ProductCenter.class);
			// A null parsed object, status or code ends the method with no dialog, leaving the
			// list unfilled after the indicator is hidden.
			if (productCenter != null) {
				BaseBean baseBean = productCenter.getStatus();
				if (baseBean != null) {
					String respCode = baseBean.getRespCode();
					if (respCode != null) {
						if ("0000".equals(respCode)) {

							ProductCenterTitle productCenterTitle = productCenter
									.getTitle();
							List<ProductCenterFund> fundList = productCenter.getFund();

							activity.fillFundList(fundList, productCenterTitle);
						} else if ("3000".equals(respCode)) {
							DialogUtil.showTitledMessage((Context) activity, activity
									.getString(R.string.prompt), productCenter
									.getStatus().getRespMsg());
						} else {
							DialogUtil.showTitledMessage((Context) activity, activity
									.getString(R.string.prompt), productCenter
									.getStatus().getRespMsg());
						}
					}
				}

			}
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}

	}

	
	final ProductCenterActivity activity;
	
	
}
