/*
 * Chart point listener that shows a floating popup for the selected point of a drift chart. Each
 * selection clears the marker line and dismisses the tooltip, then writes both values of the
 * DetailsChartDrift entries whose period equals the label. The first selection inflates the popup
 * and stores it in the activity's extraPopup. Later selections reuse it, show or move it, and
 * rewrite its text. The popup is centred on the touched point.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.domain.DetailsChartDrift;
import com.renvinix.myView.ChartPointListener;

import java.util.List;

class DriftPopupListener implements ChartPointListener {
	
	final FundListDetailsActivity activity;
	/**
	 * Raw list; each element is cast to DetailsChartDrift on access, so any other element type
	 * throws ClassCastException.
	 */
	final List drifts;

	DriftPopupListener(FundListDetailsActivity activity,List drifts) {
		this.activity=activity;
		this.drifts=drifts;
	}
	
	@Override
	public void onPointSelected(float x, float y, String label, double value) {
		activity.markerLine
				.setBackgroundColor(Color.TRANSPARENT);
		activity.tooltipPopup.dismiss();
		if (activity.extraPopup == null) {

			View view = View.inflate(activity,
					2130903228, null);
			TextView text = (TextView) view
					.findViewById(R.id.textImage);
			TextView text1 = (TextView) view
					.findViewById(R.id.textImage1);
			TextView text2 = (TextView) view
					.findViewById(R.id.textImage2);
			TextView text3 = (TextView) view
					.findViewById(R.id.head_image_text1);
			TextView text4 = (TextView) view
					.findViewById(R.id.head_image_text2);
			String key1, key2;
			if (activity.fundType == 7) {
				key1 = activity
						.getString(2131231315)
						+ ":";
				key2 = activity
						.getString(2131231316)
						+ ":";
				text3.setText(key1);
				text4.setText(key2);
			} else {
				key1 = activity
						.getString(2131231094)
						+ ":";
				key2 = activity.getString(2131231093)
						+ ":";
				text3.setText(key1);
				text4.setText(key2);
			}
			
			// The label is shown even when no entry matches it; the value fields then keep the
			// layout's own text.
			text.setText(label);
			// Every entry with a matching period is applied in turn, so with duplicates the last
			// match stays shown. Trimming and dropping newlines keeps each value on one line.
			for (int i = 0; i < drifts.size(); i++) {
				if (((DetailsChartDrift) drifts.get(i))
						.getPd().equals(label)) {
					String val_1 = ((DetailsChartDrift) drifts.get(i)).getVal_1();
					String val_2 = ((DetailsChartDrift) drifts.get(i)).getVal_2();
					if (val_1 != null) {
						text1.setText(val_1.trim().replace("\n",
								""));
					} else {
						text1.setText("(null)");
					}

					// Only fund type 7 appends a percent sign to the second value; for example "
					// 3.5\n" becomes "3.5%".
					if (activity.fundType == 7) {
						if (val_2 != null) {
							text2.setText(val_2.trim().replace(
									"\n", "")
									+ "%");
						} else {
							text2.setText("(null)");
						}
					} else {
						if (val_2 != null) {
							text2.setText(val_2.trim().replace(
									"\n", ""));
						} else {
							text2.setText("(null)");
						}
					}
				}
			}

			// A screen height of 480 gets a small fixed size, and widths of 720 or more get 240 by
			// 95 for both types. Other screens use the activity's tooltip sizes, except that type
			// 7 uses a fixed width of 190.
			if (activity.screenHeight == 480) {
				if (activity.fundType == 7) {
					activity.extraPopup = new PopupWindow(
							view, 120, 50, false);
				} else {
					activity.extraPopup = new PopupWindow(
							view, 90, 50, false);
				}
			} else {
				if (activity.screenWidth >= 720) {
					if (activity.fundType == 7) {
						activity.extraPopup = new PopupWindow(
								view, 240, 95, false);
					} else {
						activity.extraPopup = new PopupWindow(
								view, 240, 95, false);
					}
				} else {
					if (activity.fundType == 7) {
						activity.extraPopup = new PopupWindow(
								view, 190, activity.tooltipHeight,
								false);
					} else {
						activity.extraPopup = new PopupWindow(
								view, activity.tooltipWidth,
								activity.tooltipHeight, false);
					}
				}
			}
			// Gravity 0 plus offsets of half the popup size centre it on the point; for example x
			// 300 with width 240 puts the left edge at 180.
			activity.extraPopup
					.showAtLocation(
							activity.getContentView(),
							0,
							(int) x
									- activity.extraPopup
											.getWidth() / 2,
							(int) y
									- activity.extraPopup
											.getHeight() / 2);
		} else {

			// A hidden popup is shown again; a showing one is moved with update, where -1 keeps
			// its current width and height.
			if (!activity.extraPopup.isShowing()) {
				activity.extraPopup
						.showAtLocation(
								activity.getContentView(),
								0,
								(int) x
										- activity.extraPopup
												.getWidth() / 2,
								(int) y
										- activity.extraPopup
												.getHeight() / 2);
			} else {
				activity.extraPopup.update(
						(int) x - activity.extraPopup.getWidth()
								/ 2,
						(int) y - activity.extraPopup.getHeight()
								/ 2, -1, -1);
			}

			((TextView) activity.extraPopup.getContentView()
					.findViewById(
							R.id.textImage))
					.setText(label);
			// On reuse only the label and the two value fields are rewritten; the headers set at
			// creation stay, even if fundType has since changed.
			TextView text2 = (TextView) activity.extraPopup
					.getContentView().findViewById(
							R.id.textImage2);
			TextView text1 = (TextView) activity.extraPopup
					.getContentView().findViewById(
							R.id.textImage1);
			for (int i = 0; i < drifts.size(); i++) {
				if (((DetailsChartDrift) drifts.get(i))
						.getPd().equals(label)) {
					String val_1 = ((DetailsChartDrift) drifts.get(i)).getVal_1();
					String val_2 = ((DetailsChartDrift) drifts.get(i)).getVal_2();
					if (val_1 != null) {
						text1.setText(val_1.trim().replace("\n",
								""));
					} else {
						text1.setText("(null)");
					}

					if (activity.fundType == 7) {
						if (val_2 != null) {
							text2.setText(val_2.trim().replace(
									"\n", "")
									+ "%");
						} else {
							text2.setText("(null)");
						}
					} else {
						if (val_2 != null) {
							text2.setText(val_2.trim().replace(
									"\n", ""));
						} else {
							text2.setText("(null)");
						}
					}
				}
			}

		}
	}

}
