/*
 * Shows one fund's details, which arrive as Intent extras, and draws its value history as a curve
 * with a marker line and a tooltip for the latest point. init reads the extras, fills the header
 * through showFundInfo, sets up the watchlist and tab buttons, then calls requestQuotes with the
 * current interval. The interval ("0", "1", "2" or a four-digit year from the year picker) and
 * chartSeries (0 plots val_1, 1 plots val_2) are shared state that onClick changes; each change
 * hides the old marker and tooltip and requests data again. drawChart scales and fills MyCurveView
 * from a DetailsChart, then calls showTooltip, which places two popups over the chart's right
 * edge.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ScreenConfig;
import com.renvinix.ServerUrls;
import com.renvinix.db.QuotesQueryDao;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.DetailsChart;
import com.renvinix.domain.DetailsChartDrift;
import com.renvinix.myView.MyCurveView;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 基金列表详情页面
 */
public class FundListDetailsActivity extends BaseActivity {

	/**
	 * These fields, down to comment, are copied from the launching Intent in init. They are shown
	 * by showFundInfo and written to the watchlist by the btn_right branch of onClick; fundId also
	 * goes into the chart request URL.
	 */
	private String fundId = "";

	private String fundCode = "";

	private String fundName = "";

	/** 基金净值 **/
	private String netValue = "";

	/** 累计净值 **/
	private String accumulatedValue = "";

	private String date = "";

	private String comment = "";

	/** 四个按钮 **/
	private Button tabAllButton = null;

	private Button tabSecondButton = null;

	private Button tabThirdButton = null;

	private Button yearButton = null;

	/** 年份选择框 **/
	PopupWindow yearPickerPopup = null;

	/** 选中提示框 **/
	PopupWindow tooltipPopup = null;

	/** 年份 **/
	WheelView yearWheel = null;

	/** 年份数组 * */
	private String[] yearItems = null;

	/** 历史净值走势 **/
	Button leftTabButton = null;

	/** 收益走势 **/
	Button rightTabButton = null;
	
	PopupWindow extraPopup;

	PopupWindow markerPopup;

	/**
	 * Starts at 0, so the first chart drawn plots val_1 until rightTabButton is pressed.
	 */
	int chartSeries = 0;
	MyCurveView curveView = null;

	/**
	 * Scaled from ScreenConfig.density: with density 240 the default tooltip is 150 by 85, and
	 * with 320 it is 200 by 113 after the int cast truncates. These sizes are used only in the
	 * last size branch of showTooltip.
	 */
	int tooltipWidth = (int) (150.0F * ScreenConfig.density / 240.0F);

	int tooltipHeight = (int) (85.0F * ScreenConfig.density / 240.0F);

	/** 选中数据 的分割线 **/
	View markerLine = null;

	/** 在自选列表 **/
	private boolean inWatchlist = false;

	/** 走势类型 **/
	private String interval = "0";

	/** 自选基金查询操作 **/
	private QuotesQueryDao watchlistDb = null;

	/** 自选  列表 添加--true  行情查询 列表 跳过来 false**/
	private boolean fromUser = false;

	/**
	 * Lowest year the picker lists. The picker counts down from the current calendar year to this
	 * year, inclusive.
	 */
	int minYear = 2000;
	
	/**
	 * Parsed from the "fundtype" extra. Type 7 changes the value labels in the header and tooltip
	 * and widens the tooltip, type 8 renames the first two tabs, and both 7 and 8 skip the
	 * add-to-watchlist path.
	 */
	int fundType;
	/**
	 * Raw display pixels read in onCreate. showTooltip chooses popup offsets and sizes by matching
	 * these exact values, so they must be set before any chart is drawn.
	 */
	public int screenWidth, screenHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The display size is read before init, because init starts the chart request and the
		// tooltip placement depends on these values.
		Display display = this.getWindow().getWindowManager()
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// When this screen is hosted inside a parent activity, portrait orientation is requested
		// on the parent, since the parent owns the window.
		if (getParent() != null) {
			getParent().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		init();
	}

