/*
 * Shows one fund's detail header and a chart of its drift values, with a marker line and a value
 * bubble at the latest point. onCreate records the display size and calls onSuccess, which binds
 * the buttons and then calls onFailure to send the details request. The first chart request is
 * sent from onResume, and every later chart load goes through requestDriftData using the shared
 * interval and tabIndex fields. showDriftData rescales the chart from the returned points and
 * calls showTooltip. The popups it opens are tracked in markerPopup and tipPopup, so the click
 * handlers can hide them before each reload.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.ScreenConfig;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.DetailsChart;
import com.renvinix.domain.DetailsChartDrift;
import com.renvinix.domain.ProductCenterDetails;
import com.renvinix.myView.MyCurveView;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Every button, including the two in the year picker, registers this activity as its click
 * listener, so all clicks arrive at onClick.
 */
public class ProductCenterDetailsActivity extends BaseActivity implements ActionCallback {

	TextView fundNameView = null;
	TextView fundCodeView = null;
	TextView publishDateView = null;
	TextView fvalueView = null;
	TextView netValueView = null;
	TextView addValueTitleView = null;
	TextView addValueView = null;
	TextView tradeStatusTitleView = null;
	TextView tradeStatusView = null;
	TextView dealStatusTitleView = null;
	TextView dealStatusView = null;
	Button firstTabButton = null;
	Button secondTabButton = null;
	Button thirdTabButton = null;
	Button yearButton = null;

	/**
	 * Rebuilt on each showYearPicker call; the confirm handler reads the selected entry through
	 * yearWheel and yearItems.
	 */
	PopupWindow yearPickerPopup = null;
	/**
	 * Holds the vertical-line popup only briefly inside showTooltip, then the value bubble;
	 * markerPopup keeps the line popup.
	 */
	PopupWindow tipPopup = null;
	PopupWindow markerPopup = null;
	WheelView yearWheel = null;
	String[] yearItems = null;

	Button leftTabButton = null;
	Button rightTabButton = null;

	String fundType;
	String fundCode;

	/**
	 * 0 charts each point's val_1, any other value charts val_2; set by the left and right
	 * orientation buttons.
	 */
	int tabIndex = 0;

	MyCurveView curveView = null;

	/**
	 * Scales 150 and 85 by density/240, so a density of 480 gives 300 by 170.
	 */
	int tipWidth = (int) (150.0F * ScreenConfig.density / 240.0F);
	int tipHeight = (int) (85.0F * ScreenConfig.density / 240.0F);

	PopupWindow popupWindow;

	/**
	 * Stays null until the first showTooltip; once set, handlers clear the marker colors before
	 * each reload.
	 */
	View markerLine = null;

	public int screenWidth;

	public int screenHeight;

	String fundName;

	/**
	 * "0", "1" or "2" from the period tabs, or the four year digits from the picker; sent as the
	 * interval query parameter.
	 */
	String interval = "0";

