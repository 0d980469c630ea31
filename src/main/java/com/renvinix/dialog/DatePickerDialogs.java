/*
 * Builds the app's bottom popups and keeps their state in static fields, so only one set of each
 * is live at a time. showButtonPanel fills a five-button filter panel whose labels buildResultMap
 * turns back into codes through the serch option tables. The wheel dialogs put a single wheel or a
 * year/month/day triple wheel into mainPopup, and getSelectedDate or getSelectedDateText read the
 * chosen value back. showRecurringDayDialog shows a weekday or day-of-month grid and fills
 * selectedDates, which formatSelectedDays and getSelectedDayValues turn into display text and
 * numeric codes.
 */
package com.renvinix.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.ResultCallback;
import com.renvinix.R;
import com.renvinix.bean.FixedLimitDateButton;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.DateButtonAdapter;
import com.renvinix.myView.adapter.WheelAdapter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部的对话框，例如时间对话框(单击式滚轮)
 */
public class DatePickerDialogs {

    // 用于存储正在显示的菜单
    static PopupWindow mainPopup;
    /**
     * The filter panel from showButtonPanel, kept apart from mainPopup so both can be dismissed
     * together.
     */
    static PopupWindow resultPopup;

    // 滚轮
    static WheelView singleWheel;
    static WheelView yearWheel;
    static WheelView monthWheel;
    static WheelView dayWheel;




    //星期显示

    static List<FixedLimitDateButton> selectedDates;
    static DateButtonAdapter gridAdapter;
    /**
     * When non-empty, overrides the device clock as "today" in buildDateOptionsWithOffset; it is
     * split on "-" and parts 0, 1 and 2 are read as year, month and day.
     */
    public static  String currentDate="";

    /**
     * Filled by showButtonPanel in the order start date, end date, then the three search labels;
     * buildResultMap, hideButtonRows and getButtonTexts all index into it.
     */
    static Button[] buttons = null;

    /**
     * Each table is two parallel rows: row 0 holds codes and row 1 the labels shown on the
     * buttons, matched by index.
     */
    static String[][] serch2Options = null;
    static String[][] serch3Options = null;
    static String[][] serch1Options = null;
    static String[][]  trustOptions = null;


    //日期选择器参数
    public static final int FIELD_YEAR = 2;
    public static final int FIELD_MONTH = 3;
    public static final int FIELD_DAY = 4;

    /**
     * Set by the triple-wheel dialog so getSelectedDateText has an activity for its error message.
     */
    private static Activity hostActivity = null;

    /**
     * Created by showButtonPanel and reused as the done handler by showSingleWheelAt and
     * showDatePickerInternal.
     */
    static ButtonClickListener clickListener = null;


    /**
     * Shows the filter panel centred and wires all five option buttons plus the clear and confirm
     * views to one new ButtonClickListener. The text array is padded or cut to exactly five
     * entries so the loop's indexes 0–4 never overrun; with a three-entry array, buttons 3 and 4
     * receive null text.
     */
    public static View showButtonPanel(Activity hostActivity, String[] buttonsText, ResultCallback listener) {

        PopupWindow popup = JsonUtils.createPopupWindow(hostActivity, R.layout.sort_fund_layout, R.style.SlideUpDialogAnimation);
        View v = popup.getContentView();
        resultPopup = popup;
        popup.showAtLocation(v, Gravity.CENTER, 0, 0);
        clickListener = new ButtonClickListener(hostActivity, listener);
        if (buttonsText != null) {
            buttonsText = copyArrayOfLength(buttonsText, 5);
        }

        buttons = new Button[5];
        buttons[0] = (Button) v.findViewById(R.id.serch_1_text);
        buttons[1] = (Button) v.findViewById(R.id.serch_1_text_1);
        buttons[2] = (Button) v.findViewById(R.id.serch_1_value);
        buttons[3] = (Button) v.findViewById(R.id.serch_2_value);
        buttons[4] = (Button) v.findViewById(R.id.serch_3_value);
        for (int i = 0; i < 5; i++) {
            buttons[i].setOnClickListener(clickListener);
            if (buttonsText != null) {
                buttons[i].setText(buttonsText[i]);
            }
        }
        v.findViewById(R.id.tv_clear).setOnClickListener(clickListener);
        v.findViewById(R.id.tv_onconfirmededit).setOnClickListener(clickListener);
        return v;
    }