	@Override
	protected void onDestroy() {
		// The marker popup is attached to the window, so it is dismissed before the activity is
		// torn down.
		if (markerPopup != null) {
			markerPopup.dismiss();
		}
		super.onDestroy();
		tabAllButton = null;
		tabSecondButton = null;
		tabThirdButton = null;
		yearButton = null;
	}

	public void init() {
		setTitleText(getString(R.string.fundDetailsTitle));
		// Preconditions: "fundtype" must be a decimal integer string, or Integer.valueOf throws,
		// and "fundname" must be present, or replace throws. The other extras may be null and are
		// shown as they are.
		fromUser = getIntent().getBooleanExtra("isUser", false);
		fundType = Integer.valueOf(getIntent().getStringExtra("fundtype"));
		fundId = getIntent().getStringExtra("fundid");
		fundCode = getIntent().getStringExtra("fundcode");
		fundName = getIntent().getStringExtra("fundname").replace("\n", "");
		netValue = getIntent().getStringExtra("vlu");
		accumulatedValue = getIntent().getStringExtra("avlu");
		comment = getIntent().getStringExtra("com");
		date = getIntent().getStringExtra("date");
		showFundInfo();
		// Opened from the watchlist (isUser true), the fund is already saved, so the right button
		// only shows the added state and watchlistDb stays null.
		if (fromUser) {
			setLeftButtonText(getString(R.string.quotesQuery));
			leftButton.setTextSize(13);
			setRightButtonBackground(R.drawable.btn_added_focus);
			setRightButtonText("已添加");
			inWatchlist = true;
		} else {
			setLeftButtonText(getString(R.string.fundList));
			leftButton.setTextSize(13);
			// Types 7 and 8 get a distinct button and inWatchlist true, so the btn_right branch
			// never inserts them.
			if(fundType==7 || fundType==8){
				//货币&短债
				setRightButtonBackground(R.drawable.btn_added_foucs_money);
				inWatchlist = true;
			}else{
				setRightButtonBackground(R.drawable.btn_add_watchlist_foucs1);
				rightButton.setTextSize(13);
				// This is the only path that creates watchlistDb. It is also the only path that
				// can leave inWatchlist false, which the insert in onClick relies on.
				watchlistDb = new QuotesQueryDao(this);
				inWatchlist = watchlistDb.exists(getIntent().getStringExtra(
						"fundcode"));
				if (inWatchlist) {
					setRightButtonBackground(R.drawable.btn_added_focus);
					setRightButtonText("已添加");
				} else {
					setRightButtonText("加入自选");
				}
			}
		}

		tabAllButton = (Button) findViewById(R.id.tabAllButton);
		tabAllButton.setOnClickListener(this);

		tabSecondButton = (Button) findViewById(R.id.tabSecondButton);
		tabSecondButton.setOnClickListener(this);
		//短债上
		if(fundType==8){
			tabAllButton.setText(getString(R.string.fundAccruedValue));
			tabSecondButton.setText(getString(R.string.fundAccruedWan));
		}

		tabThirdButton = (Button) findViewById(R.id.tabThirdButton);
		tabThirdButton.setOnClickListener(this);

		yearButton = (Button) findViewById(R.id.yearButton);
		yearButton.setOnClickListener(this);

		leftTabButton = (Button) findViewById(R.id.leftTabButton);
		leftTabButton.setOnClickListener(this);

		rightTabButton = (Button) findViewById(R.id.rightTabButton);
		rightTabButton.setOnClickListener(this);

		curveView = (MyCurveView) findViewById(R.id.chart);

		// The first chart uses interval "0", the same value the first tab sets.
		requestQuotes(interval);
	}

