/*
 * Shows a data bubble over the chart point selected on ProductCenterDetailsActivity. On the first
 * selection it inflates the bubble, sets labels by fund type, fills values from the drift entry
 * whose pd matches, sizes the window from screen metrics and stores it on the activity. Later
 * selections reuse that stored window: they reshow or move it and rewrite the title and values.
 * Labels are set only when the window is created, so they stay as first chosen for as long as the
 * activity keeps it.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.domain.DetailsChartDrift;
import com.renvinix.myView.ChartPointListener;

import java.util.List;

class DriftPopupListener implements ChartPointListener {
	/*
	 * 在选中的点上显示数据气泡
	 */

	DriftPopupListener(ProductCenterDetailsActivity activity,List drifts) {
		this.activity=activity;
		this.drifts = drifts;
	}

    @Override
	public void onPointSelected(float x, float y, String pd, double amount) {
		// markerLine and tipPopup must both be non-null here, since each selection clears the
		// marker and dismisses the tip before showing the bubble.
		activity.markerLine.setBackgroundColor(Color.TRANSPARENT);
		activity.tipPopup.dismiss();
		if (activity.popupWindow == null) {
			View pop = View.inflate(activity, R.layout.chart_pop, null);

			TextView popTitle = (TextView) pop.findViewById(R.id.chart_pop_title);
			// Names and ids are crossed. The *Title variables hold the value views
			// (market_pop_value, market_pop_value2), and the other two hold the label views.
			TextView txtMarketNetValueTitle = (TextView) pop
					.findViewById(R.id.market_pop_value);
			TextView txtMarketNetGrowthTitle = (TextView) pop
					.findViewById(R.id.market_pop_value2);
			TextView txtMarketNetValue = (TextView) pop
					.findViewById(R.id.market_pop_value_title);
			TextView txtMarketNetGrowth = (TextView) pop
					.findViewById(R.id.market_pop_value2_title);
			// 确保是货币型基金，为第一条属性添加单位：万元
			if (Integer.parseInt(activity.fundType) == 4 || Integer.parseInt(activity.fundType) == 29) {
				txtMarketNetValue.setText(activity.formatWithUnit(activity
						.getString(R.string.value_of_ten_thousand))
						+ ":");
				txtMarketNetGrowth.setText(activity
						.getString(R.string.seven_day_annualized_rate)
						+ ":");
			} else {
				txtMarketNetValue.setText(activity
						.getString(R.string.market_net_value)
						+ ":");
				txtMarketNetGrowth.setText(activity
						.getString(R.string.market_net_growth)
						+ ":");
			}
			popTitle.setText(pd);
			// Every entry whose pd equals the selected pd writes the values, so with duplicates
			// the last match wins. With no match, the value views keep their layout text.
			for (int i = 0; i < drifts.size(); i++) {
				if (((DetailsChartDrift) drifts.get(i)).getPd().equals(pd)) {
					String value = ((DetailsChartDrift) drifts.get(i))
							.getVal_1();
					String value2 = ((DetailsChartDrift) drifts.get(i))
							.getVal_2();
					if (value != null) {
						// Values are trimmed and stripped of newlines. A null value is shown as
						// the literal text (null).
						txtMarketNetValueTitle.setText(value.trim().replace(
								"\n", ""));
					} else {
						txtMarketNetValueTitle.setText("(null)");
					}
					// 确保是货币型基金，为第二条属性添加百分号%
					if (Integer.parseInt(activity.fundType) == 4 || Integer.parseInt(activity.fundType) == 29) {
						if (value2 != null) {
							txtMarketNetGrowthTitle.setText(value2.trim()
									.replace("\n", "")
									+ "%");

						} else {
							txtMarketNetGrowthTitle.setText("(null)");
						}
					} else {
						if (value2 != null) {
							txtMarketNetGrowthTitle.setText(value2.trim()
									.replace("\n", ""));
						} else {
							txtMarketNetGrowthTitle.setText("(null)");
						}
					}

				}

			}
			// The size is picked by screen. A height of exactly 480 gives 120x50 or 90x50.
			// Otherwise a width of 720 or more gives 240x95 or 230x95. Any other screen uses 190
			// or tipWidth, with tipHeight. Only type 4 gets the wider box; type 29 uses the
			// default width.
			if (activity.screenHeight == 480) {
				if (Integer.parseInt(activity.fundType) == 4) {
					activity.popupWindow = new PopupWindow(pop, 120, 50, false);
				} else {
					activity.popupWindow = new PopupWindow(pop, 90, 50, false);
				}
			} else if (activity.screenWidth >= 720) {
				if (Integer.parseInt(activity.fundType) == 4) {
					activity.popupWindow = new PopupWindow(pop, 240, 95, false);
				} else {
					activity.popupWindow = new PopupWindow(pop, 230, 95, false);
				}
			} else {
				if (Integer.parseInt(activity.fundType) == 4) {
					activity.popupWindow = new PopupWindow(pop, 190,
							activity.tipHeight, false);
				} else {
					activity.popupWindow = new PopupWindow(pop, activity.tipWidth,
							activity.tipHeight, false);
				}
			}
			// The window is centred on the point. For x of 300 and a width of 240, its left edge
			// is at 180.
			activity.popupWindow.showAtLocation(activity.getContentView(),
					Gravity.NO_GRAVITY, (int) x - activity.popupWindow.getWidth()
							/ 2, (int) y - activity.popupWindow.getHeight() / 2);
		} else {
			// A dismissed window is shown again at the new point; a visible one is moved in place.
			if (!activity.popupWindow.isShowing()) {
				activity.popupWindow.showAtLocation(activity.getContentView(),
						Gravity.NO_GRAVITY, (int) x
								- activity.popupWindow.getWidth() / 2, (int) y
								- activity.popupWindow.getHeight() / 2);
			} else {
				// 宽高传-1表示保持当前尺寸
				activity.popupWindow.update((int) x - activity.popupWindow.getWidth() / 2,
						(int) y - activity.popupWindow.getHeight() / 2, -1,
						-1);
			}

			// The views are looked up again from the stored content view, because the locals from
			// creation are gone. Label views are left as they were.
			TextView popTitle = (TextView) activity.popupWindow.getContentView()
					.findViewById(R.id.chart_pop_title);
			popTitle.setText(pd);
			TextView txtMarketNetGrowthTitle = (TextView) activity.popupWindow
					.getContentView().findViewById(R.id.market_pop_value2);
			TextView txtMarketNetValueTitle = (TextView) activity.popupWindow
					.getContentView().findViewById(R.id.market_pop_value);

			for (int i = 0; i < drifts.size(); i++) {
				if (((DetailsChartDrift) drifts.get(i)).getPd().equals(pd)) {
					String value = ((DetailsChartDrift) drifts.get(i))
							.getVal_1();
					String value2 = ((DetailsChartDrift) drifts.get(i))
							.getVal_2();
					if (value != null) {
						txtMarketNetValueTitle.setText(value.trim().replace(
								"\n", ""));
					} else {
						txtMarketNetValueTitle.setText("(null)");
					}
					// 确保是货币型基金，为第二条属性添加百分号%
					if (Integer.parseInt(activity.fundType) == 4 || Integer.parseInt(activity.fundType) == 29) {
						if (value2 != null) {
							txtMarketNetGrowthTitle.setText(value2.trim()
									.replace("\n", "")
									+ "%");

						} else {
							txtMarketNetGrowthTitle.setText("(null)");
						}
					} else {
						if (value2 != null) {
							txtMarketNetGrowthTitle.setText(value2.trim()
									.replace("\n", ""));
						} else {
							txtMarketNetGrowthTitle.setText("(null)");
						}
					}

				}

			}

		}
	}

	final ProductCenterDetailsActivity activity;
	/**
	 * Raw list of DetailsChartDrift entries, cast to that type on every access.
	 */
	final List drifts;
	

	
}