    /**
     * Reads the five button labels and, only when all three option tables are set, maps each label
     * back to its code through row 1 to row 0. A label missing from its table maps to index 0, so
     * an unknown label yields the first option's code rather than failing. Example: with
     * serch3Options {{"A","B"},{"All","Open"}} and a label of "Open", serch3_value is "B" and
     * trustName is "Open".
     */
    static Map<String, Object> buildResultMap(){
        String startDate, endDate,serch1Label, serch2Label, serch3Label;
        Map<String, Object> map = new HashMap<String, Object>();
        startDate = buttons[0].getText().toString();
        endDate = buttons[1].getText().toString();
        serch1Label = buttons[2].getText().toString();
        serch2Label = buttons[3].getText().toString();
        serch3Label = buttons[4].getText().toString();
        if (!isOptionsMissing()) {
            int serch3Index = indexOfString(serch3Options[1], serch3Label);
            int serch2Index = indexOfString(serch2Options[1], serch2Label);
            int serch1Index = indexOfString(serch1Options[1], serch1Label);
            map.put("serch1_value", serch1Options[0][serch1Index]);
            map.put("serch2_value", serch2Options[0][serch2Index]);
            map.put("serch3_value", serch3Options[0][serch3Index]);
            map.put("trustName", serch3Options[1][serch3Index]);
        }
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        return map;
    }


    /**
     * Resets rows 2–4 to visible, then hides the parent row of each listed button, so calls do not
     * accumulate hidden rows. It needs showButtonPanel to have filled buttons, at least one index,
     * and every index within 0–4.
     */
    public static void hideButtonRows(int...buttonRowIndex) {
        showAllButtonRows();
        // 该条件恒为真，所有传入的行都会被隐藏
        if (buttonRowIndex[0] != 0 || buttonRowIndex[0] != 1) {
            for (int j = 0; j < buttonRowIndex.length; j++) {
                final View row = (View) buttons[buttonRowIndex[j]].getParent();
                row.setVisibility(View.GONE);
            }
        }

    }