	/**
	 * 显示年份选择框
	 */
	private void showYearPicker() {
		yearPickerPopup = JsonUtils.createPopupWindow(this, R.layout.year_picker,
				R.style.popupAnimation);
		Button confirmButton = (Button) yearPickerPopup.getContentView()
				.findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(this);
		confirmButton.setText(getString(R.string.dialogSubmit));

		Button cancelButton = (Button) yearPickerPopup.getContentView()
				.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
		cancelButton.setText(getString(R.string.dialogCancel));

		TextView titleView = (TextView) yearPickerPopup.getContentView()
				.findViewById(R.id.pickerTitle);
		titleView.setText(getString(R.string.dialogTitle));

		yearPickerPopup.showAtLocation(yearPickerPopup.getContentView(),
				Gravity.LEFT, 0, 0);
		// Example: in 2024 the list is 2024 down to 2000, which is 25 entries with the newest at
		// index 0. The do-while adds the current year even if it is below minYear.
		int maxi = Calendar.getInstance().get(Calendar.YEAR);
		List<Integer> years = new ArrayList<Integer>();
		do {
			years.add(new Integer(maxi));
			maxi--;
		} while (maxi >= minYear);
		yearItems = new String[years.size()];
		for (int i = 0; i < years.size(); i++) {
			// Labels get a "年" suffix. The confirm handler strips it again with substring(0,4), so
			// every label must start with a four-digit year.
			yearItems[i] = years.get(i).toString() + "年";
		}
		yearWheel = (WheelView) yearPickerPopup.getContentView()
				.findViewById(R.id.yearWheel);
		WheelAdapter<String> yearAdapter = new WheelAdapter<String>(this,
				yearItems);
		yearWheel.setAdapter(yearAdapter);
		yearWheel.addChangingListener(new WheelChangeListener(this));

		yearPickerPopup.getContentView()
				.findViewById(R.id.dateFormView)
				.setOnClickListener(new PopupDismissListener(this));

	}

	/**
	 * 展示基金基本信息
	 */
	private void showFundInfo() {
		TextView fundNameView = (TextView) findViewById(R.id.fundName);
		fundNameView.setText(fundName);

		TextView fundCodeView = (TextView) findViewById(R.id.fundCode);
		fundCodeView.setText("【" + fundCode + "】");

		TextView fundDateView = (TextView) findViewById(R.id.fundDate);
		TextView fundNetView = (TextView) findViewById(R.id.fundNetTitle);
		TextView fundAccView = (TextView) findViewById(R.id.fundAccrued);
		fundDateView.setText(date);

		// Type 7 uses different header titles for the two value fields. The values themselves
		// always come from the "vlu" and "avlu" extras.
		if(fundType==7){
			fundNetView.setText(getString(R.string.fundValue)+"(元)");
			fundAccView.setText(getString(R.string.fundVlu));
		}else{
			fundNetView.setText(getString(R.string.fundNet));
			fundAccView.setText(getString(R.string.fundAccrued));
		}

		TextView fundNetValue = (TextView) findViewById(R.id.fundNetValue);
		TextView fundAccValue = (TextView) findViewById(R.id.fundAccruedValue);

		TextView fundDescView = (TextView) findViewById(R.id.fundReservedDesc);
		fundNetValue.setText(netValue);
		fundAccValue.setText(accumulatedValue);
		fundDescView.setText(comment);
		System.out.println(comment);
	}

	/**
	 * Highlights or clears the first tab. Active means the tab drawable and yellow text, inactive
	 * means no background and light grey text. The other two setters apply the same rule to their
	 * own tabs.
	 */
	private void setAllTabActive(boolean value) {
		int textColor;
		tabAllButton.setBackgroundResource(value ? R.drawable.tab0button_2_2
				: 0);
		textColor = value ? 0xFFffff00 : 0xFFe1dfdf;
		tabAllButton.setTextColor(textColor);
	}

	private void setSecondTabActive(boolean value) {
		int textColor;
		tabSecondButton.setBackgroundResource(value ? R.drawable.tab0button_2_2
				: 0);
		textColor = value ? 0xFFffff00 : 0xFFe1dfdf;
		tabSecondButton.setTextColor(textColor);
	}

	private void setThirdTabActive(boolean value) {
		int textColor;
		tabThirdButton.setBackgroundResource(value ? R.drawable.tab0button_2_2
				: 0);
		textColor = value ? 0xFFffff00 : 0xFFe1dfdf;
		tabThirdButton.setTextColor(textColor);
	}

