/*
 * Screen for setting up a new fixed-plan fund conversion. onCreate wires the picker buttons and
 * starts TransformInfoTask with the trust-channel and convert-fund URLs. Each picker button opens
 * a wheel or day dialog and records in pickerType which one is open. The shared done button then
 * reads the dialog's chosen index back into fundCode, targetFundCode, trustChannelId or tradeDate.
 * submit checks the amount and date and sends every selection to the validation URL through
 * TransformConfirmTask.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.domain.NewFixedLimitTransform;
import com.renvinix.domain.NewFixedLimitTreansformConvertFunds;
import com.renvinix.domain.NewFixedLimitTreansformTargetFund;

import java.util.ArrayList;

/**
 * 新增定期转换
 */
public class NewFixedLimitTransformActivity extends FundTradingBaseActivity implements View.OnClickListener {


	public static String TAG = "NewFixedLimitTransformActivity";
	Button fundButton, targetFundButton, trustChannelButton, dateButton,
			submitButton;

	TextView shareClassText, targetShareClassText, riskLevelText;

	EditText amountEdit;


	/**
	 * Picker labels. Each array must line up by index with the list it was built from, because the
	 * done handler looks up the chosen index in that list.
	 */
	String fundNames[], targetFundNames[],trustChannelNames[];

	/**
	 * Source funds. Each entry's getTargetFund list holds the funds it can convert into, so the
	 * target choices depend on the chosen source.
	 */
	ArrayList<NewFixedLimitTreansformConvertFunds> fundList;
	String fundCode, targetFundCode,trustChannelId,largeRedeemType;
	ArrayList<NewFixedLimitTransform> trustChannelList;

	/**
	 * Index in fundList of the source last shown by showTargetFund. A target pick is looked up
	 * under this index.
	 */
	private int selectedIndex;
	/**
	 * Source index that onNewIntent applies again.
	 */
	int currentIndex;

	/**
	 * Tells the shared done button which picker it answers: 0 source fund, 1 target fund, 2 trust
	 * channel, 3 date.
	 */
	String pickerType = "0";
	String amount = "";
	/**
	 * Raw day values from the day dialog. It stays empty until a date is confirmed, and submit
	 * rejects an empty value.
	 */
	String tradeDate = "";
	
	
	/**
	 * Builds both URLs from the session's tradeAccountNo and starts TransformInfoTask. It is
	 * called from onCreate, so it runs once each time the screen is created.
	 */
	protected void returnToMainActivity()
	{
		String urls[] = new String[2];
		
		String trustChannelUrl = PlanApiUrls.trustChannelsUrl + "tradeAccountNo=" + UserSession.tradeAccountNo;
		urls[0] = trustChannelUrl;
		
		String convertFundsUrl = PlanApiUrls.convertFundsUrl + "tradeAccountNo=" + UserSession.tradeAccountNo;
		urls[1] = convertFundsUrl;
		new TransformInfoTask(this,this,"POST",urls);
		
	}
	
	
	private void submit(){
		// The radio choice is read only at submit time and is not stored before then.
		if(((RadioButton)findViewById(R.id.biaoda_radiobtn)).isChecked()){
			largeRedeemType = "0";
		}else{
			largeRedeemType = "1";
		}
		amount = amountEdit.getText().toString();
		
		// The checks run in order and only the first failing one shows a dialog, so an empty
		// amount is reported before a missing date.
		if(TextUtils.isEmpty(amount)){
			DialogUtil.showMessageDialog(this, getString(R.string.transformAmountIsInValid));
		}else if(validateAmount(amount, "定期转换份额")){
			
		}else if(TextUtils.isEmpty(tradeDate)){
			DialogUtil.showMessageDialog(this, getString(R.string.chooseTransformDate));
		}else if(dateButton.getText().toString().equals("点击选择日期")){
			DialogUtil.showMessageDialog(this, getString(R.string.chooseTransformDate));
		}else{
			// Every selection goes in as a query parameter, so fundCode, targetFundCode and
			// trustChannelId must already be set. Java string concatenation turns any null one
			// into the text null.
			String url = PlanApiUrls.validatePlanConvertUrl + "tradeAccountNo=" + UserSession.tradeAccountNo
					+ "&amount=" + amount + "&largeRedeemType=" + largeRedeemType + "&fundCode=" + fundCode + "&targetFundCode=" + targetFundCode
					+ "&trustChannelId=" + trustChannelId + "&tradeDates=" + tradeDate;
			new TransformConfirmTask(this, this, "POST",url);
		}
	}
	