    private static void showAllButtonRows() {
        int[] buttonRowIndexes = {
                2, //交易时间
                3, //订单状态
                4, //基金类型
        };

        for (int i = 0; i < buttonRowIndexes.length; i++) {
            final View row = (View) buttons[buttonRowIndexes[i]].getParent();
            row.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 寻找指定字符串的索引，比较对象为字符数组，找不到时返回0
     */
    private static int indexOfString(String[] strArray, String str) {
        int i = 0;
        for (String temp : strArray) {
            if (temp .equals( str)) {
                return i;
            }
            i++;

        }
        return 0;
    }

    public static void setTrustOptions(String[][] trustOptions) {
        DatePickerDialogs.trustOptions = trustOptions;
    }

    /**
     * A null argument keeps the table already stored; only clearSearch1Options and
     * clearSearch2Options can reset a table to null.
     */
    public static void setSearchOptions(String[][] serch1Options,String[][] serch2Options, String[][] serch3Options) {
        if (serch1Options != null) {
            DatePickerDialogs.serch1Options = serch1Options;
        }

        if (serch2Options != null) {
            DatePickerDialogs.serch2Options = serch2Options;
        }

        if (serch3Options != null) {
            DatePickerDialogs.serch3Options = serch3Options;
        }
    }

    /**
     * 复制数组，如果newLength超过原始数组长度，则用null填充
     */
    public static <T, U> T[] copyArrayOfLength(U[] original, int newLength) {
        @SuppressWarnings("unchecked")
        T[] copy = (original.getClass() == Object[].class)
                ? (T[]) new Object[newLength]
                : (T[]) Array.newInstance(original.getClass().getComponentType(), newLength);
        System.arraycopy(original, 0, copy, 0,
                Math.min(original.length, newLength));
        return copy;
    }

    /**
     * 构建日期选择器的选择项
     */
    private static String[] buildDateOptions(final int defaultYear, final int defaultMonth, final String selectTime, int startYear) {
		return buildDateOptionsWithOffset(defaultYear, defaultMonth, selectTime, startYear, 0);
	}
	
	/**
	 * 构建日期选择器的选择项，年份列表可延伸到当前年份之后yearOffset年
	 */
	private static String[] buildDateOptionsWithOffset(final int defaultYear, final int defaultMonth, final String selectTime, int startYear, int yearOffset) {
        String[] selectValue = null;
        int newyear;
        int newMonth;
        int newDay;
        Calendar cal = Calendar.getInstance();
        newyear = cal.get(Calendar.YEAR);
        newMonth = cal.get(Calendar.MONTH) + 1;
        newDay = cal.get(Calendar.DAY_OF_MONTH);
        if (!TextUtils.isEmpty(currentDate)) {
            String today[] = currentDate.split("-");
            today[1] = today[1].replace("0", "");
            today[2] = today[2].replace("0", "");
            try {
                newyear = Integer.valueOf(today[0]);
                newMonth = Integer.valueOf(today[1]);
                newDay = Integer.valueOf(today[2]);
            } catch (NumberFormatException e) {
                JsonUtils.logException(e);
            }
        }
        if ("day".equals(selectTime)) {
            int day = 0;
            DateUtil dd = new DateUtil();
            // Only a non-zero year and month together replace "today"; callers passing 0, 0 get
            // the current month's length.
            if (defaultYear != 0 && defaultMonth != 0) {
                newyear = defaultYear;
                newMonth = defaultMonth;
            }
            day = dd.daysInMonth(newyear, newMonth);
            selectValue = new String[day];
            for (int j = 0; j < day; j++) {
                selectValue[j] = j + 1 + "日";
            }
        } else if ("month".equals(selectTime)) {
            selectValue = new String[12];
            for (int i = 0; i < 12; i++) {
                selectValue[i] = i + 1 + "月";
            }

        } else if ("year".equals(selectTime)) {
			// The count of years inclusive: with startYear 1970, a current year of 1980 and
			// yearOffset 2, it is 1980 + 2 − 1969 = 13 entries, "1970年" through "1982年".
			int endYear = newyear + yearOffset - (startYear - 1);
			selectValue = new String[endYear];
            for (int i = 0; i < selectValue.length; i++) {
                selectValue[i] = startYear + i + "年";
            }
        }
        return selectValue;
    }

	/**
	 * 构建日期选项，年份列表可延伸到当前年份之后yearOffset年
	 */
	private static String[] buildDateOptionsRange(final String selectTime, int startYear, int yearOffset) {
		return buildDateOptionsWithOffset(0, 0, selectTime, startYear, yearOffset);
	}

	/**
	 * Package entry point that fixes the year list's start at 1970 through
	 * buildDateOptionsFromYear.
	 */
	static String[] dateOptionsFor(int defaultYear, int defaultMonth, final String selectTime) {
		return buildDateOptionsFromYear(defaultYear, defaultMonth, selectTime);
	}
	
	/**
	 * 以1970年为起始年份构建日期选项
	 */
    static String[] buildDateOptionsFromYear(int defaultYear, int defaultMonth, final String selectTime) {
		return buildDateOptions(defaultYear, defaultMonth, selectTime, 1970);
	}
	
    private static String[] buildDateOptionsByUnit(final String selectTime) {
		return buildDateOptionsFromYear(0, 0, selectTime);
	}
	
	/**
	 * 获得单击式滚轮的索引
	 * 
	 * @return
	 */
	public static int getSingleIndex() {
	    return singleWheel.getCurrentItem();
	}

    public static int getYearIndex() {
        return yearWheel.getCurrentItem();
    }

    public static int getMonthIndex() {
        return monthWheel.getCurrentItem();
    }

    public static int getDayIndex() {
        return dayWheel.getCurrentItem();
    }

    /*
     * 隐藏主视图和选项结果视图
     */
    public static void dismissDialogs() {
        if(mainPopup!=null){
            mainPopup.dismiss();
        }
        if(resultPopup!=null){
            resultPopup.dismiss();
        }
    }
	/**
	 * 构建一个带单击式滚轮的对话框
	 * 
	 * @param wheelArrayRes
	 *            单击滚轮对应的数据源
	 */
	public static void showWheelDialog(Activity activity, int layoutRes, String[] wheelArrayRes, String message) {
	    showWheelDialogWithListener(activity, layoutRes, wheelArrayRes, message, null);
	}
	   /**
     * 构建一个带单击式滚轮的对话框
     * 
     * @param wheelArrayRes
     *            单击滚轮对应的数据源
     */
	public static void showWheelDialogWithListener(Activity activity, int layoutRes, String[] wheelArrayRes, String message, OnClickListener listener) {

	    showMessageDialogWithListener(activity, layoutRes, message, listener);
	    mainPopup.showAtLocation(mainPopup.getContentView(), Gravity.CENTER, 0, 0);
	    singleWheel = (WheelView) mainPopup.getContentView().findViewById(2131428446);
	
	    WheelAdapter dayAdapter = new WheelAdapter(activity, wheelArrayRes);
	    singleWheel.setAdapter(dayAdapter);
	
	    singleWheel.addChangingListener(new SingleWheelListener());
	}

    static void showSingleWheel(Activity activity, String[] wheelArrayRes, OnClickListener listener, String currentPos, String message) {
        showSingleWheelAt(activity, wheelArrayRes, listener, currentPos, message);
    }

    /**
     * Always uses the shared clickListener as the done handler, then selects the entry equal to
     * currentPos, or the first entry if none matches.
     */
    private static void showSingleWheelAt(Activity activity, String[] wheelArrayRes, OnClickListener listener, String currentPos, String message) {
        showWheelDialogWithListener(activity, R.layout.show_selectdate, wheelArrayRes, message, clickListener);
        int position = indexOfString(wheelArrayRes, currentPos);
        singleWheel.setCurrentItem(position);
    }
	
	/**
	 * 构建一个三级级滚轮的对话框
	 * 
	 * @param yearList
	 *            年滚轮的数据源
	 * @param months
	 *            月滚轮的数据源
	 * @param dayList
	 *            日滚轮的数据源
	 * @param defaultFocusedLevel
	 *            默认聚焦在第几个滚轮
	 */
	public static void showTripleWheelDialog(Activity activity, String[] yearList, String months[], String[] dayList, int defaultFocusedLevel) {
	    showTripleWheelDialogWithListener(activity, yearList, months, dayList, defaultFocusedLevel, null, "");
	}
	
	/**
	 * Keeps the activity for error reporting, falls back to a string resource when message is
	 * empty, and shows mainPopup before looking up the three wheels. One DatePickerWheelListener
	 * is given all three adapters, the year and month lists and the focus level, and is registered
	 * on every wheel, so a change on any wheel reaches the same handler.
	 */
	public static void showTripleWheelDialogWithListener(Activity activity, String[] yearList, String months[], String[] dayList, int defaultFocusedLevel,
	       OnClickListener listener, String message) {
	    hostActivity = activity;
	    showMessageDialogWithListener(activity, R.layout.mainpopup_upwindow_select_date, TextUtils.isEmpty(message) ? activity.getString(R.string.paying_bank_calendar) : message, listener);
	    mainPopup.showAtLocation(mainPopup.getContentView(), Gravity.CENTER, 0, 0);
	
	    yearWheel = (WheelView) mainPopup.getContentView().findViewById(R.id.single_wheel1);
	    WheelAdapter yearAdapter = new WheelAdapter(activity, yearList);
	
	    monthWheel = (WheelView) mainPopup.getContentView().findViewById(R.id.single_wheel2);
	    WheelAdapter monthAadapter = new WheelAdapter(activity, months);
	
	    dayWheel = (WheelView) mainPopup.getContentView().findViewById(R.id.single_wheel3);
	    WheelAdapter dayAdapter = new WheelAdapter(activity, dayList);
	
	    DatePickerWheelListener listenerInternal = new DatePickerWheelListener(defaultFocusedLevel, yearAdapter, dayAdapter, monthAadapter, yearList, months);
	
	    yearWheel.setAdapter(yearAdapter);
	    monthWheel.setAdapter(monthAadapter);
	    dayWheel.setAdapter(dayAdapter);
	    dayWheel.addChangingListener(listenerInternal);
	    monthWheel.addChangingListener(listenerInternal);
	    yearWheel.addChangingListener(listenerInternal);
	}

    private static void showMessageDialog(Activity activity, int layoutRes, String message) {
        showMessageDialogWithListener(activity, layoutRes, message, null);
    }

    /**
     * Rebuilds mainPopup and sets button captions and message text. With a listener, done goes to
     * that listener and cancel only dismisses mainPopup through DismissClickListener; otherwise
     * both go to the activity.
     */
    private static void showMessageDialogWithListener(Activity activity, int layoutRes, String message, OnClickListener listener) {
        mainPopup = JsonUtils.createPopupWindow(activity, layoutRes, R.style.SlideUpDialogAnimation);
        // 初始化这个弹出窗上的所有按钮
        Button doneButton = (Button) mainPopup.getContentView().findViewById(R.id.dialog_journal_view_pop_done_btn);
        Button cancelButton = (Button) mainPopup.getContentView().findViewById(R.id.tv_cancel);
        cancelButton.setText(activity.getString(R.string.dialog_cancel));
        TextView messageText = (TextView) mainPopup.getContentView().findViewById(R.id.edittext_textview);
        doneButton.setText(activity.getString(R.string.delete_confirm));
        // With a listener, done goes to the listener and cancel only dismisses mainPopup. Without
        // one, the activity must implement OnClickListener or the cast throws ClassCastException.
        if (listener != null) {
            doneButton.setOnClickListener(listener);
            cancelButton.setOnClickListener(new DismissClickListener());
        } else {
            doneButton.setOnClickListener((OnClickListener) activity);
            cancelButton.setOnClickListener((OnClickListener) activity);
        }
        messageText.setText(message);
    }

	public static void showDatePicker(Activity activity, String datePickerRestrict, int year) {
		showDatePickerInternal(activity, datePickerRestrict, year, 0);
	}
	
	public static void showDatePickerInRange(Activity activity, String datePickerRestrict, int startYear, int yearOffset) {
    	showDatePickerInternal(activity, datePickerRestrict, startYear, yearOffset);
	}

    static void showDatePickerForValue(Activity activity, String datePickerRestrict) {
        showDatePickerFromYear(activity, datePickerRestrict, 1970);
    }

	private static void showDatePickerFromYear(Activity activity, String datePickerRestrict, int year) {
	    showDatePickerInternal(activity, datePickerRestrict, year, 0);
	}
	
	/**
	 * Builds the year list from year up to this year plus yearOffset, twelve months, and the days
	 * of the current (or currentDate) month. An empty restriction or "全部" preselects today;
	 * otherwise it is split on "-" as year, month and day.
	 */
	private static void showDatePickerInternal(Activity activity, String datePickerRestrict, int year, int yearOffset) {
	    String[] selectYear = buildDateOptionsRange("year", year, yearOffset);
	    String[] selectMonth = buildDateOptionsByUnit("month");
	    String[] selectDay = buildDateOptionsByUnit("day");
	
	    String[] currentPosition;
	    if ("全部".equals(datePickerRestrict) || TextUtils.isEmpty(datePickerRestrict)) {
            Calendar cal = Calendar.getInstance();
            int oYear = cal.get(Calendar.YEAR);
            int oMonth = cal.get(Calendar.MONTH) + 1;
            int oDay = cal.get(Calendar.DAY_OF_MONTH);
            currentPosition = new String[] {oYear + "", oMonth + "", oDay + ""};
	    } else {
	        currentPosition = datePickerRestrict.split("-");
	        // A month or day part with a "0" at any index other than 1 has every zero removed
	        // before matching; the result is matched against labels such as "5月".
	        if (currentPosition[1].indexOf("0") != 1) {
	            currentPosition[1] = currentPosition[1].replace("0", "");
	        }
	        if (currentPosition[2].indexOf("0") != 1) {
	            currentPosition[2] = currentPosition[2].replace("0", "");
	        }
	    }

        // With no shared listener, the activity itself must implement OnClickListener. A failed
        // cast is caught and logged, and no picker is shown.
        if (clickListener != null)
            showTripleWheelDialogWithListener(activity, selectYear, selectMonth, selectDay, 0, clickListener, "请选择日期");
        else {
            try {
                showTripleWheelDialogWithListener(activity, selectYear, selectMonth, selectDay, 0, (OnClickListener) activity, "请选择日期");
            } catch (Exception e) {
                JsonUtils.logException(e);
                return;
            }
        }
	    // Each wheel is set by matching the text plus its unit suffix; unmatched values fall back
	    // to index 0 through indexOfString.
	    yearWheel.setCurrentItem(indexOfString(selectYear, currentPosition[0] + "年"));
	    monthWheel.setCurrentItem(indexOfString(selectMonth, currentPosition[1] + "月"));
	    dayWheel.setCurrentItem(indexOfString(selectDay, currentPosition[2] + "日"));
	}
	
	
	/**
	 * Shows a fixed day grid with both buttons routed to the activity. The list ends with 35
	 * items: grey "1"–"4", a highlighted "5日" at index 4, black "6"–"30", then five more black
	 * items labelled "1"–"5". The later set calls replace the first five entries rather than
	 * adding to them.
	 */
	public static void showDayGridDialog(BaseActivity activity, int layoutRes, String title, String subTitle, String selectedValue) {
	    mainPopup = JsonUtils.createPopupWindow(activity, layoutRes, R.style.SlideUpDialogAnimation);
	    // 初始化这个弹出窗上的所有按钮
	    Button doneButton = (Button) mainPopup.getContentView().findViewById(R.id.dialog_journal_view_pop_done_btn);
	    doneButton.setOnClickListener(activity);
	
	    Button cancelButton = (Button) mainPopup.getContentView().findViewById(R.id.tv_cancel);
	    TextView textView = (TextView) mainPopup.getContentView().findViewById(R.id.edittext_textview);
	    textView.setText(title);
	    cancelButton.setOnClickListener(activity);
	    cancelButton.setText(activity.getString(R.string.dialog_cancel));
	    doneButton.setText(activity.getString(R.string.delete_confirm));
	    mainPopup.showAtLocation(mainPopup.getContentView(), Gravity.CENTER, 0, 0);
	    GridView gridView = (GridView) mainPopup.getContentView().findViewById(R.id.dialog_grid_date_dialog_view);
	    List<FixedLimitDateButton> weekList = new ArrayList<FixedLimitDateButton>();
	    FixedLimitDateButton dateButton;
	    for (int i = 0; i < 30; i++) {
	        dateButton = new FixedLimitDateButton();
	        dateButton.setButtonText((i + 1) + "");
	        dateButton.setTextColor(Color.BLACK);
	        dateButton.setResource(R.drawable.grid_item_selector);
	        weekList.add(dateButton);
	    }
	
	    for (int i = 0; i < 4; i++) {
	        dateButton = new FixedLimitDateButton();
	        dateButton.setButtonText((i + 1) + "");
	        dateButton.setTextColor(0xFF999999);
	        dateButton.setResource(R.drawable.grid_item_selector);
	        weekList.set(i, dateButton);
	    }
	
	    dateButton = new FixedLimitDateButton();
	    dateButton.setButtonText("5日");
	    dateButton.setTextColor(Color.WHITE);
	    dateButton.setResource(R.drawable.bg_date_item);
	    weekList.set(4, dateButton);
	
	    for (int i = 0; i < 5; i++) {
	        dateButton = new FixedLimitDateButton();
	        dateButton.setButtonText((i + 1) + "");
	        dateButton.setTextColor(Color.BLACK);
	        dateButton.setResource(R.drawable.grid_item_selector);
	        weekList.add(dateButton);
	    }
	    gridAdapter = new DateButtonAdapter(activity, R.layout.fragment_dialog_day_of_month_grid_item, weekList);
	    gridView.setAdapter(gridAdapter);
	}
	
	   /**
     * 返回选择的日期
     * @return
     */
    public static String getSelectedDate( ) {
        WheelView [] wheells={yearWheel,monthWheel,dayWheel};
        String date="";
        for(int i=0;i<wheells.length;i++){
            String  year= (String) ((WheelAdapter) wheells[i].getViewAdapter()).getItemValue(wheells[i].getCurrentItem());
            if(year.length()<3){
                year="0"+year;
            }
            date+=year;
        }
        date= date.replace("年", "-").replace("月", "-").replace("日", "");
        return date;
    }
    
    /**
     * 显示当前日期字符串，非控件值
     * @return
     */
    public static String getSelectedDateText() {
         // A non-null singleWheel is returned as its raw label, so clearSingleWheel must run
         // before this can read the triple wheels after a single-wheel dialog.
         String date = "";
         if(singleWheel != null) {
            date = (String) ((WheelAdapter) singleWheel.getViewAdapter()).getItemValue(singleWheel.getCurrentItem());
        } else {
            // Same formatting as getSelectedDate; any exception, such as wheels never having been
            // created, shows a message on hostActivity and returns whatever text was built before
            // the failure.
            try {
                WheelView[] wheells = { yearWheel, monthWheel, dayWheel };
                for (int i = 0; i < wheells.length; i++) {
                    String year = (String) ((WheelAdapter) wheells[i].getViewAdapter()).getItemValue(wheells[i].getCurrentItem());
                    if (year.length() < 3) {
                        year = "0" + year;
                    }
                    date += year;
                }
                date = date.replace("年", "-").replace("月", "-").replace("日", "");
            } catch (Exception e) {
                DialogUtil.showMessageDialog(hostActivity, "时间不能为空");
    
            }
        }
        return date;
    }
	
	
	/**
	 * 显示定期类型日期选择
	 * @param readOnly 是否只读
	 */
	public static void showDayGridDialogWithFlag(BaseActivity activity, int layoutRes, String title, String subTitle, String selectedValue, boolean readOnly) {
	    showRecurringDayDialog(activity, layoutRes, title, subTitle, selectedValue, readOnly, false);
	}
	
    /**
     * 定期投资日期选择只展示一月内的日期
     * 
     * @param readOnly 是否是只读
     * @param isWeek 是否周定
     */
    public static void showRecurringDayDialog(BaseActivity activity, int layoutRes, String title, String subTitle, String selectedValue, boolean readOnly, final boolean isWeek) {
	    mainPopup = JsonUtils.createPopupWindow(activity, layoutRes, R.style.SlideUpDialogAnimation);
	
	    // 初始化这个弹出窗上的所有按钮
	    Button doneButton = (Button) mainPopup.getContentView().findViewById(R.id.dialog_journal_view_pop_done_btn);
	    doneButton.setOnClickListener(activity);
	    Button cancelButton = (Button) mainPopup.getContentView().findViewById(R.id.tv_cancel);
	    TextView messagetxt = (TextView) mainPopup.getContentView().findViewById(R.id.edittext_textview);
	    messagetxt.setText(title);
	    if (readOnly) {
	        cancelButton.setVisibility(View.INVISIBLE);
	        doneButton.setText(activity.getString(R.string.dialog_ok));
	    } else {
	        cancelButton.setOnClickListener(activity);
	        cancelButton.setText(activity.getString(R.string.dialog_cancel));
	        doneButton.setText(activity.getString(R.string.delete_confirm));
	    }
	
	    ((TextView) mainPopup.getContentView().findViewById(R.id.btn_select_date)).setText(subTitle);
	    mainPopup.showAtLocation(mainPopup.getContentView(), Gravity.CENTER, 0, 0);
	    GridView gridView = (GridView) mainPopup.getContentView().findViewById(R.id.select_day_of_month_grid);
	    GridView month_of_year_grid_1 = (GridView) mainPopup.getContentView().findViewById(R.id.month_of_year_grid_1);
	    selectedDates = new ArrayList<FixedLimitDateButton>();
	
        final List<FixedLimitDateButton> weekList = new ArrayList<FixedLimitDateButton>();
        if (isWeek) {
            String[] weeks = new String[] { "周一", "周二", "周三", "周四", "周五" };
            for (int i = 0; i < weeks.length; i++) {
                FixedLimitDateButton dateButton = new FixedLimitDateButton();
                dateButton.setButtonText(weeks[i]);
                dateButton.setValue(i);
                dateButton.setTextColor(Color.BLACK);
                dateButton.setResource(R.drawable.grid_item_selector);
                weekList.add(dateButton);
            }
        } else {
            FixedLimitDateButton dateButton;
            for (int i = 0; i < 28; i++) {
                dateButton = new FixedLimitDateButton();
                dateButton.setButtonText((i + 1) + "");
                dateButton.setValue(i);
                dateButton.setTextColor(Color.BLACK);
                dateButton.setResource(R.drawable.grid_item_selector);
                weekList.add(dateButton);
            }
        }

	    // The two placeholder strings mean nothing is selected, so no items are highlighted and
	    // the selection grid gets no adapter.
	    if(!selectedValue.equals("请选择日期") && !selectedValue.equals("点击选择日期")){
	    	if(isWeek){
	    		// Weekly text such as "每周周一、周三" becomes "周一" and "周三"; each match is highlighted
	    		// and a copy with the same value is added to selectedDates.
	    		selectedValue=selectedValue.replace("每周", "");
	    		String[] selectedDays = selectedValue.split("、");
	    		for(int j=0;j<selectedDays.length;j++){
	    			for(int k=0;k<5;k++){
	    				if(selectedDays[j].equals(weekList.get(k).getButtonText())){
	    					weekList.get(k).setTextColor(Color.WHITE);
	    					weekList.get(k).setResource(R.drawable.bg_date_item);
	    					FixedLimitDateButton fd=new FixedLimitDateButton();
	    					fd.setButtonText(selectedDays[j]);
	    					fd.setTextColor(Color.WHITE);
	    					fd.setValue(weekList.get(k).getValue());
	    					fd.setResource(R.drawable.month_of_year_selected_item);
	    					selectedDates.add(fd);
	    				}
	    			}
	
	    		}
	    	}else{
	    		// Monthly text such as "每月3、15日" becomes "3" and "15", which highlights the items
	    		// at indexes 2 and 14 and adds "3日" and "15日" with values 2 and 14 to
	    		// selectedDates.
	    		selectedValue=selectedValue.replace("每月", "");
	    		selectedValue=selectedValue.replace("日", "");
	    		String[] selectedDays = selectedValue.split("、");
	    		for(int j=0;j<selectedDays.length;j++){
	    			for(int k=0;k<28;k++){
	    				if(selectedDays[j].equals(weekList.get(k).getButtonText())){
	    					weekList.get(k).setTextColor(Color.WHITE);
	    					weekList.get(k).setResource(R.drawable.bg_date_item);
	    					FixedLimitDateButton fd=new FixedLimitDateButton();
	    					fd.setButtonText(selectedDays[j]+"日");
	    					fd.setTextColor(Color.WHITE);
	    					fd.setValue(weekList.get(k).getValue());
	    					fd.setResource(R.drawable.month_of_year_selected_item);
	    					selectedDates.add(fd);
	    				}
	    			}
	
	    		}
	    	}
	        // The selection grid shows the copies in selectedDates, not the highlighted grid
	        // items, so the two lists are styled separately.
	        gridAdapter = new DateButtonAdapter(activity, R.layout.fragment_dialog_day_of_month_grid_item, selectedDates);
	        month_of_year_grid_1.setAdapter(gridAdapter);
	
	    }
	    final DateButtonAdapter weekGridAdapter = new DateButtonAdapter(activity, R.layout.fragment_dialog_day_of_month_grid_item, weekList);
	    gridView.setAdapter(weekGridAdapter);
	    
	    if(!readOnly){
	        // Receives the grid's adapter and list, the week flag, the activity and the selection
	        // grid.
	        gridView.setOnItemClickListener(new DateGridItemClickListener(weekGridAdapter, weekList, isWeek, activity, month_of_year_grid_1)); 
	    }
	}

    public static void showEditableDayDialog(BaseActivity activity, int layoutRes, String title, String subTitle, String selectedValue) {
        showDayGridDialogWithFlag(activity, layoutRes, title, subTitle, selectedValue, false);
    }

    public static void showEditableDayDialog(BaseActivity activity, int layoutRes, String title, String subTitle, String selectedValue, boolean isWeek) {
        showRecurringDayDialog(activity, layoutRes, title, subTitle, selectedValue, false, isWeek);
    }

    /**
     * Positions are raw indexes with no range check, and the triple-wheel dialog must have been
     * shown first.
     */
    public static void setWheelPositions(int pos1, int pos2, int pos3) {
        yearWheel.setCurrentItem(pos1);
        monthWheel.setCurrentItem(pos2);
        dayWheel.setCurrentItem(pos3);
    }

    public static void clearSingleWheel() {
        singleWheel = null;
    }

    /**
     * buildResultMap uses this to skip code lookup; trustOptions is not part of the check.
     */
    public static boolean isOptionsMissing() {
        return serch1Options == null || serch2Options == null || serch3Options == null;
    }

    public static void clearSearch1Options() {
        serch1Options = null;
    }

    public static void clearSearch2Options() {
        serch2Options = null;
    }

    /**
     * Empty labels become "暂无数据", so the result can be passed back to showButtonPanel as five
     * non-empty texts.
     */
    public static String[] getButtonTexts() {
        String[] result = new String[5];
        for (int i = 0; i < result.length; i++) {
            String text = buttons[i].getText().toString();
            if (TextUtils.isEmpty(text)) {
                text = "暂无数据";
            }
            result[i] = text;
        }
        return result;
    }

    /**
     * An empty selection yields the "点击选择日期" placeholder, which showRecurringDayDialog treats as
     * nothing selected. Week mode is detected from the first entry containing "周". Monthly entries
     * drop "日" except the last, so "3日" and "15日" give "每月3、15日", while weekly ones give
     * "每周周一、周三".
     */
    public static String formatSelectedDays() {
        int size = selectedDates.size();
        StringBuffer buttonText = new StringBuffer();
        boolean isWeek = false;
        if (size == 0) {
            buttonText.append("点击选择日期");
            isWeek = true;
        } else {
            isWeek = selectedDates.get(0).getButtonText().contains("周");
            if (isWeek) {
                buttonText.append("每周");
            } else {
                buttonText.append("每月");
            }
        }
        for (int i = 0; i < size; i++) {
            String text = selectedDates.get(i).getButtonText().toString();
            if (i != size - 1) {
                if (!isWeek) {
                    text = text.replaceAll("日", "");
                }
                buttonText.append(text + "、");
            } else {
                buttonText.append(text);
            }
        }

        return buttonText.toString();
    }

    /**
     * Turns monthly display text into a comma list: "每月3、15日" becomes "3,15".
     */
    public static String cleanDateText(String buttonText) {
        return buttonText.replaceAll("、", ",").replaceAll("每月", "").replace("日", "");
    }

    /**
     * 星期对应的值或者日期对应的值
     */
    public static String getSelectedDayValues() {
        int size = selectedDates.size();
        StringBuffer buttonText = new StringBuffer();
        for (int i = 0; i < size; i++) {
            int val = selectedDates.get(i).getValue();
            if (selectedDates.get(0).getButtonText().contains("周")) {// 周定
                buttonText.append(val + 2);
            } else {
                buttonText.append(val + 1);
            }
            if(i != size-1){
                buttonText.append(",");
            }
        }
        return buttonText.toString();
    }
}