	/**
	 * 获取图表数据
	 */
	public void requestQuotes(String interval) {
		// The server selects the data by fund type, fund id and interval. The interval is "0",
		// "1", "2" or a four-digit year string.
		String request = ServerUrls.plainApiBaseUrl
				+ "getValueByFundQuotationNew.hx?fundtype="+fundType+"&fundid=" + fundId + "&interval=" + interval;
		DetailsChartQueryTask task = new DetailsChartQueryTask(this, this,
				"POST", request);
	}

	/**
	 * Plots val_1 when chartSeries is 0 and val_2 otherwise. It builds the y-range from the sorted
	 * values, fills the curve keyed by pd date, sets six y-labels and two x-labels, then shows the
	 * tooltip. vo.getDrift() must hold at least one point, because the min, max and x-labels index
	 * its first and last entries.
	 */
	void drawChart(DetailsChart vo, int chartSeries) {
		curveView.setVisibility(View.VISIBLE);
		List<DetailsChartDrift> listData = vo.getDrift();
		double v1 = 0.00;
		double v2 = 0.00;
		List<Double> values = new ArrayList<Double>();
		// A null value repeats the last parsed one, and leading nulls give 0.00. Example: val_1
		// "1.2", null, "1.5" yields 1.2, 1.2, 1.5. The second loop below applies the same rule so
		// the plotted points match this range.
		for (int i = 0; i < listData.size(); i++) {
			String p1 = listData.get(i).getVal_1();
			String p2 = listData.get(i).getVal_2();
			if (chartSeries == 0) {
				if (p1 != null) {
					v1 = Double.parseDouble(p1);
					values.add(v1);
				} else {
					values.add(v1);
				}

			} else {
				if (p2 != null) {
					v2 = Double.parseDouble(p2);
					values.add(v2);
				} else {
					values.add(v2);
				}
			}
		}
		// Sorting is only used to read min and max. The plotted order comes from the second loop
		// over listData.
		Collections.sort(values);
		double max = values.get(values.size() - 1);
		double min = values.get(0);
		// Pads the range by 2% of each end's magnitude. Example: max 1.5 and min 1.2 give 1.53 and
		// 1.176.
		double maxValue = max + Math.abs(max) * 0.02;
		double minValue = min - Math.abs(min) * 0.02;
		curveView.setMinValue(minValue);
		curveView.setMaxValue(maxValue);
		// Five equal steps between the padded ends. Example: (1.53 - 1.176) / 5 = 0.0708.
		double valueRange = (maxValue - minValue) / 5.0f;
		// 设置Y轴间隔
		curveView.setValueRange(valueRange);
		double v3 = 0.00;
		double v4 = 0.00;
		// Keyed by pd in list order. A repeated pd replaces the earlier value but keeps the key's
		// first position.
		LinkedHashMap<String, Double> dataMap = new LinkedHashMap<String, Double>();
		for (int i = 0; i < listData.size(); i++) {
			double v = 0.00;
			String p1 = listData.get(i).getVal_1();
			String p2 = listData.get(i).getVal_2();
			if (chartSeries == 0) {
				if (p1 != null) {
					v3 = Double.valueOf(p1);
					v = v3;
				} else {
					v = v3;
				}

			} else {
				if (p2 != null) {
					v4 = Double.valueOf(p2);
					v = v4;
				} else {
					v = v4;
				}
			}
			dataMap.put(listData.get(i).getPd(), v);
		}
		curveView.setData(dataMap);
		// Five numeric labels step down from maxValue, and the sixth is left empty. Example: 1.53,
		// 1.4592, 1.3884, 1.3176, 1.2468 and "". maxValue is consumed here, so it must not be
		// reused afterwards.
		int count = 6;
		String[] yLabels = new String[count];
		for (int i = 0; i < count; i++) {
			if (i >= count - 1) {
				yLabels[i] = "";
			} else {
				yLabels[i] = String.valueOf(maxValue);
				maxValue = maxValue - valueRange;
			}
		}
		// Rounds each numeric label to two decimals, e.g. 1.4592 becomes 1.46. A result of three
		// characters gets a trailing zero, so "1.5" becomes "1.50". The loop stops before the
		// empty sixth label, which would fail to parse.
		for (int j = 0; j < yLabels.length - 1; j++) {
			String tmp = String.valueOf((Math.round((Double
					.parseDouble(yLabels[j]) * 100))) / 100.00);
			if (tmp.length() < 4) {
				yLabels[j] = tmp + "0";
			} else {
				yLabels[j] = tmp;
			}
		}
		curveView.setYLabels(yLabels);
		// Only the first and last dates are labeled on the x-axis.
		curveView.setXLabels(new String[] {
				listData.get(0).getPd(),
				listData.get(listData.size() - 1).getPd() });
		curveView
				.setAnchorOffset(20);
		curveView.setLineColor(0xff2b6adc);
		curveView.setIndicatorColor(0xffff0000);
		// The listener gets the same listData as the chart, so touched points map to the same
		// entries.
		curveView.setListener(new DriftPopupListener(this, listData));
		curveView.startAnimation();
		showTooltip(listData, chartSeries);
	}