	/**
	 * Lowest year offered by the year picker; stays 2000 unless showFundDetails parses the fund's
	 * build date.
	 */
	int startYear = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = this.getWindow().getWindowManager();
		Display display = wm.getDefaultDisplay();
		// Raw display size in pixels; showTooltip picks its offsets and bubble size from these
		// exact values.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// Binds the views and sends the details request; it must run here so the buttons and
		// curveView exist before onResume.
		onSuccess();
	}
	  @Override
	  protected void onResume() {
	    super.onResume();
	    if (this.markerLine != null) {
	      if (this.tipPopup != null) {
	        this.tipPopup.dismiss();
	      }
	      if (this.popupWindow != null) {
	        this.popupWindow.dismiss();
	      }
	      this.markerLine.setBackgroundColor(Color.TRANSPARENT);
	      this.curveView.setIndicatorColor(Color.TRANSPARENT);
	      this.curveView.postInvalidate();
	    }
	    // onResume also runs right after onCreate, so this sends the first chart request. The line
	    // popup is not dismissed here: its view is made transparent and stays until showTooltip
	    // replaces it or onDestroy dismisses it.
	    requestDriftData(this.interval, this.tabIndex);
	  }

	@Override
	protected void onDestroy() {
		// markerPopup holds the line popup, which no other path dismisses, so it is closed before
		// the activity goes away.
		if (markerPopup != null) {
			markerPopup.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onSuccess() {

		setRightButtonBackground(2130838064);
		setRightButtonText(getString(R.string.bttn_fund_archives));
		setTitleText(getString(2131231081));
		leftButton.setTextSize(12);

		Intent intent = getIntent();
		// Later code calls Integer.parseInt on fundType, so the extra must be a numeric string.
		fundType = intent.getStringExtra("fundType");
		fundCode = intent.getStringExtra("fundcode");
		String leftTabText = intent.getStringExtra("leftText");
		if (!TextUtils.isEmpty(leftTabText)) {
			setLeftButtonText(leftTabText);
		}

		firstTabButton = (Button) findViewById(R.id.product_center_details_first_tab_button);
		firstTabButton.setOnClickListener(this);
		secondTabButton = (Button) findViewById(R.id.product_center_details_second_tab_button);
		secondTabButton.setOnClickListener(this);
		// Only fundType "7" relabels the first two period tabs; the third keeps its layout text.
		if ("7".equals(fundType)) {
			firstTabButton.setText(getString(2131231087));
			secondTabButton.setText(getString(2131231323));
		}
		thirdTabButton = (Button) findViewById(R.id.product_center_details_third_tab_button);
		thirdTabButton.setOnClickListener(this);
		yearButton = (Button) findViewById(R.id.product_center_details_year_button);
		yearButton.setOnClickListener(this);

		leftTabButton = (Button) findViewById(R.id.product_center_details_left_orientation_button);
		leftTabButton.setOnClickListener(this);
		rightTabButton = (Button) findViewById(R.id.product_center_details_right_orientation_button);
		rightTabButton.setOnClickListener(this);

		curveView = (MyCurveView) findViewById(R.id.curve_curve);

		// Sends the details request, so fundCode and fundType must already have been read above.
		onFailure();

	}

	@Override
	public void onFailure() {

		// Codes are concatenated unencoded; a missing extra makes the literal text "null" appear
		// in the query.
		String url = ServerUrls.plainApiBaseUrl + "getValueByFund.hx?fundCode=" + fundCode + "&fundType="
				+ fundType;

		new ProductCenterDetailsLoadTask(this, this, "POST", url);
	}

	/**
	 * Fills the header from the parsed details. All steps share one try, so the first missing
	 * field stops the remaining assignments and the exception is only logged.
	 */
	void showFundDetails(ProductCenterDetails mProductCenterDetails) {
		try {
			if (fundType.equals("29")) {
				findViewById(2131428470).setVisibility(View.GONE);
			}
			String date = mProductCenterDetails.getFund().getBuilddate();
			String[] data = date.split("-");
			// Takes the text before the first dash of the build date as the year; non-numeric text
			// throws and is caught below.
			startYear = Integer.valueOf(data[0]);
			fundNameView = (TextView) findViewById(R.id.product_center_details_title_text);
			fundName = mProductCenterDetails.getFund().getFundname();
			fundNameView.setText(fundName);
			fundCodeView = (TextView) findViewById(R.id.product_center_details_title_fundcode_text);
			fundCodeView.setText("【" + mProductCenterDetails.getFund().getFundcode() + "】");
			publishDateView = (TextView) findViewById(R.id.product_center_details_title_date_text);
			publishDateView.setText(mProductCenterDetails.getFund().getPublishdate());

			fvalueView = (TextView) findViewById(R.id.product_center_details_title_fvalue_text);
			String fourth_value = formatWithUnit(mProductCenterDetails.getFund().getTitle().getT_fvalue());
			fvalueView.setText(fourth_value);
			netValueView = (TextView) findViewById(R.id.product_center_details_title_fvalue_value_text);
			String fourth_value_value = mProductCenterDetails.getFund().getValue().getV_fvalue();
			netValueView.setText(fourth_value_value);

			addValueTitleView = (TextView) findViewById(R.id.product_center_details_title_faddvalue_title_text);
			addValueTitleView.setText(mProductCenterDetails.getFund().getTitle().getT_faddvalue());
			addValueView = (TextView) findViewById(R.id.product_center_details_title_faddvalue_value_text);
			addValueView.setText(mProductCenterDetails.getFund().getValue().getV_faddvalue());

			tradeStatusTitleView = (TextView) findViewById(R.id.product_center_details_title_ftradestatus_title_text);
			tradeStatusTitleView.setText(mProductCenterDetails.getFund().getTitle().getT_ftradestatus());
			tradeStatusView = (TextView) findViewById(R.id.product_center_details_title_ftradestatus_text);
			tradeStatusView.setText(mProductCenterDetails.getFund().getValue().getV_ftradestatus());

			dealStatusTitleView = (TextView) findViewById(R.id.product_center_details_title_fdealstatus_title_text);
			dealStatusTitleView.setText(mProductCenterDetails.getFund().getTitle().getT_fdealstatus());
			dealStatusView = (TextView) findViewById(R.id.product_center_details_title_fdealstatus_text);
			dealStatusView.setText(mProductCenterDetails.getFund().getValue().getV_fdealstatus());
			// The tab list needs at least two entries. Only the left label goes through
			// formatWithUnit.
			leftTabButton.setText(formatWithUnit(mProductCenterDetails.getFund().getTab().get(0).getTab_name()));
			rightTabButton.setText(mProductCenterDetails.getFund().getTab().get(1).getTab_name());
		} catch (Exception exception) {
			JsonUtils.logException(exception);
		}
	}

	/**
	 * Null or empty input becomes "". Otherwise "百" is prefixed only when the intent extra
	 * monetaryFund is exactly "1".
	 */
	String formatWithUnit(String value) {
		if (TextUtils.isEmpty(value)) {
			value = "";
		} else {
			String monetaryFund = getIntent().getStringExtra("monetaryFund");
			if (!TextUtils.isEmpty(monetaryFund)) {
				if (monetaryFund.equals("1")) {
					value = "百" + value;
				}
			}
		}
		return value;
	}

	/**
	 * The URL carries only fundCode and interval; index travels with the task and selects which
	 * series is plotted.
	 */
	private void requestDriftData(String interval, int index) {

		String url = ServerUrls.plainApiBaseUrl + "getDriftByFundNew.hx?fundCode=" + fundCode + "&interval="
				+ interval;

		new DetailsChartLoadTask(this, this, "POST", new String[] { url }, index);
	}

	/**
	 * Plots one series of the drift list. drift must be non-empty, because the first and last
	 * entries are read for the scale and the X labels.
	 */
	void showDriftData(DetailsChart mDetailsChart, int index) {
		curveView.setVisibility(View.VISIBLE);

		List<DetailsChartDrift> drift = mDetailsChart.getDrift();

		List<Double> sort = new ArrayList<Double>();
		double v_value1 = 0;
		double v_value2 = 0;
		// A null value repeats the last parsed value of the same series, starting from 0, so val_1
		// of "1.0", null, "1.2" gives 1.0, 1.0, 1.2. Non-numeric text throws
		// NumberFormatException.
		for (int i = 0; i < drift.size(); i++) {
			String val_1 = drift.get(i).getVal_1();
			String val_2 = drift.get(i).getVal_2();
			if (index == 0) {
				if (val_1 != null) {
					v_value1 = Double.parseDouble(val_1);
					sort.add(v_value1);
				} else {
					sort.add(v_value1);
				}
			} else {
				if (val_2 != null) {
					v_value2 = Double.parseDouble(val_2);
					sort.add(v_value2);
				} else {
					sort.add(v_value2);
				}
			}
		}
		// Sorting gives the extremes, e.g. 0.9, 1.0, 1.2, 1.2 yields min 0.9 and max 1.2 before
		// padding.
		Collections.sort(sort);
		double max = sort.get(sort.size() - 1);
		double min = sort.get(0);
		// Pads by 2% of each magnitude. Math.abs keeps the padding outward for negatives, so max
		// -1.0 becomes -0.98 and min -2.0 becomes -2.04; with the example above, 1.224 and 0.882.
		max = max + Math.abs(max) * 0.02;
		min = min - Math.abs(min) * 0.02;
		curveView.setMinValue(min);
		curveView.setMaxValue(max);
		// Five equal steps span the padded range: (1.224 - 0.882) / 5 = 0.0684.
		double valueRange = (max - min) / 5;
		curveView.setValueRange(valueRange);

		// LinkedHashMap keeps server order. A repeated pd overwrites its earlier value but keeps
		// its first position, so the chart can have fewer points than drift.
		LinkedHashMap<String, Double> data = new LinkedHashMap<String, Double>();
		v_value1 = 0;
		v_value2 = 0;
		// Repeats the same carry-forward rule so the plotted values match the values used for the
		// scale.
		for (int i = 0; i < drift.size(); i++) {
			String val_1 = drift.get(i).getVal_1();
			String val_2 = drift.get(i).getVal_2();
			double val_value;
			if (index == 0) {
				if (val_1 != null) {
					v_value1 = Double.valueOf(val_1);
					val_value = v_value1;
				} else {
					val_value = v_value1;
				}
			} else {
				if (val_2 != null) {
					v_value2 = Double.valueOf(val_2);
					val_value = v_value2;
				} else {
					val_value = v_value2;
				}
			}
			data.put(drift.get(i).getPd(), val_value);
		}
		curveView.setData(data);

		// Slots 0 to 4 step down from max by valueRange; slot 5 stays empty.
		String[] mYLabelsZuoBiao = new String[6];
		double temp = max;
		for (int i = 0; i < 6; i++) {
			if (i < 5) {
				mYLabelsZuoBiao[i] = String.valueOf(temp);
				temp = temp - valueRange;
			} else {
				mYLabelsZuoBiao[i] = "";
			}
		}
		for (int i = 0; i < 5; i++) {
			// Rounds to two decimals and pads short strings: 1.224 gives "1.22", 1.5 gives "1.50",
			// while 12.5 stays "12.5" because its length is already 4.
			double tempValue = Math.round(Double.parseDouble(mYLabelsZuoBiao[i]) * 100) / 100.0;
			String value = String.valueOf(tempValue);
			int length = value.length();
			if (length < 4) {
				mYLabelsZuoBiao[i] = value + "0";
			} else {
				mYLabelsZuoBiao[i] = value;
			}
		}

		curveView.setYLabels(mYLabelsZuoBiao);
		String[] mXLabelsZuoBiao = new String[2];
		// Only the first and last dates label the X axis.
		mXLabelsZuoBiao[0] = drift.get(0).getPd();
		mXLabelsZuoBiao[1] = drift.get(drift.size() - 1).getPd();
		curveView.setXLabels(mXLabelsZuoBiao);
		curveView.setAnchorOffset(20);
		curveView.setLineColor(0xff2b6adc);
		curveView.setIndicatorColor(Color.RED);
		DriftPopupListener driftPopupListener = new DriftPopupListener(this, drift);
		curveView.setListener(driftPopupListener);

		curveView.startAnimation();
		// The tooltip uses curveView's current width and height, so it is placed from the laid-out
		// view.
		showTooltip(drift, index);
	}

	/**
	 * Opens two popups: a thin vertical line at the chart's right edge, and a bubble showing the
	 * last point's date and both values.
	 */
	private void showTooltip(List<DetailsChartDrift> mDetailsChartDrift, int index) {
		markerLine = new View(this);

		// 1 px wide and as tall as the chart.
		ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(1,
				curveView.getHeight());
		markerLine.setLayoutParams(lineParams);
		markerLine.setBackgroundColor(Color.RED);

		// Closes the line from the previous load so only one marker line is showing.
		if (markerPopup != null) {
			markerPopup.dismiss();
		}
		// 2 px wide, with the height reduced by the chart padding; false makes the popup
		// non-focusable.
		tipPopup = new PopupWindow(markerLine, 2,
				curveView.getHeight() - (int) curveView.padding, false);
		tipPopup.setBackgroundDrawable(new BitmapDrawable());

		// 不同屏幕高度下竖线的纵向偏移量
		if (screenHeight == 854) {
			// Every branch anchors at the chart's right edge (x offset = chart width) and lifts
			// the line by half the unused screen height plus a third of the popup height. Only the
			// final constant differs: +10 for 854, +21 for 480, -17 for 800 and the default, -123
			// for 1181 to 1280, -60 for 1024.
			tipPopup.showAsDropDown(curveView, curveView.getWidth(),
					-((screenHeight - curveView.getHeight()) / 2 + tipPopup.getHeight() / 3) + 10);
		} else if (screenHeight == 480) {
			tipPopup.showAsDropDown(curveView, curveView.getWidth(),
					-((screenHeight - curveView.getHeight()) / 2 + tipPopup.getHeight() / 3) + 21);
		} else if (screenHeight == 800) {
			tipPopup.showAsDropDown(curveView, curveView.getWidth(),
					-((screenHeight - curveView.getHeight()) / 2 + tipPopup.getHeight() / 3) - 17);
		} else if (screenHeight <= 1280 && screenHeight > 1180) {
			tipPopup.showAsDropDown(curveView, curveView.getWidth(),
					-((screenHeight - curveView.getHeight()) / 2 + tipPopup.getHeight() / 3) - 123);
		} else if (screenHeight == 1024) {
			tipPopup.showAsDropDown(curveView, curveView.getWidth(),
					-((screenHeight - curveView.getHeight()) / 2 + tipPopup.getHeight() / 3) - 60);
		} else {
			tipPopup.showAsDropDown(curveView, curveView.getWidth(),
					-((screenHeight - curveView.getHeight()) / 2 + tipPopup.getHeight() / 3) - 17);
		}
		// Kept here because tipPopup is reassigned to the bubble below.
		markerPopup = tipPopup;

		View contentView = View.inflate(this, 2130903228, null);
		TextView timeView = (TextView) contentView.findViewById(R.id.textImage);
		TextView tipValueView1 = (TextView) contentView.findViewById(R.id.textImage1);
		TextView tipValueView2 = (TextView) contentView.findViewById(R.id.textImage2);
		TextView headView1 = (TextView) contentView.findViewById(R.id.head_image_text1);
		TextView headView2 = (TextView) contentView.findViewById(R.id.head_image_text2);

		// Fund types 4 and 29 use the alternate headers; the first header goes through
		// formatWithUnit.
		if (Integer.parseInt(fundType) == 4 || Integer.parseInt(fundType) == 29) {
			headView1.setText(formatWithUnit(getString(2131231315)) + ":");
			headView2.setText(getString(2131231316) + ":");
		} else {
			headView1.setText(getString(2131231094) + ":");
			headView2.setText(getString(2131231093) + ":");
		}

		timeView.setText(mDetailsChartDrift.get(mDetailsChartDrift.size() - 1).getPd());
		// String.valueOf turns a null val_1 or val_2 into "null" instead of throwing.
		tipValueView1.setText(String.valueOf(mDetailsChartDrift.get(mDetailsChartDrift.size() - 1).getVal_1()).trim()
				.replace("\n", ""));
		// Only types 4 and 29 show the second value with a percent sign.
		if (Integer.parseInt(fundType) == 4 || Integer.parseInt(fundType) == 29) {
			tipValueView2.setText(String.valueOf(mDetailsChartDrift.get(mDetailsChartDrift.size() - 1).getVal_2()).trim()
					.replace("\n", "") + "%");
		} else {
			tipValueView2.setText(String.valueOf(mDetailsChartDrift.get(mDetailsChartDrift.size() - 1).getVal_2()).trim()
					.replace("\n", ""));
		}
		// A 480 px height uses fixed 120 or 90 by 50 sizes. Otherwise a width of at least 720 uses
		// 240 by 95, and narrower screens use the density-scaled tipHeight with width 180 for type
		// 4 or tipWidth.
		if (screenHeight == 480) {
			if (Integer.parseInt(fundType) == 4) {
				tipPopup = new PopupWindow(contentView, 120, 50, false);
			} else {
				tipPopup = new PopupWindow(contentView, 90, 50, false);
			}
		} else {
			if (screenWidth >= 720) {
				tipPopup = new PopupWindow(contentView, 240, 95, false);
			} else {
				if (Integer.parseInt(fundType) == 4) {
					tipPopup = new PopupWindow(contentView, 180, tipHeight, false);
				} else {
					tipPopup = new PopupWindow(contentView, tipWidth, tipHeight, false);
				}

			}

		}

		// For example, screen width 720, chart width 680 and bubble width 240 give 720 - 20 - 120
		// = 580; the -160 raises the bubble above the anchor's bottom.
		tipPopup.showAsDropDown(curveView, screenWidth - (screenWidth - curveView.getWidth()) / 2 - tipPopup.getWidth()
				/ 2, -160);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_right:
			// fundName stays null until showFundDetails has run.
			startActivity(new Intent(this, FundFilesActivity.class).putExtra("fundcode", fundCode)
					.putExtra("fundname", fundName));
			break;
		case R.id.btn_left:
			if (yearPickerPopup != null) {
				yearPickerPopup.dismiss();
			}
			if (tipPopup != null) {
				tipPopup.dismiss();
			}
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			this.finish();
			break;
		// Cancel only closes the picker and leaves interval unchanged.
		case R.id.base_activity_wheel_picker_left_button:
			if (yearPickerPopup != null) {
				yearPickerPopup.dismiss();
			}
			break;
		case R.id.base_activity_wheel_picker_right_button:
			if (tipPopup != null) {
				tipPopup.dismiss();
			}
			if (yearPickerPopup != null) {
				yearPickerPopup.dismiss();
			}
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			// Each item is four year digits followed by 年, so substring(0, 4) leaves just the
			// digits.
			interval = yearItems[yearWheel.getCurrentItem()].substring(0, 4);
			yearButton.setText(interval);
			yearButton.setTextColor(Color.YELLOW);
			if (markerLine != null) {
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestDriftData(interval, tabIndex);
			// A picked year replaces the period tabs, so all three are shown unselected.
			setFirstTabSelected(false);
			setSecondTabSelected(false);
			setThirdTabSelected(false);
			break;

		case R.id.product_center_details_first_tab_button:
			// Each period tab resets the year button text and sends its own interval code, keeping
			// the current series.
			interval = "0";
			yearButton.setText(getString(2131231089));
			yearButton.setTextColor(Color.WHITE);
			if (markerLine != null) {
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestDriftData(interval, tabIndex);
			setFirstTabSelected(true);
			setSecondTabSelected(false);
			setThirdTabSelected(false);
			break;
		case R.id.product_center_details_second_tab_button:
			yearButton.setText(getString(2131231089));
			yearButton.setTextColor(Color.WHITE);
			interval = "1";
			if (markerLine != null) {
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestDriftData(interval, tabIndex);
			setFirstTabSelected(false);
			setSecondTabSelected(true);
			setThirdTabSelected(false);
			break;
		case R.id.product_center_details_third_tab_button:
			interval = "2";
			yearButton.setText(getString(2131231089));
			yearButton.setTextColor(Color.WHITE);
			if (markerLine != null) {
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestDriftData(interval, tabIndex);
			setFirstTabSelected(false);
			setSecondTabSelected(false);
			setThirdTabSelected(true);
			break;
		case R.id.product_center_details_year_button:

			showYearPicker();
			break;
		case R.id.product_center_details_left_orientation_button:
			// The orientation buttons change only the series (tabIndex) and keep the current
			// interval.
			tabIndex = 0;
			if (markerLine != null) {
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestDriftData(interval, tabIndex);
			leftTabButton.setBackgroundResource(2130838156);
			rightTabButton.setBackgroundResource(0);
			break;
		case R.id.product_center_details_right_orientation_button:
			tabIndex = 1;
			if (markerLine != null) {
				if (tipPopup != null) {
					tipPopup.dismiss();
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestDriftData(interval, tabIndex);
			leftTabButton.setBackgroundResource(0);
			rightTabButton.setBackgroundResource(2130838156);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a fresh picker on each call, replacing yearItems and yearWheel, which the confirm
	 * branch reads.
	 */
	private void showYearPicker() {

		yearPickerPopup = JsonUtils.createPopupWindow(this, 2130903225, 2131361874);
		Button leftButton = (Button) yearPickerPopup.getContentView().findViewById(
				R.id.base_activity_wheel_picker_left_button);
		leftButton.setOnClickListener(this);
		leftButton.setText(getString(2131231059));

		Button rightButton = (Button) yearPickerPopup.getContentView().findViewById(
				R.id.base_activity_wheel_picker_right_button);
		rightButton.setOnClickListener(this);
		rightButton.setText(getString(2131231054));

		((TextView) yearPickerPopup.getContentView().findViewById(R.id.base_activity_wheel_picker_title_textview))
				.setText(getString(2131231090));

		yearPickerPopup.showAtLocation(yearPickerPopup.getContentView(), Gravity.LEFT, 0, 0);

		// 从今年倒序列到基金成立年份
		int actualYear = Calendar.getInstance().get(Calendar.YEAR);
		List<Integer> mYearValue = new ArrayList<Integer>();
		// The year is added before the check, so the current year is always listed even if
		// startYear is later. Otherwise the list runs down to startYear inclusive: current year -
		// startYear + 1 entries.
		while (true) {
			mYearValue.add(actualYear);
			actualYear = actualYear - 1;
			if (actualYear < this.startYear) {
				break;
			}
		}
		yearItems = new String[mYearValue.size()];
		for (int i = 0; i < mYearValue.size(); i++) {
			yearItems[i] = mYearValue.get(i).toString() + "年";
		}

		yearWheel = (WheelView) yearPickerPopup.getContentView().findViewById(R.id.base_wheel_picker_wheel);
		WheelAdapter adapter = new WheelAdapter(this, yearItems);
		yearWheel.setAdapter(adapter);
		yearWheel.addChangingListener(new ProductCenterWheelListener(this));

		// Clicks on the picker's layout are handled by DismissDialogClickListener.
		yearPickerPopup.getContentView().findViewById(R.id.base_activity_wheel_picker_layout).setOnClickListener(
				new DismissDialogClickListener(this));

	}

	/**
	 * A selected tab gets the highlight background and opaque yellow text; resource 0 clears the
	 * background.
	 */
	private void setFirstTabSelected(boolean selected) {
		firstTabButton.setBackgroundResource(selected ? 2130838040 : 0);
		firstTabButton.setTextColor(selected ? 0xffffff00 : 0xffe1dfdf);
	}

	private void setSecondTabSelected(boolean selected) {
		secondTabButton.setBackgroundResource(selected ? 2130838040 : 0);
		secondTabButton.setTextColor(selected ? 0xffffff00 : 0xffe1dfdf);
	}

	private void setThirdTabSelected(boolean selected) {
		thirdTabButton.setBackgroundResource(selected ? 2130838040 : 0);
		thirdTabButton.setTextColor(selected ? 0xffffff00 : 0xffe1dfdf);
	}

}
