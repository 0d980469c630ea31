/*
 * Lists an account's records by date range and fund, with paging. Three tabs set preset ranges. A
 * filter popup lets the user pick start and end dates and a fund on wheels shown in a second
 * popup, whose cancel and submit buttons route back into onClick. The filter popup works on
 * startDate, endDate and fundCode, and only an accepted OK copies the dates into startDateText and
 * endDateText. Each tab, page step and accepted filter sets pageIndex and then calls
 * onPageChanged. All handlers rely on the views, current date and account id that initViews sets
 * up.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.DateUtil;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.FundName;
import com.renvinix.myView.OnWheelChangedListener;
import com.renvinix.myView.WheelView;
import com.renvinix.myView.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TransactionDividendActivity extends BaseCurrentBalanceExitActivity{

	
	 public int pageSize=0;

	/**
	 * One-based. The tabs and showFilterWindow reset it to 1, and the paging buttons keep it
	 * between 1 and maxPage.
	 */
	int pageIndex=1;          //页码

	 /**
	  * These are the filter popup's working dates, held as unpadded year-month-day text, which
	  * checkDateRange splits on '-'.
	  */
	 String startDate;//开始日期
	String endDate;//结束日期
	/**
	 * This is the applied range shown in dateRangeView. endDateText starts as today and changes
	 * only when a filter is accepted.
	 */
	String startDateText;
	String endDateText;
	String accountId;
	TextView dateRangeView=null;
	ImageButton prevPageButton=null;
	ImageButton nextPageButton=null;
	/**
	 * Page count held as text and parsed with Integer.valueOf on every next-page tap, so it must
	 * stay numeric. While it is "0", no next page is allowed.
	 */
	String maxPage="0";
	TextView pageNumberView=null;
	TextView totalPageView=null;
	
	Button allTab=null;
	Button sixMonthTab=null;
	Button sinceBirthTab=null;
	ImageView allTabIcon=null;
	ImageView sixMonthTabIcon=null;
	ImageView sinceBirthTabIcon=null;
	
	/**
	 * Number of months passed to dateMonthsAgo for the range start: 1 for the first tab and 6 for
	 * the six-month tab.
	 */
	int dateType=1;

	Button startFilterButton=null;
	Button endFilterButton=null;
	Button fundFilterButton=null;
	ImageView imageView;
	LinearLayout filterLayout;
	FrameLayout fundPickerFrame;
	TextView fundNameView;
	/**
	 * Picks which branch the shared submit button takes: fund selection when true, date selection
	 * when false.
	 */
	boolean pickingFund=false;
	boolean rangeInvalid=false;
	
	//日期选择
	WheelView monthWheel=null;

	 int currentYear ;//当前年，用于设置页面系统年份
    int currentMonth ;
	 int currentDay ;
	/**
	 * monthPicker is the month wheel and indexes monthItems. monthWheel is the day wheel bound to
	 * daPicker and indexes dayItems.
	 */
	WheelView monthPicker=null;
	WheelView yearWheel=null;
	WheelView fundWheel=null;
	
	
	String dayItems[];
	String yearItems[];
	String monthItems[];
	String fundNames[];
	/**
	 * Parallel to fundNames by index, so one wheel position gives both the label and the code.
	 */
	String fundCodes[];
	List<FundName> fundList;
	PopupWindow pickerPopup;
	PopupWindow mainPopup;
	/**
	 * Set while the fund popup is open, so another tap on the fund button opens no second popup.
	 * It is cleared on cancel, on submit and on dismiss.
	 */
	boolean fundPickerShowing=false;
	String fundName="";
	boolean startFilterPicked=false;
	boolean endFilterPicked=false;
	String filterType="0";
	ListView listView;
	WheelAdapter<String> dayAdapter;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * "*" is the code given to the all-funds entry in showFilterPopup, and every reset restores
	 * it.
	 */
	String fundCode="*"; 
	/**
	 * Tells submit whether the picked date goes into startDate or endDate.
	 */
	boolean pickingStartDate;
	DateUtil dateUtils;
	
	/**
	 * Builds pickerPopup from the given layout and wires its cancel, submit and frame3 views to
	 * this activity's onClick. It then fills the popup with either the fund wheel or the date
	 * wheels. The popup must exist before showFundPicker or showDatePicker runs, because both read
	 * their views from it.
	 */
	private void showFilterPopup(int layoutId,String title,boolean choosingFund){
		pickerPopup=JsonUtils.createPopupWindow(this, layoutId, R.style.poppupwindowCancelAndOk);

		Button cancel=(Button)pickerPopup.getContentView().findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		cancel.setText(getString(R.string.cancel));
		Button confirm=(Button)pickerPopup.getContentView().findViewById(R.id.submit);
		confirm.setOnClickListener(this);
		confirm.setText(getString(R.string.ok));
		TextView starttime=(TextView)pickerPopup.getContentView().findViewById(R.id.starttime);
		starttime.setText(title);
		
		fundPickerFrame=(FrameLayout)pickerPopup.getContentView().findViewById(R.id.frame3);
		fundPickerFrame.setOnClickListener(this);
		if (choosingFund){
			// On first use the list is created holding one all-funds entry at index 0 with code
			// "*". Later calls reuse the same list.
			if (fundList==null){
				fundList=new ArrayList<FundName>();
				FundName empty =new FundName();
				empty.setFundname(getString(R.string.allFunds));
				empty.setFundcode("*");
				fundList.add(0,empty);
			}
			showFundPicker(fundList);
		}else{
			showDatePicker(); 
		}
		
	}
	
	/**
	 * 初始化界面中所有组件
	 */
	protected void initViews() {
		setRightButtonBackground(R.drawable.title_home);
		setLeftButtonText(getString(R.string.queriesTitle));
		setLeftButtonBackground(R.drawable.title1);
		leftButton.setTextSize(13);
		listView=(ListView)findViewById(R.id.listview);
		dateRangeView=(TextView)findViewById(R.id.date_range);
		fundNameView=(TextView)findViewById(R.id.fund_name);

		allTab=(Button)findViewById(R.id.all);
		allTab.setOnClickListener(this);
		sixMonthTab=(Button)findViewById(R.id.sixmonth);
		sixMonthTab.setOnClickListener(this);
		sinceBirthTab=(Button)findViewById(R.id.birth);
		sinceBirthTab.setOnClickListener(this);
		

		dateUtils=new DateUtil();
		Calendar ca = Calendar.getInstance();
		currentYear = ca.get(Calendar.YEAR);//获取年份
		// Calendar.MONTH counts from 0, hence the +1. The parts are joined without zero padding,
		// the same form that submit builds and checkDateRange parses.
		currentMonth = ca.get(Calendar.MONTH)+1;//获取月份
		currentDay = ca.get(Calendar.DATE);//获取日
		endDateText=currentYear+"-"+currentMonth+"-"+currentDay;
		// getExtras() must not be null, and the intent is expected to carry an "accountid" extra.
		accountId=getIntent().getExtras().getString("accountid");
		
		//筛选图标不显示
		ImageButton selectImge=(ImageButton)findViewById(R.id.select);
		selectImge.setVisibility(View.GONE);
		prevPageButton=(ImageButton)findViewById(R.id.prevPage);
		prevPageButton.setOnClickListener(this);
 		nextPageButton=(ImageButton)findViewById(R.id.nextPage);
		nextPageButton.setOnClickListener(this);
		
		pageNumberView=(TextView)findViewById(R.id.page);
		 totalPageView=(TextView)findViewById(R.id.total_page);
		 dateType=1;
		 // The first tab's range is in effect at startup, so the start text comes from dateType 1.
		 startDateText=dateUtils.dateMonthsAgo(dateType);
		dateRangeView.setText(startDateText+"至"+endDateText);
		 Button filter=(Button)findViewById(R.id.filter);
		 filter.setOnClickListener(this);
		 
		 prefs =getSharedPreferences("magusAMCSharedPreferences", MODE_PRIVATE);
		 prefsEditor=prefs.edit();
		 // Icons are matched to tabs by field, not by id. allTabIcon is the view with id birthTip,
		 // and sinceBirthTabIcon is the view with id allTradTip.
		 allTabIcon=(ImageView)findViewById(R.id.birthTip);
		 sixMonthTabIcon=(ImageView)findViewById(R.id.sixmonthTip);
		 sinceBirthTabIcon=(ImageView)findViewById(R.id.allTradTip);
		 // This marker is shown by setTabIconVisible when an accepted custom filter replaces the
		 // tab ranges.
		 imageView=(ImageView)findViewById(R.id.tradeTip);
		 pageNumberView.setText("第0页");
		 totalPageView.setText("共0页");
		 fundName=getString(R.string.allFunds);
		 fundNameView.setText(fundName);
	}

	/**
	 * 交易信息查询协议
	 */
	public void queryDividends(String methodName) {
		// Reads the account id from the intent again, not from the field. It is appended as a
		// query parameter after the base URL and method name, and the URL is handed with method
		// "POST" to a FundNameQueryTask.
		String accountId=getIntent().getExtras().getString("accountid");
		String url = ServerUrls.mainApiBaseUrl + methodName + "?accountid="
				+ accountId;
		new FundNameQueryTask(this,this, "POST",
				false, url);
	}
	/**
	 * Called after every tab switch, page step and accepted filter, with the one-based page to
	 * show.
	 */
	protected void onPageChanged(int pageIndex) {
		
	}

	/**
	 * 设置第一个tab的选中状态
	 */
	public void setAllTabSelected(boolean selected) {
		// A selected tab gets the highlighted background, red text and a visible icon. An
		// unselected tab gets the normal background, black text and an INVISIBLE icon, which still
		// takes up its space.
		allTab.setBackgroundResource(selected?R.drawable.tab_1_h:R.drawable.tab_1_nor);
		allTab.setTextColor(selected?Color.RED:Color.BLACK);
		allTabIcon.setVisibility(selected?View.VISIBLE:View.INVISIBLE);
	}
	
	/**
	 * 设置第二个tab的选中状态
	 */
	public void setSixMonthTabSelected(boolean selected){
		sixMonthTab.setBackgroundResource(selected?R.drawable.tab_2_h:R.drawable.tab_2_nor);
		sixMonthTab.setTextColor(selected?Color.RED:Color.BLACK);
		sixMonthTabIcon.setVisibility(selected?View.VISIBLE:View.INVISIBLE);
	}
	
	/**
	 * 设置第三个tab的选中状态
	 */
	public void setSinceBirthTabSelected(boolean selected){
		sinceBirthTab.setBackgroundResource(selected?R.drawable.tab_3_h:R.drawable.tab_3_nor);
		sinceBirthTab.setTextColor(selected?Color.RED:Color.BLACK);
		sinceBirthTabIcon.setVisibility(selected?View.VISIBLE:View.INVISIBLE);
	}
	
	/**
	 * 设置图标是否显示
	 */
	public void setTabIconVisible(boolean visible){
		imageView.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
	}
	/**
	 * Opens the filter popup with defaults: the fund is reset to all, the page to 1, the start
	 * date to one year before today and the end date to today. The popup is full width, focusable
	 * and shown at the top. Its buttons and the filterType row route back to onClick.
	 */
	public void showFilterWindow(){
		fundCode="*"; //重置筛选条件
		pageIndex=1;
		final View view=View.inflate(this, R.layout.trade_filter_submenu, null);
        Button reset=(Button)view.findViewById(R.id.trade_filter_submenu_reset);
        reset.setTextSize(13);
        reset.setOnClickListener(this);
        startFilterButton=(Button)view.findViewById(R.id.filterStartTime);
        startFilterButton.setOnClickListener(this);
        endFilterButton=(Button)view.findViewById(R.id.filterEndTime);
        endFilterButton.setOnClickListener(this);
        fundFilterButton=(Button)view.findViewById(R.id.fundName);
        fundFilterButton.setOnClickListener(this);
        fundName=getString(R.string.allFunds);
        fundNameView.setText(fundName);
        Button ok=(Button)view.findViewById(R.id.filterOk);
        ok.setOnClickListener(this);
        Button cancel=(Button)view.findViewById(R.id.filterCancel);
        cancel.setOnClickListener(this);
        
        TextView type=(TextView)view.findViewById(R.id.starttime);
        String currentDate=(currentYear+"-"+currentMonth+"-"+currentDay);
        // Only the year is decreased, so the default range covers exactly one year back to the
        // same month and day.
        String startDateThisYear=(currentYear-1)+"-"+currentMonth+"-"+currentDay;
        startDate=startDateThisYear;
        endDate=currentDate;
        startFilterButton.setText(startDateThisYear);
        endFilterButton.setText(currentDate);
        // filterType "0" labels the row as active, and any other value labels it as merchant.
        if (filterType.equals("0")){
        	type.setText(getString(R.string.active));
        }else{
        	type.setText(getString(R.string.merchant));
        }
        filterLayout=(LinearLayout)view.findViewById(R.id.filterType);
        filterLayout.setOnClickListener(this);
        
    	mainPopup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
    	mainPopup.setBackgroundDrawable(new BitmapDrawable()); // 控件失去焦点时消失
    	mainPopup.showAtLocation(view,Gravity.TOP,0,0);
	}
	/**
	 * Copies names and codes into parallel arrays so that one wheel index selects both, then shows
	 * the picker centered and binds the wheel to the names. Turning the wheel updates fundName and
	 * fundCode at once. Tapping the root view dismisses the popup, and any dismissal clears
	 * fundPickerShowing.
	 */
	private void showFundPicker(List<FundName> fundList){
		
		fundNames=new String[fundList.size()];
		fundCodes=new String[fundList.size()];
		for (int i=0;i<fundList.size();i++){
			fundNames[i]=fundList.get(i).getFundname();
			fundCodes[i]=fundList.get(i).getFundcode();
		}
		pickerPopup.showAtLocation(pickerPopup.getContentView(), Gravity.CENTER, 0, 0);
		fundWheel =(WheelView)pickerPopup.getContentView().findViewById(R.id.fundWheel);
		
		 WheelAdapter fundAdapter=new WheelAdapter(this,fundNames);
		 fundWheel.setAdapter(fundAdapter);
		 OnWheelChangedListener fundListener= new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
				fundName=fundNames[newIndex];
				fundCode=fundCodes[newIndex];
			}
		};
		 
		 
		 
		 fundWheel.addChangingListener(fundListener);
		pickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				fundPickerShowing = false;
			}
		});
		pickerPopup.getContentView().findViewById(R.id.fundPickerRoot).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pickerPopup.dismiss();
			}
		});
	}
	
	/**
	 * Returns one label per day, "1日" to "n日", for the month selected on the two wheels. The year
	 * is the first four characters of its label, and DateUtil.daysInMonth supplies n. A 30-day
	 * month, for example, gives 30 labels.
	 */
	final String[] buildDayItems(WheelView yearWLL,WheelView monthWll,String[] yearItems,String[] monthItems){
		DateUtil dayUtil=new DateUtil();
		String year=yearItems[yearWLL.getCurrentItem()].substring(0, 4);
		String monthItem=monthItems[monthWll.getCurrentItem()];
		// 去掉末尾的“月”字，两位数月份也能正确解析
		String month=monthItem.substring(0, monthItem.length()-1);
		int max=dayUtil.daysInMonth(Integer.valueOf(year),  Integer.valueOf(month));
		String[] dayViews=new String[max];
		for(int i=0;i<max;i++){
			dayViews[i]=(i+1)+"日";
		}
		return dayViews;
	}
	
	/**
	 * Sets rangeInvalid when the start date falls after the end date, comparing year, then month,
	 * then day as integers; equal dates count as valid. Both strings need three '-'-separated
	 * numeric parts, or parsing throws. Example: a start month of 11 and an end month of 2 in the
	 * same year gives true.
	 */
	private void checkDateRange(){
		String[] startDateStrings= startDate.split("-");
		String[] endDateStrings= endDate.split("-");
		
		int startYear=Integer.valueOf(startDateStrings[0]);
		int endYear=Integer.valueOf(endDateStrings[0]);
		
		int startMonth=Integer.valueOf(startDateStrings[1]);
		int endMonth=Integer.valueOf(endDateStrings[1]);
		
		int startDay=Integer.valueOf(startDateStrings[2]);
		int endDay=Integer.valueOf(endDateStrings[2]);
		if (startYear<endYear){
			rangeInvalid=false;
		}else{
			if (startYear==endYear){
				if (startMonth<endMonth){
					rangeInvalid=false;
				}else{
					if (startMonth==endMonth){
						if (startDay<=endDay){
							rangeInvalid=false;
						}else{
							rangeInvalid=true;
						}
					}else{
						rangeInvalid=true;
					}
				}
			}else{
					rangeInvalid=true;
			}
		}
		
		
	}
	
	/**
	 * Fills the year, month and day wheels in pickerPopup and positions them on today. Years run
	 * from 1970 through currentYear inclusive, so the last index is the current year. The do-while
	 * always adds at least 1970.
	 */
	private void showDatePicker(){
		 
		List<Integer> years=new ArrayList<Integer>();
		final int initialYear=1970;
		pickerPopup.showAtLocation(pickerPopup.getContentView(), Gravity.CENTER, 0, 0);
		yearWheel=(WheelView)pickerPopup.getContentView().findViewById(R.id.yearWheel);
		
		int i=initialYear;
		 do{
			 years.add(i);
			 i=i+1;

		}while(i<=currentYear);
		
		 yearItems =new String[years.size()];
		for(int j=0;j<years.size();j++){
			yearItems[j]=years.get(j)+"年";
		}
		
		 WheelAdapter yearAdapter=new WheelAdapter(this,yearItems);
		 yearWheel.setAdapter(yearAdapter);
		 yearWheel.setCurrentItem(yearItems.length-1);
		 monthItems =  new String[]{"1月","2月","3月","4月","5月","6月","7月","8月","9月","10月","11月","12月"};
		 monthPicker=(WheelView)pickerPopup.getContentView().findViewById(R.id.monthPicker);
		 WheelAdapter monthPickerAdapter=new WheelAdapter(this,monthItems);
		 // Finds the index whose label equals currentMonth plus "月". Index 0 is kept if no label
		 // matches.
		 int targetIndex=0;
		 for(int k=0;k<monthItems.length;k++){
			 if ((currentMonth+"月").equals(monthItems[k])){
				 targetIndex=k;
			 }
		 }
		 monthPicker.setAdapter(monthPickerAdapter);
		 monthPicker.setCurrentItem(targetIndex);
		 // Day labels depend on the year and month positions just set, so they must be built after
		 // both setCurrentItem calls. Today's day always fits today's month, so currentDay-1 is a
		 // valid index.
		 dayItems=buildDayItems(yearWheel,monthPicker,yearItems,monthItems);
		 monthWheel=(WheelView)pickerPopup.getContentView().findViewById(R.id.daPicker);
		 dayAdapter=new WheelAdapter<>(this,dayItems);
		 monthWheel.setAdapter(dayAdapter);
		 monthWheel.setCurrentItem(currentDay-1);
		 
		 // Changing the year or the month rebuilds the day labels in place through
		 // dayAdapter.setItems, so the day count always follows the selected month and year.
		 OnWheelChangedListener yearChangeListener= new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
				dayItems=buildDayItems(yearWheel,monthPicker,yearItems,monthItems);
				dayAdapter.setItems(dayItems);		
			}
		};
		OnWheelChangedListener monthChangedListener= new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
					dayItems=buildDayItems(yearWheel,monthPicker,yearItems,monthItems);
				dayAdapter.setItems(dayItems);					

			}
		};
		yearWheel.addChangingListener(yearChangeListener);
		monthPicker.addChangingListener(monthChangedListener);
		 OnWheelChangedListener dateListener= new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
			}
		};
		monthWheel.addChangingListener(dateListener);
		 // Tapping the root view dismisses the popup without changing startDate or endDate.
		 pickerPopup.getContentView().findViewById(R.id.datePickerRoot).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pickerPopup.dismiss();
					

				}
			});
	}
	
	/**
	 * Handles every click this activity registers: the tabs, paging, the filter popup and the
	 * picker popup. super.onClick receives every click first.
	 */
	@Override
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()) {
		// Each tab resets the fund filter and the page, selects itself, hides the custom-filter
		// icon, sets a new range start and requests page 1.
		case R.id.all:{
			fundCode="*"; //重置筛选条件
			setAllTabSelected(true);
			setSixMonthTabSelected(false);
			setSinceBirthTabSelected(false);
			setTabIconVisible(false);
			dateType=1;

			pageIndex=1;
			startDateText=dateUtils.dateMonthsAgo(dateType);
			dateRangeView.setText(startDateText+"至"+endDateText);
			onPageChanged(pageIndex);
			 fundName=getString(R.string.allFunds);
		     fundNameView.setText(fundName);
			break;
		}
		case R.id.sixmonth:{
			fundCode="*"; //重置筛选条件
			setAllTabSelected(false);
			setSixMonthTabSelected(true);
			setSinceBirthTabSelected(false);
			setTabIconVisible(false);
			dateType=6;
			pageIndex=1;
			startDateText=dateUtils.dateMonthsAgo(dateType);
			dateRangeView.setText(startDateText+"至"+endDateText);
			onPageChanged(pageIndex);
			 fundName=getString(R.string.allFunds);
		     fundNameView.setText(fundName);
			break;
		}

		case R.id.birth:{
			fundCode="*"; //重置筛选条件
			setAllTabSelected(false);
			setSixMonthTabSelected(false);
			setSinceBirthTabSelected(true);
			setTabIconVisible(false);
			// Uses a fixed earliest start date. The range label shows the since_birth text instead
			// of the dates.
			startDateText="1970-01-01";
			pageIndex=1;
			dateRangeView.setText(getString(R.string.since_birth));
			onPageChanged(pageIndex);
			 fundName=getString(R.string.allFunds);
		     fundNameView.setText(fundName);
			break;
		}
		case R.id.filterType:{
			startFilterPicked=true;
			break;
		}
		case R.id.fundName:{
			// Opens only when the fund picker is not already showing. pickingFund is set so that
			// the following submit reads the fund wheel.
			if (!fundPickerShowing){
				showFilterPopup(R.layout.fund_picker_popup,getString(R.string.fundPickerTitle),true);
				pickingFund=true;
				fundPickerShowing=true;
			}
			break;
		}
		case R.id.frame3:{
			endFilterPicked=true;
			break;
		}

		case R.id.prevPage:{
			// Page 1 is the lowest page. Going back from it shows a toast and leaves pageIndex
			// unchanged.
			if (pageIndex<2)
				{Toast.makeText(this, getString(R.string.min_page), Toast.LENGTH_SHORT).show();
				break;}
			pageIndex=pageIndex-1;
			onPageChanged(pageIndex);
			break;
		}
		case R.id.nextPage:{
			// Blocks the step once pageIndex is at least maxPage. With maxPage "3", page 3 gives
			// 3>2 and shows the toast, while page 2 moves on to 3. With "0", every step is
			// blocked.
			if (pageIndex>Integer.valueOf(maxPage)-1)
				{Toast.makeText(this, getString(R.string.max_page), Toast.LENGTH_SHORT).show();
				break;}
			pageIndex=pageIndex+1;
			onPageChanged(pageIndex);
			break;
		}
		case  R.id.cancel:{
			pickerPopup.dismiss();
			fundPickerShowing=false;
			break;
		}
		// Closes the picker first and then reads the wheel positions, which stay readable after
		// dismissal.
		case R.id.submit:{
			pickerPopup.dismiss();
			fundPickerShowing=false;
			if (pickingFund){
				String item=fundNames[fundWheel.getCurrentItem()];
				String code=fundCodes[fundWheel.getCurrentItem()];
				if (item!=null){
					fundName=item;
					// Names longer than 10 characters are cut to their first 10 plus ".." for the
					// button label. fundCode takes the matching code as is.
					if (fundName.length()>10)
					fundName=fundName.substring(0, 10)+"..";
					fundFilterButton.setText(fundName);
					fundCode=code;
				}
				break;
			}
			// Date path: the labels come from the year wheel, the month wheel and the day wheel
			// held in monthWheel.
			String yearStr=yearItems[yearWheel.getCurrentItem()];
			String monthStr=monthItems[monthPicker.getCurrentItem()];
			String dayStr=dayItems[monthWheel.getCurrentItem()];
			if (yearStr==null||monthStr==null||dayStr==null)
				break;
		
			// Drops the one-character suffix, so "12月" (length 3) gives "12" and "5月" gives "5".
			// Day labels are cut the same way, keeping the result unpadded like the dates from
			// initViews.
			if (monthStr.length()==3){
				monthStr=monthStr.substring(0, 2);
			}else{
				monthStr=monthStr.substring(0, 1);
			}
			if (dayStr.length()==3){
				dayStr=dayStr.substring(0, 2);
			}else{
				dayStr=dayStr.substring(0, 1);
			}
			
			// pickingStartDate, which was set when the date popup was opened, decides whether the
			// start date or the end date is updated.
			if (pickingStartDate){
				startDate=yearStr.substring(0, 4)+"-"+monthStr+"-"+dayStr;
				startFilterButton.setText(startDate);
			}else{
				endDate=yearStr.substring(0, 4)+"-"+monthStr+"-"+dayStr;
				endFilterButton.setText(endDate);
			}
			
			break;
		}
		case R.id.filterStartTime:{

			// pickingFund false sends the next submit down the date path, and pickingStartDate
			// sends the picked date to startDate.
			showFilterPopup(R.layout.date_picker_popup,getString(R.string.selectDate),false);
			pickingStartDate=true;
			pickingFund=false;
			break;
		}
		case R.id.filterEndTime:{
			showFilterPopup(R.layout.date_picker_popup,getString(R.string.selectDate),false);
			pickingStartDate=false;
			pickingFund=false;
			break;
		}
		
		case R.id.filterCancel:{
			mainPopup.dismiss();
			break;
		}
		// An invalid range shows dateTips and leaves the filter popup open for correction.
		// Otherwise the popup's dates become the displayed range and all tabs are deselected. The
		// custom-filter icon is shown, and onPageChanged receives pageIndex, which
		// showFilterWindow set to 1.
		case R.id.filterOk:{
			checkDateRange();
			if (rangeInvalid){
				DialogUtil.showTitledMessage(this, getString(R.string.title), getString(R.string.dateTips));
			}else{
				startDateText=startDate;
				endDateText=endDate;
				mainPopup.dismiss();
				dateRangeView.setText(startDateText+"至"+endDateText);
				fundNameView.setText(fundName);
				setAllTabSelected(false);
				setSixMonthTabSelected(false);
				setSinceBirthTabSelected(false);
				setTabIconVisible(true);
				onPageChanged(pageIndex);
			}
			break;
		}
		}
	}
	
	
	
}