	/**
	 * Shows a red vertical marker popup at the chart's right edge and, above it, a text popup with
	 * the date, val_1 and val_2 of the last point. Every failure, including an empty list or a
	 * view not yet laid out, is swallowed, and then the popups may simply not appear.
	 */
	private void showTooltip(List<DetailsChartDrift> listData, int chartSeries) {
		try {
			markerLine = new View(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1,
					this.curveView.getHeight());
			markerLine.setLayoutParams(params);
			markerLine.setBackgroundColor(0xffff0000);
			// This 2-pixel marker popup is kept in markerPopup before tooltipPopup is reassigned
			// below, so the next chart and onDestroy dismiss it.
			if (markerPopup != null) {
				markerPopup.dismiss();
			}
			tooltipPopup = new PopupWindow(markerLine, 2, curveView.getHeight()
					- (int) curveView.padding, false);
			tooltipPopup.setBackgroundDrawable(new BitmapDrawable());
			// The vertical offset lifts the marker from below the chart back over it. It is
			// computed from the screen height, chart height and popup height; only the final pixel
			// constant differs for each screen height.
			if (screenHeight == 854) {

				tooltipPopup.showAsDropDown(curveView,
						curveView.getWidth(),
						-((screenHeight - curveView.getHeight()) / 2 + tooltipPopup
								.getHeight() / 3) + 10);

			} else if (screenHeight == 480) {
				tooltipPopup.showAsDropDown(curveView,
						curveView.getWidth(),
						-((screenHeight - curveView.getHeight()) / 2 + tooltipPopup
								.getHeight() / 3) + 21);
			} else if (screenHeight == 800) {
				tooltipPopup.showAsDropDown(curveView,
						curveView.getWidth(),
						-((screenHeight - curveView.getHeight()) / 2 + tooltipPopup
								.getHeight() / 3) - 17);
			} else if (screenHeight <= 1280 && screenHeight > 1180) {
				tooltipPopup.showAsDropDown(curveView,
						curveView.getWidth(),
						-((screenHeight - curveView.getHeight()) / 2 + tooltipPopup
								.getHeight() / 3) - 123);
			} else if (screenHeight == 1024) {
				tooltipPopup.showAsDropDown(curveView,
						curveView.getWidth(),
						-((screenHeight - curveView.getHeight()) / 2 + tooltipPopup
								.getHeight() / 3) - 60);
			} else {
				tooltipPopup.showAsDropDown(curveView,
						curveView.getWidth(),
						-((screenHeight - curveView.getHeight()) / 2 + tooltipPopup
								.getHeight() / 3) - 17);
			}
			// From here, tooltipPopup is reused for the text popup, so markerPopup is the only
			// reference left to the marker line popup.
			markerPopup = tooltipPopup;
			View view = View.inflate(FundListDetailsActivity.this,
					R.layout.chart_tooltip_line, null);
			TextView mTxtDate = (TextView) view.findViewById(R.id.chart_date);
			TextView mTxtNumber = (TextView) view
					.findViewById(R.id.chart_netvalue);
			TextView mTxtRan = (TextView) view
					.findViewById(R.id.chart_accumulated);
			TextView mTxtValue = (TextView) view.findViewById(R.id.chartCurrentValue);
			TextView mTxtCurentRan = (TextView) view
					.findViewById(R.id.chartCurrentRan);
			if(fundType==7){
			mTxtValue.setText(getString(R.string.fundValue) +":");
			mTxtCurentRan.setText(getString(R.string.fundVlu)+":");
			}else{
				mTxtValue.setText(getString(R.string.netValue)+":");
				mTxtCurentRan.setText(getString(R.string.accumulatedValue) + ":");
			}
			// The tooltip shows the latest point. String.valueOf turns a null val_1 or val_2 into
			// "null"; an empty list ends up in the catch, and then no tooltip appears.
			String _time = listData.get(listData.size() - 1).getPd();
			mTxtDate.setText(_time);
			mTxtNumber.setText(String.valueOf(listData.get(listData.size() - 1)
					.getVal_1()).trim().replace("\n", ""));
			if(fundType==7){
			mTxtRan.setText(String.valueOf(listData.get(listData.size() - 1).getVal_2()).trim().replace("\n", "") + "%");
			}else{
			mTxtRan.setText(String.valueOf(listData.get(listData.size() - 1).getVal_2()).trim().replace("\n", ""));
			}

			// The tooltip size is chosen by screen size: 480-high screens get 90 by 50, screens at
			// least 720 wide get 180 by 95, and others get the density-scaled size. Type 7 widens
			// the first two cases by 4/3 (120 and 240) and uses 180 wide in the last case.
			if (screenHeight == 480) {
				if(fundType==7){
					tooltipPopup = new PopupWindow(view, 90*4/3, 50, false);
				}else{
					tooltipPopup = new PopupWindow(view, 90, 50, false);
				}
			} else if (screenWidth >= 720) {
				if(fundType==7){
					tooltipPopup = new PopupWindow(view, 180*4/3, 95, false);
				}else{
					tooltipPopup = new PopupWindow(view, 180, 95, false);
				}
			} else {
				if(fundType==7){
					tooltipPopup = new PopupWindow(view, 180, tooltipHeight, false);
				}else{
					tooltipPopup = new PopupWindow(view, tooltipWidth, tooltipHeight,
						false);
				}
			}
			// Centers the tooltip over the chart's right end, relative to the chart's left edge.
			// Example: screen 720 wide, chart 700 and tooltip 180 give 720 - 10 - 90 = 620.
			tooltipPopup.showAsDropDown(
					curveView,
					screenWidth - (screenWidth - this.curveView.getWidth()) / 2
							- tooltipPopup.getWidth() / 2, -160);
		} catch (Exception ex) {
			// 提示框显示失败时忽略
		}

	}