	/**
	 * Makes index the current source and shows its first target's code, name, share class and risk
	 * level. It then rebuilds targetFundNames from that source's targets, so the target picker
	 * lists only those. selectedIndex is set first, so it changes even if get(0) throws on an
	 * empty target list.
	 */
	void showTargetFund(int index){
		selectedIndex = index;
		NewFixedLimitTreansformTargetFund newFixedLimitTreansformTargetFund = (NewFixedLimitTreansformTargetFund) fundList.get(index).getTargetFund().get(0);
		targetFundCode = newFixedLimitTreansformTargetFund.getTargetFundCode();
		targetFundButton.setText(newFixedLimitTreansformTargetFund.getTargetFundName());
		targetShareClassText.setText(newFixedLimitTreansformTargetFund.getTargetShareClassName());
		String riskControlLevel = newFixedLimitTreansformTargetFund.getRiskControlLevel();
		// Any level other than 正常, including null, is drawn in red. 正常 is drawn in the opaque grey
		// 0xff4c4c4c.
		if(!"正常".equals(riskControlLevel)){
			riskLevelText.setTextColor(Color.RED);
		}else{
			riskLevelText.setTextColor(0xff4c4c4c);
		}
		riskLevelText.setText(riskControlLevel);
		
		targetFundNames = new String[fundList.get(index).getTargetFund().size()];
		for (int i = 0; i < targetFundNames.length; i++) {
			targetFundNames[i] = ((NewFixedLimitTreansformTargetFund) fundList.get(index).getTargetFund().get(i)).getTargetFundName();
		}
	}

