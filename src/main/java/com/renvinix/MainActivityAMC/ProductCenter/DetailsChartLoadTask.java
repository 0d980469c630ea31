/*
 * Parses the chart response for ProductCenterDetailsActivity. On 0000 it hands the data and the
 * requested position to showDriftData; otherwise it hides the curve and shows the server's
 * message. A null parsed object, status or code ends the method silently, and thrown errors are
 * only logged.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.DetailsChart;
import com.renvinix.net.BaseNetTask;

/*
 * 获取图像数据信息
 */
class DetailsChartLoadTask extends BaseNetTask {
	DetailsChartLoadTask(ProductCenterDetailsActivity activity, Context context, String method,
			String[] param, int position) {
		super(context, method, param);
		this.activity=activity;
		this.position = position;
	}

	@Override
	protected void onResult(String... result) {

		try {
			DetailsChart detailsChart = JsonUtils.fromJson(result[0],
					DetailsChart.class);
			if (detailsChart != null) {
				BaseBean baseBean = detailsChart.getStatus();
				if (baseBean != null) {
					String respCode = baseBean.getRespCode();
					if (respCode != null) {
						if ("0000".equals(respCode)) {
							activity.showDriftData(detailsChart, position);
						} else if ("3000".equals(respCode)) {
							// On 3000 the curve is hidden even when markerLine is null. Only the
							// popup, marker and indicator cleanup depends on markerLine existing.
							activity.curveView.setVisibility(View.INVISIBLE);
							if (activity.markerLine != null) {
								if (activity.tipPopup != null) {
									activity.tipPopup.dismiss();
								}
								// Making the marker line and the curve's indicator transparent
								// removes the dashed guide while keeping both views in place.
								activity.markerLine.setBackgroundColor(Color.TRANSPARENT);// 去虚线
								activity.curveView.setIndicatorColor(Color.TRANSPARENT);
							}
							DialogUtil.showTitledMessage((Context) activity, activity
									.getString(R.string.prompt), detailsChart
									.getStatus().getRespMsg());
						} else {
							// For codes other than 0000 and 3000, the curve is hidden only when
							// markerLine exists. The dialog is shown either way.
							if (activity.markerLine != null) {
								activity.curveView.setVisibility(View.INVISIBLE);
								if (activity.tipPopup != null) {
									activity.tipPopup.dismiss();
								}
								activity.markerLine.setBackgroundColor(Color.TRANSPARENT);// 去虚线
								activity.curveView.setIndicatorColor(Color.TRANSPARENT);
							}
							DialogUtil.showTitledMessage((Context) activity, activity
									.getString(R.string.prompt), detailsChart
									.getStatus().getRespMsg());
						}
					}
				}

			}
		} catch (Throwable e) {
			JsonUtils.logException(e);
		}

	}
	final ProductCenterDetailsActivity activity;
	final int position;

	
}