	/**
	 * Dispatches on view id. The three period tabs and the year confirm change interval, the two
	 * series tabs change chartSeries, and each of these hides the current marker and tooltip and
	 * calls requestQuotes again.
	 */
	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		// Popups are dismissed before finish so none stays attached to the closing window.
		case R.id.btn_left:
			if (yearPickerPopup != null) {
				yearPickerPopup.dismiss();
			}
			if(extraPopup != null){
				extraPopup.dismiss();
			}
			if(tooltipPopup != null){
				tooltipPopup.dismiss();
			}
			finish();
			break;
		case R.id.tabAllButton:
			// The tab intervals are fixed codes "0", "1" and "2", and the year button text is
			// reset because a year is no longer selected.
			interval = "0";
			yearButton.setText(getString(R.string.allTrend));
			yearButton.setTextColor(Color.WHITE);
			// A null markerLine means no tooltip has been shown yet. Otherwise the marker popup
			// stays open, so its view and the curve indicator are made transparent instead.
			if (markerLine != null) {
				if(extraPopup != null){
					extraPopup.dismiss();
				}
				if(tooltipPopup != null){
					tooltipPopup.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestQuotes(interval);
			setAllTabActive(true);
			setSecondTabActive(false);
			setThirdTabActive(false);
			
			break;
		case R.id.tabSecondButton:
			yearButton.setText(getString(R.string.allTrend));
			yearButton.setTextColor(Color.WHITE);
			interval = "1";
			if (markerLine != null) {
				if(extraPopup != null){
					extraPopup.dismiss();
				}
				if(tooltipPopup != null){
					tooltipPopup.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestQuotes(interval);
			setAllTabActive(false);
			setSecondTabActive(true);
			setThirdTabActive(false);
			break;
		case R.id.tabThirdButton:
			yearButton.setText(getString(R.string.allTrend));
			yearButton.setTextColor(Color.WHITE);
			interval = "2";
			if (markerLine != null) {
				if(extraPopup != null){
					extraPopup.dismiss();
				}
				if(tooltipPopup != null){
					tooltipPopup.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestQuotes(interval);
			setAllTabActive(false);
			setSecondTabActive(false);
			setThirdTabActive(true);
			break;
		case R.id.yearButton:
			showYearPicker();
			break;
		// Cancel only closes the picker. The selected year is applied in the confirmButton branch.
		case R.id.cancelButton:
			if (yearPickerPopup != null) {
				yearPickerPopup.dismiss();
			}
			break;
		case R.id.confirmButton:
			if (yearPickerPopup != null) {
				yearPickerPopup.dismiss();
			}
			if (extraPopup != null) {
				extraPopup.dismiss();
			}
			if(tooltipPopup != null){
				tooltipPopup.dismiss();
			}
			// The wheel index maps into yearItems, where index 0 is the current year. The
			// four-digit year becomes the interval, and all three period tabs are shown as
			// inactive.
			int current = yearWheel.getCurrentItem();
			interval = yearItems[current].substring(0,4);
			yearButton.setText(interval);
			yearButton.setTextColor(Color.YELLOW);
			if (markerLine != null) {
				if(extraPopup != null){
					extraPopup.dismiss();
				}
				if(tooltipPopup != null){
					tooltipPopup.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestQuotes(interval);
			setAllTabActive(false);
			setSecondTabActive(false);
			setThirdTabActive(false);
			break;
		case R.id.leftTabButton:
			// chartSeries decides whether drawChart plots val_1 (0) or val_2 (1). The current
			// interval is kept.
			chartSeries = 0;
			if (markerLine != null) {
				if(extraPopup != null){
					extraPopup.dismiss();
				}
				if(tooltipPopup != null){
					tooltipPopup.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestQuotes(interval);
			// Switching series keeps the current interval and does not change the period tab
			// highlight.
			leftTabButton
					.setBackgroundResource(R.drawable.tab2_button_1_2);
			rightTabButton.setBackgroundResource(0);
			break;
		case R.id.rightTabButton:
			chartSeries = 1;
			if (markerLine != null) {
				if(extraPopup != null){
					extraPopup.dismiss();
				}
				if(tooltipPopup != null){
					tooltipPopup.dismiss();
				}
				markerLine.setBackgroundColor(Color.TRANSPARENT);
				curveView.setIndicatorColor(Color.TRANSPARENT);
				curveView.postInvalidate();
			}
			requestQuotes(interval);
			leftTabButton.setBackgroundResource(0);
			rightTabButton
					.setBackgroundResource(R.drawable.tab2_button_1_2);
			break;
		case R.id.btn_right:
			// The insert runs only when inWatchlist is false, which is the one init path that
			// created watchlistDb. After it, inWatchlist stays true, so a second press does
			// nothing.
			if (!inWatchlist) {
				watchlistDb.insert(fundId, fundType + "", fundCode, fundName, netValue, date, comment, accumulatedValue);
				inWatchlist = true;
				setRightButtonBackground(R.drawable.btn_added_focus);
				setRightButtonText("已添加");
				DialogUtil.showTitledMessage(this, getString(R.string.hint),
						getString(R.string.add_watchlist_success));
			}
			break;
		default:
			break;
		}
	}
	
}