	@Override
	public void onClick(View viewsection) {
		// super.onClick runs for every view before this switch.
		super.onClick(viewsection);
		switch (viewsection.getId()) {
		case R.id.top_bar_left_btn:
			showLogoutConfirmDialog(this);
			break;
		case R.id.transfer_outfund_btn: // 选择转出基金
			pickerType = "0";
			// The dialog stays closed while the button shows no text. The same rule applies to the
			// target and channel pickers.
			if(!TextUtils.isEmpty(fundButton.getText().toString())){
				DatePickerDialogs.showWheelDialog(this, R.layout.wheels,
						fundNames, getString(R.string.imp_transformOutFundAlert));
			}
			break;
		case R.id.transfer_infund_btn: // 选择转入基金
			pickerType = "1";
			if(!TextUtils.isEmpty(targetFundButton.getText().toString())){
				DatePickerDialogs.showWheelDialog(this, R.layout.wheels,
						targetFundNames, getString(R.string.imp_transformInFundAlert));
			}
			break;
		case R.id.trustchannnels_btn: // 选择交易渠道
			pickerType = "2";
			if(!TextUtils.isEmpty(trustChannelButton.getText().toString())){
				DatePickerDialogs.showWheelDialog(this, R.layout.wheels,
						trustChannelNames, getString(R.string.imp_transForTrustChannel));
			}
			break;
		case R.id.choose_date_btn: // 设定转换日期
			pickerType = "3";
			// The day dialog is given the button's current text.
			DatePickerDialogs.showEditableDayDialog(this, R.layout.alarmclock_daygrid,
					getString(R.string.transformDateMustBeMonthly), getString(R.string.imp_limitSelectTransFormMonthDate),dateButton.getText().toString());
			break;
		case R.id.top_bar_right_btn: // 确定提交
			// runWithLoading is called before submit's checks, whether or not they pass.
			runWithLoading(viewsection);
			submit();
			break;
		case R.id.tv_cancel:
			DatePickerDialogs.dismissDialogs();
			break;
		// Shared done button of every picker dialog. The dialog is dismissed first, and pickerType
		// decides which field the chosen index updates.
		case R.id.dialog_journal_view_pop_done_btn:
			DatePickerDialogs.dismissDialogs();
			if (pickerType.equals("0")) { // 转出基金
				// The index points into fundNames, which lines up with fundList.
				int index = DatePickerDialogs.getSingleIndex();
				fundCode = fundList.get(index).getFundCode();
				fundButton.setText(fundList.get(index).getFundName());
				shareClassText.setText(fundList.get(index).getShareClassName());
				
				// Choosing a new source resets the target to that source's first entry and
				// rebuilds targetFundNames.
				showTargetFund(index);
			}else if (pickerType.equals("1")) { //转入基金
				int index =  DatePickerDialogs.getSingleIndex();
				// Looked up under selectedIndex, the source set most recently, with the dialog
				// index choosing within its targets.
				targetFundCode = ((NewFixedLimitTreansformTargetFund) fundList.get(selectedIndex).getTargetFund().get(index)).getTargetFundCode();
				targetFundButton.setText(targetFundNames[index]);
				targetShareClassText.setText(((NewFixedLimitTreansformTargetFund) fundList.get(selectedIndex).getTargetFund().get(index)).getTargetShareClassName());
				String riskControlLevel = ((NewFixedLimitTreansformTargetFund) fundList.get(selectedIndex).getTargetFund().get(index)).getRiskControlLevel();
				if(!"正常".equals(riskControlLevel))
				{
					riskLevelText.setTextColor(Color.RED);
				}else{
					riskLevelText.setTextColor(0xff4c4c4c);
				}
				riskLevelText.setText(riskControlLevel);
			}else if (pickerType.equals("2")) { //交易渠道
				int index =  DatePickerDialogs.getSingleIndex();
				trustChannelButton.setText(trustChannelList.get(index).getTrustChannelName());
				trustChannelId = trustChannelList.get(index).getTrustChannelId();
			}else if (pickerType.equals("3")) { // 选择日期
				// The button shows the formatted days, while tradeDate keeps the raw values that
				// submit sends.
				dateButton.setText(DatePickerDialogs.formatSelectedDays());
				tradeDate = DatePickerDialogs.getSelectedDayValues();
			}
			break;
		default:
			break;
		}
	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleResource(R.string.lcbt_tap);
		setLeftButtonTextRes(R.string.manager);
		setTitleRes(R.string.transformer);

		fundButton = (Button) findViewById(R.id.transfer_outfund_btn);
		fundButton.setOnClickListener(this);
		targetFundButton = (Button) findViewById(R.id.transfer_infund_btn);
		targetFundButton.setOnClickListener(this);
		trustChannelButton = (Button) findViewById(R.id.trustchannnels_btn);
		trustChannelButton.setOnClickListener(this);
		dateButton = (Button) findViewById(R.id.choose_date_btn);
		dateButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.top_bar_right_btn);
		submitButton.setOnClickListener(this);
		
		

		shareClassText = (TextView) findViewById(R.id.transfer_out_share_content);
		targetShareClassText = (TextView) findViewById(R.id.transfer_in_share_content);
		riskLevelText = (TextView) findViewById(R.id.transfer_riskcontrol_level_text);
		
		amountEdit = (EditText) findViewById(R.id.confirmedshare);
		
		
		// Called after every view field has been assigned.
		returnToMainActivity();
		

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Applies the source at currentIndex again and clears the amount and the date button.
		// fundList must already hold data, or this throws.
		fundCode = fundList.get(currentIndex).getFundCode();
		fundButton.setText(fundList.get(currentIndex).getFundName());
		shareClassText.setText(fundList.get(currentIndex).getShareClassName());
		
		showTargetFund(currentIndex);
		amountEdit.setText("");
		dateButton.setText(getString(R.string.lvBiaoDaDate));
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Both hint requests run on every resume, not only when the screen is first created.
		showWarmHint(DetailPageUrls.xzdqdezhRequestPage);
		requestHeaderHint(DetailPageUrls.xzdqdezhInsurePage);
	}



}
