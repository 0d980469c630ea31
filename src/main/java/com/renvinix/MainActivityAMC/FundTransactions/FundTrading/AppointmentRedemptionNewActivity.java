/*
 * Screen for booking a planned fund redemption. onCreate binds the form and posts a request for
 * the account's redeemable funds. The user then picks a fund, a trust channel, a return account
 * and a date from a calendar popup covering about thirty days from a start day, and
 * submitAppointment posts the plan with the entered share amount. All pickers report back through
 * the one onClick handler, where selectorType records which picker is open so the OK button
 * applies the chosen index to the right field. Choosing a fund cascades through fillFundInfo and
 * fillReturnAccount, which reset the channel and account to their first entries.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.domain.AppointmentRedemptionNewInfobj;
import com.renvinix.domain.AppointmentRedemptionNewTrustChannel;
import com.renvinix.domain.ReturnAccountsBankBean;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DateUtil;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class AppointmentRedemptionNewActivity extends FundTradingBaseActivity {
	
	public static String TAG=AppointmentRedemptionNewActivity.class.getSimpleName();
	Button fundButton;
	Button trustChannelButton;
	Button dateButton;
	Button fillButton ;
	Button accountButton;
	Button submitButton;
	TextView shareClassText,availableVolumeText;
	EditText amountEdit;
	
	ArrayList<AppointmentRedemptionNewInfobj> infoList;
	ArrayList<AppointmentRedemptionNewTrustChannel> trustChannels;
	ArrayList<ReturnAccountsBankBean> returnAccounts=null;
	String[] fundNames,trustChannelNames,spareNames;
	String fundCode;
	String trustChannelId;
	
	/**
	 * Which picker is open: "0" fund, "1" trust channel, "2" calendar, "3" return account; it is
	 * set when a picker opens and read by the shared OK case.
	 */
	String selectorType="0";
	/**
	 * Sent with the plan; submitAppointment always sets it to "1" before building the request.
	 */
	String largeRedeemType="0";
	String[] spareList, spareArray;
	
	ViewFlipper calendarFlipper=null;
	private PopupWindow calendarPopup;
	/**
	 * Month (1 to 12) and year of the calendar page on screen; the month buttons step them, and
	 * day taps use them to build selectedDate.
	 */
	private int calendarMonth;
	private int calendarYear;
	private TextView monthLabel;
	/**
	 * Day button currently highlighted, so that the next tap can restore its normal look.
	 */
	private Button selectedDayButton=null;
	/**
	 * Chosen day as yyyy-MM-dd, copied to dateButton when the calendar's OK is pressed.
	 */
	private String selectedDate="";
	String amount;
	String tradeDate;
	String dateText;
	/**
	 * Return account id sent with the plan; it is updated whenever an account is chosen, either
	 * directly or through fillReturnAccount.
	 */
	private String currentAccountId="";
	
	/**
	 * Binds the form's views with this activity as click listener, then starts the fund load, so
	 * the views exist before the response fills them.
	 */
	protected void returnToMainActivity() {
		  setTitleRes(R.string.appointment_redemption);
			
		  setTitleResource(R.string.fund_trading);
			
			fundButton =(Button) findViewById(R.id.spinner_fundNameS);
			fundButton.setOnClickListener(this);
			
			trustChannelButton=(Button) findViewById(R.id.spinner_trustAgent);
			trustChannelButton.setOnClickListener(this);
			
			dateButton=(Button) findViewById(R.id.spinner_occurDate);
			dateButton.setOnClickListener(this);
			
			fillButton=(Button) findViewById(R.id.redient_keyinfo_changed_fill);
			fillButton.setOnClickListener(this);
			
			accountButton=(Button) findViewById(R.id.spinner_returnAccounts);
			accountButton.setOnClickListener(this);
			
			shareClassText=(TextView) findViewById(R.id.shareClass);
			availableVolumeText=(TextView) findViewById(R.id.availableVolume);
			amountEdit=(EditText) findViewById(R.id.editTextShare);
			
			submitButton=(Button) findViewById(R.id.redientcommit);
			submitButton.setOnClickListener(this);
			
			loadFundInfo();
	}
	
	/**
	 * Posts the trade account number to the forms URL; the task gets this activity as both context
	 * and handler.
	 */
	private void loadFundInfo(){
		String urlSubmit = FundTradeUrls.getFormsUrl +
				"tradeAccountNo=" +UserSession.tradeAccountNo;
		new AppointmentRedemptionNewTask(this, this, "POST", urlSubmit);
	}
	
	/**
	 * Reads the share amount and the date button's text, checks the amount and the channel, then
	 * posts the plan; each failed check shows a message and sends nothing.
	 */
	private void submitAppointment(){
		amount=amountEdit.getText().toString();
		// Thousands separators are removed, so "1,000.50" is validated and sent as "1000.50".
		amount=amount.replaceAll(",", "");
		tradeDate=dateButton.getText().toString();
		largeRedeemType="1";
		
		if(amount.equals("")){
		DialogUtil.showMessageDialog(this,"预约赎回份额不能为空。"); 
		
		}else{
			// A true result from validateAmount stops the submission here.
			if(validateAmount(amount, "预约赎回份额"))
				return;
			else
			{
				if(TextUtils.isEmpty(trustChannelButton.getText().toString())){
					DialogUtil.showMessageDialog(this,"请选择托款渠道。"); 
				}else{
					// Parameters are appended unencoded, with the date button's text sent as
					// tradedate.
					String urlSubmit = FundTradeUrls.createPlanRedeemUrl +
							"tradeAccountNo=" +UserSession.tradeAccountNo+"&fundCode="+fundCode+"&trustChannelId="+trustChannelId+
							"&amount="+amount +"&largeRedeemType="+largeRedeemType+"&tradedate="+tradeDate+
							"&currentAccountId="+currentAccountId;
					
					new PlanRedeemTask(this, this, "POST", urlSubmit);
				}
			 
			}
		}
		
	}
	
	/**
	 * Applies the fund at the chosen index. It shows the fund's name and share class, selects its
	 * first trust channel with that channel's available volume, rebuilds the channel names for the
	 * channel picker and selects that channel's first return account.
	 */
	void fillFundInfo(int index){
		
		AppointmentRedemptionNewInfobj fundInfobj=infoList.get(index);
		fundCode=fundInfobj.getFundCode();
		trustChannels=fundInfobj.getTrustChannel();
		fundButton.setText(fundInfobj.getFundName());
		shareClassText.setText(fundInfobj.getShareClassName());
		trustChannels=fundInfobj.getTrustChannel();
		
		// The fund must have at least one trust channel; an empty list throws
		// IndexOutOfBoundsException here.
		AppointmentRedemptionNewTrustChannel trustChannel = trustChannels.get(0);
		trustChannelButton.setText(trustChannel.getTrustChannelName());
		trustChannelId = trustChannel.getTrustChannelId();
		availableVolumeText.setText(trustChannel.getAvailableVolume());
		
		trustChannelNames = new String[trustChannels.size()];
		for (int i = 0; i < trustChannelNames.length; i++) {
			trustChannelNames[i] = trustChannels.get(i).getTrustChannelName();
		}
		fillReturnAccount(0);
	}
	
	/**
	 * Takes the return accounts of the channel at the given index and selects the first one; an
	 * empty account list throws IndexOutOfBoundsException.
	 */
	private void fillReturnAccount(int trustChannelInfo)
	{
		returnAccounts=trustChannels.get(trustChannelInfo).getReturnAccounts();
		ReturnAccountsBankBean returnAccountsInfo1 = returnAccounts.get(0);
		accountButton.setText(returnAccountsInfo1.toString());
		this.currentAccountId=returnAccountsInfo1.getCurrentAccountId();
	}
	
	/**
	 * Parses a yyyy-MM-dd string; null or empty input gives null.
	 */
	Calendar parseDate(String date){
		if(TextUtils.isEmpty(date)){
			return null;
		}
		SimpleDateFormat formart=new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar=Calendar.getInstance();
		// A string that fails to parse is only logged, so the caller still gets a Calendar holding
		// the current time.
		try {
			calendar.setTime(formart.parse(date));
		} catch (ParseException e) {
			JsonUtils.logException(e);
		}
		return calendar;
		
	}
	
	/**
	 * Builds one flipper page per month in the thirty-day window starting at dateText's day,
	 * enables only the days inside the window, then shows the popup with the start day
	 * preselected.
	 */
	private void showCalendar() {
		Calendar calendar=parseDate(dateText);
		// Clearing calendarPopup makes the next date tap create the popup and build it again.
		if(calendar==null){
			DialogUtil.showMessageDialog(this,"时间格式不正确。"); 
			calendarPopup=null;
			return;
		}
		int year=calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
		int month=calendar.get(Calendar.MONTH)+1;
		int day=calendar.get(Calendar.DAY_OF_MONTH);
		calendarMonth = month;
		calendarYear=year;
		DateUtil dateUtil=new DateUtil();
		int dayOfMonth=dateUtil.daysInMonth(year, month);
		
		// Three month rows, each first created empty; rows 0 and 1 are replaced below, and row 2
		// only in the February case.
		int[] layout=new int[]{3,0};
		Integer[][] flipData=(Integer[][]) Array.newInstance(Integer.class, layout);
		// Days left in this month counting the start day, and the rest of the thirty-day window;
		// on day 20 of a 31-day month, day1 is 12 and day2 is 18.
		int day1= dayOfMonth-day+1;
		int day2=Math.max(0, 30-day1);
		flipData[0]=new Integer[day1];
		flipData[1]=new Integer[day2];
		
		Integer[] months={month};
		Integer[] years={year};
		// Days up to the month end fill row 0 in order, and later ones fill row 1 from the back.
		// With the numbers above, i=12 writes row1[17]=18 and i=29 writes row1[0]=1, leaving row 1
		// as days 1 to 18 of the next month.
		for (int i = 0; i < 30; i++) {
			int d=day+i;
			if(d>dayOfMonth){
				flipData[1][29-i]=(30-i);
				
			}else{
				flipData[0][i]=d;
			}
		}
		// A non-empty second row adds the next month, rolling over to January of the next year
		// after December.
		if(flipData[1].length>0){
			int nextMonth=month+1;
			if(nextMonth>12){
				years=new Integer[]{year,year+1};
				months=new Integer[]{month,nextMonth-12};
			}else{
				months=new Integer[]{month,nextMonth};
			}
			
		}
		//二月份的特殊性
		int febMonthDays=dateUtil.daysInMonth(year, 2);
		// On January 31 with a 28-day February, row 1 would hold 29 days. It is cut to 28, and
		// March is added with only its first day in row 2.
		if(febMonthDays==28&&day==31&&month==1){
			months=new Integer[]{1,2,3};
			flipData[2]=new Integer[]{1};
			flipData[1]=(Integer[]) DatePickerDialogs.copyArrayOfLength(flipData[1], day2-1);
		}
		
		// The popup's navigation, cancel and OK buttons all go to this activity's onClick.
		View view=calendarPopup.getContentView();
		View nextButton=view.findViewById(R.id.nextMonth);
		nextButton.setOnClickListener(this);
		View previousButton=view.findViewById(R.id.lastMonth);
		previousButton.setOnClickListener(this);
		
		View cancel=view.findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		View ok=view.findViewById(R.id.ok);
		ok.setOnClickListener(this);
		
		calendarFlipper=(ViewFlipper) view.findViewById(R.id.calendar);
		monthLabel=(TextView) view.findViewById(R.id.monthLabel);
		
		
		
		LinearLayout layoutTemp=null;
		// One vertical page per month is added to the flipper; the day counts use years[0] for
		// every page.
		for  (int i = 0; i < months.length; i++) 
		{
			int each=dateUtil.daysInMonth(years[0], months[i]);
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			calendarFlipper.addView(linearLayout);
			// Each page is a 5-by-7 grid; cells past the month's length show no text and stay
			// disabled.
			for (int j = 0; j < 5*7; j++) {
				int d=j+1;
				// First enabled day of this row: the start day on the first page, 1 on later
				// pages.
				int start=flipData[i][0];
				Button button = new Button(this);
				// Every day button shares the id 5, which onClick handles as a day tap.
				button.setId(5);
				if(d>=start&&d<=each){
					button.setTextColor(Color.BLACK);
					button.setOnClickListener(this);
				}else{
					button.setTextColor(0xff999999);
					button.setOnClickListener(null);
				}
				// On later pages, days beyond the row's length fall outside the window and are
				// disabled.
				if(i>0){
					if(d>flipData[i].length){
						button.setTextColor(0xff999999);
						button.setOnClickListener(null);
					}
				}
				if(d>each){
					button.setText("");
				}else{
					button.setText(""+d);
				}
				
				button.setBackgroundResource(R.drawable.selector_without);
				
				// Calling onClick on the start day's button selects it, so selectedDate has a
				// value before any tap.
				if(i==0&&j==start-1){
					onClick(button);
				}
				RadioGroup.LayoutParams little=new RadioGroup.LayoutParams(this, null);
				little.weight=1.0F;
				button.setLayoutParams(little);
				// A new horizontal row starts at every seventh cell.
				if(j%7==0){
					layoutTemp=new LinearLayout(this);
					layoutTemp.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout.addView(layoutTemp);
				}
				
				layoutTemp.addView(button);
			
			}
		}
		calendarPopup.showAtLocation(calendarPopup.getContentView(), Gravity.CENTER, 0, 0);
		monthLabel.setText(year+"年"+month+"月");
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.spinner_fundNameS:
			selectorType=0+"";
			// The fund picker opens only once the fund button shows a name.
			String data = fundButton.getText().toString();
			if(!TextUtils.isEmpty(data))
				DatePickerDialogs.showWheelDialog(this,R.layout.title,fundNames,getString(R.string.appointment_redemption_infoList_select_fundName));	
			break;
			
		case R.id.spinner_trustAgent:
			selectorType=1+"";
			data = trustChannelButton.getText().toString();
			if(!TextUtils.isEmpty(data))
				DatePickerDialogs.showWheelDialog(this,R.layout.title,trustChannelNames,getString(R.string.appointment_redemption_infoList_select_channel));
			break;
		// Copies the available volume, without commas, into the amount field.
		case R.id.redient_keyinfo_changed_fill:
			String availableVolumeTextContent = availableVolumeText.getText().toString();
			availableVolumeTextContent = availableVolumeTextContent.replaceAll(",", "");
			amountEdit.setText(availableVolumeTextContent);
			break;
		case R.id.spinner_occurDate:
			selectorType=2+"";
			// The popup is built once; later taps reshow it with its pages and selection kept.
			if(calendarPopup==null){
				calendarPopup = JsonUtils.createPopupWindow(this,R.layout.calendar,R.style.AppBaseTheme);
				showCalendar();
			}else{
				calendarPopup.showAtLocation(calendarPopup.getContentView(), Gravity.CENTER, 0, 0);
			}
			
			break;
			
			
			
			case R.id.spinner_returnAccounts:
				selectorType=3+"";
				String curAccount = accountButton.getText().toString();
				// Account names are rebuilt from returnAccounts on each tap, so they match the
				// channel currently chosen.
				if(!TextUtils.isEmpty(curAccount) && returnAccounts != null){
					String[] spareNames;
					spareNames = new String[returnAccounts.size()];
					for (int i = 0; i < spareNames.length; i++) {
						spareNames[i] = returnAccounts.get(i).toString();
					}
					DatePickerDialogs.showWheelDialog(this,R.layout.title,spareNames,getString(R.string.fund_redeem_recive_account));
				}
				break;	
			
			case R.id.redientcommit:
				// The loading state starts before the checks in submitAppointment run.
				runWithLoading(v);
				submitAppointment();
				break;
				
			case R.id.logout:
				showLogoutConfirmDialog(this);
				break;
				
				
			case R.id.cancel:
			case R.id.tv_cancel:
				// Closes whichever picker is open, whether a wheel dialog or the calendar popup.
				DatePickerDialogs.dismissDialogs();
				if(calendarPopup!=null){
					calendarPopup.dismiss();
				}
				break;
				
				
			// Shared OK for the wheel dialogs and the calendar; selectorType decides which field
			// takes the result.
			case R.id.ok:
			case R.id.dialog_journal_view_pop_done_btn:
			DatePickerDialogs.dismissDialogs();
			if(selectorType.equals("0")){
				fillFundInfo(DatePickerDialogs.getSingleIndex());
			}else if(selectorType.equals("1")){
				// Switching channel updates its id, volume and name, and resets the return account
				// to that channel's first one.
				int temp = DatePickerDialogs.getSingleIndex();
				trustChannelId = trustChannels.get(temp).getTrustChannelId();
				availableVolumeText.setText(trustChannels.get(temp).getAvailableVolume());
				trustChannelButton.setText(trustChannels.get(temp).getTrustChannelName());
				fillReturnAccount(temp);
			}else if(selectorType.equals("2")){
				calendarPopup.dismiss();
				dateButton.setText(selectedDate);
			}else if(selectorType.equals("3")){
				int temp = DatePickerDialogs.getSingleIndex();
				ReturnAccountsBankBean returnAccounts2 = returnAccounts.get(temp);
				accountButton.setText(returnAccounts2.toString());
				currentAccountId = returnAccounts2.getCurrentAccountId();
			}
			
					
				
				break;
				
				
			// Day tap: restores the previously highlighted button, highlights this one and
			// rebuilds selectedDate.
			case 5:
				if(selectedDayButton!=null){
					selectedDayButton.setBackgroundResource(R.drawable.selector_without);
					selectedDayButton.setTextColor(Color.BLACK);
				}
				v.setBackgroundResource(R.drawable.selector_blue);
				Button button=(Button) v;
				button.setTextColor(Color.WHITE);
				selectedDayButton=button;
				String tempDay=button.getText().toString();
				// Day and month are padded to two digits, so day 7 in month 3 gives year-03-07.
				if(tempDay.length()<2){
					tempDay="0"+tempDay;
				}
					String tempMonth=""+calendarMonth;
				
				if(tempMonth.length()<2){
					tempMonth="0"+tempMonth;
				}
				selectedDate=calendarYear+"-"+tempMonth+"-"+tempDay;
				
				break;
			// Steps back one page unless the first page is shown, moving the month back and from
			// January to December of the previous year.
			case R.id.lastMonth:
				
				if(calendarFlipper.getDisplayedChild()!=0){
					calendarFlipper.setInAnimation(this, R.anim.down_in_current);
					calendarFlipper.setOutAnimation(this, R.anim.down_out_next);
					calendarFlipper.showPrevious();
					calendarMonth--;
					if(calendarMonth==0){
						calendarMonth=12;
						calendarYear--;
					}
					monthLabel.setText(calendarYear+"年"+calendarMonth+"月");
					
					// On the first page, the back button shows its disabled image and the next
					// button shows its normal one.
					if(calendarFlipper.getDisplayedChild()==0){
						v.setBackgroundResource(R.drawable.calendar_last_false);
						View nextButton = calendarPopup.getContentView().findViewById(R.id.nextMonth);
						nextButton.setBackgroundResource(R.drawable.selector_next);
					}else{
						v.setBackgroundResource(R.drawable.selector_last);
					}
					
				}
				
				break;
			case R.id.nextMonth:
				// Steps forward unless the last page is shown; a month past 12 becomes January of
				// the next year.
				int count = calendarFlipper.getChildCount();
	
				if(calendarFlipper.getDisplayedChild()!=count-1){
				calendarFlipper.setInAnimation(this, R.anim.down_in_next);
				calendarFlipper.setOutAnimation(this, R.anim.down_out_current);
				calendarFlipper.showNext(); int month=calendarMonth+1;
				calendarMonth++;
				if(month>12){
					calendarMonth=1;
					calendarYear++;
				}
				monthLabel.setText(calendarYear+"年"+calendarMonth+"月");
		
				
					// On the last page, the next button shows its disabled image and the back
					// button shows its normal one.
					if(calendarFlipper.getDisplayedChild()==count-1){
						v.setBackgroundResource(R.drawable.calendar_next_false);
						View nextButton = calendarPopup.getContentView().findViewById(R.id.lastMonth);
						nextButton.setBackgroundResource(R.drawable.selector_last);
					}else{
						v.setBackgroundResource(R.drawable.selector_next);
					}
				}
				break;
			default:
				break;
			}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All view setup and the initial fund load run from returnToMainActivity.
		returnToMainActivity();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen returns to the foreground, the hint page is shown.
		showWarmHint(DetailPageUrls.xzyyshRequestPage);
	}

}
