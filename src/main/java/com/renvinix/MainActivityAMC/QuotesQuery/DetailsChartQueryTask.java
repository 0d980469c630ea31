/*
 * Network task that parses the first result string as a DetailsChart and updates
 * FundListDetailsActivity. Code "0000" fills the two tab buttons from the response's info keys and
 * draws the chart into the activity's chartSeries. "3000" and every other code restore the default
 * tab labels, hide the marker and indicator, and show the server's message. A missing response,
 * status or code returns silently, and any exception is logged rather than thrown.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.DetailsChart;
import com.renvinix.net.BaseNetTask;

class DetailsChartQueryTask extends BaseNetTask {

	final FundListDetailsActivity activity;

	DetailsChartQueryTask(FundListDetailsActivity activity,
			Context context, String method, String... maps) {
		super(context, method, maps);
		this.activity = activity;
	}

	@Override
	protected void onResult(String... result) {

		DetailsChart detailsQuery = null;
		try {
			detailsQuery = JsonUtils.fromJson(result[0], DetailsChart.class);

			if (detailsQuery != null) {
				BaseBean status = detailsQuery.getStatus();
				if (status == null) {
					return;
				}
				String code = null;
				code = status.getRespCode();
				if (code == null) {
					return;
				}

				if ("0000".equals(code)) {

					activity.leftTabButton.setText(detailsQuery.getInfo()
							.getKey_1());
					activity.rightTabButton.setText(detailsQuery.getInfo()
							.getKey_2());

					activity.drawChart(detailsQuery, activity.chartSeries);

				} else if ("3000".equals(code)) {
					// In this branch the curve is hidden even when markerLine is still null.
					activity.curveView.setVisibility(View.INVISIBLE);
					// Tooltip dismissal and the indicator clearing happen only once
					// markerLine exists.
					if (activity.markerLine != null) {
						if (activity.tooltipPopup != null) {
							activity.tooltipPopup.dismiss();
						}
						activity.markerLine.setBackgroundColor(Color.TRANSPARENT);
						activity.curveView.setIndicatorColor(Color.TRANSPARENT);
					}

					// Fund type 7 takes one pair of label strings and every other type another
					// pair; DriftPopupListener makes the same choice for its headers.
					if (activity.fundType == 7) {
						activity.leftTabButton.setText(activity
								.getString(2131231315));
						activity.rightTabButton.setText(activity
								.getString(2131231316));
					} else {
						activity.leftTabButton.setText(activity
								.getString(2131231094));
						activity.rightTabButton.setText(activity
								.getString(2131231093));
					}
					DialogUtil.showTitledMessage(activity,
							activity.getString(2131231064),
							detailsQuery.getStatus().getRespMsg());
				} else {

					// Other codes do the same resets as 3000, except that the curve is hidden only
					// once markerLine exists.
					if (activity.fundType == 7) {
						activity.leftTabButton.setText(activity
								.getString(2131231315));
						activity.rightTabButton.setText(activity
								.getString(2131231316));
					} else {
						activity.leftTabButton.setText(activity
								.getString(2131231094));
						activity.rightTabButton.setText(activity
								.getString(2131231093));
					}
					if (activity.markerLine != null) {
						activity.curveView
								.setVisibility(View.INVISIBLE);
						if (activity.tooltipPopup != null) {
							activity.tooltipPopup.dismiss();
						}
						activity.markerLine.setBackgroundColor(Color.TRANSPARENT);
						activity.curveView
								.setIndicatorColor(Color.TRANSPARENT);
					}
					DialogUtil.showTitledMessage(activity,
							activity.getString(2131231064),
							detailsQuery.getStatus().getRespMsg());
				}
			}

		} catch (Throwable e) {
			// Anything thrown, Errors included, ends up here, so any view updates made before the
			// failing step stay in place.
			JsonUtils.logException(e);
		}
	}

}
