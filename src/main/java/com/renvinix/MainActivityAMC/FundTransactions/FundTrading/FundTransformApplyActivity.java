/*
 * Conversion form for one fund. onCreate reads fundCode and trustChannelId from the intent, sets
 * the field labels and posts a request for the conversion options. The user picks a target fund
 * from channelNames, and the OK handler copies that option's rate, share class and fundCodeBill
 * from applyBeans at the same index, so both must be in the same order. Submitting checks the
 * amount, strips commas and posts it to the conversion validation URL.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.domain.FundTransformApplyBean;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;

import java.util.ArrayList;

public class FundTransformApplyActivity extends FundTradingBaseActivity {
	String fundCodeBill;
	private String fundCode="";
	private String trustChannelId="";
	ArrayList<FundTransformApplyBean>  applyBeans;
	String[] channelNames=null;
	Button channelButton=null;
	
	/**
	 * Requests conversion options for the fund and channel received in the intent; onCreate calls
	 * it only after reading them.
	 */
	protected void returnToMainActivity() {
		
		
		String urlSubmit = FundTradeUrls.getConvertInfoUrl +
			"tradeAccountNo=" +UserSession.tradeAccountNo+"&fundCode="+fundCode+"&trustChannelId="+trustChannelId;
		new FundTransformApplyTask(this, this, "POST", urlSubmit);
		
	}
	
	/**
	 * One panel reuses the ids apply_label2 and apply_value2, so that panel is looked up through
	 * apply_share first.
	 */
	private void bindLabels(){
		TextView label=(TextView) findViewById(R.id.apply_label0);
		label.setText("转出基金：");
		
		label=(TextView) findViewById(R.id.apply_label1);
		label.setText("托管渠道： ");
		
		label=(TextView) findViewById(R.id.apply_label2);
		label.setText("收费方式：");
		
		label=(TextView) findViewById(R.id.apply_label3);
		label.setText("转入基金：　　   ");
		
		View view=findViewById(R.id.apply_share);
		label=(TextView) view.findViewById(R.id.apply_label2);
		label.setText("优惠费率：");
		
		
	}

	/**
	 * The share class goes into the outer apply_value2 and the rate into the one inside
	 * apply_share.
	 */
	void showTransferInfo(String rate,String shareClassName){
		TextView labelText=(TextView) findViewById(R.id.apply_value2);
		labelText.setText(shareClassName);
		
		View view= findViewById(R.id.apply_share);
		labelText=(TextView) view.findViewById(R.id.apply_value2);
		labelText.setText(rate);
	}
	/**
	 * largeRedeemType is "0" when the amount option is checked and "1" otherwise; parameters are
	 * appended unencoded.
	 */
	private void submitTransform(String fundCodeBill,String largeRedeemType,String amount) {
		String urlSubmit = FundTradeUrls.convertValidateUrl +
				"tradeAccountNo=" +UserSession.tradeAccountNo+"&trustChannelId="+trustChannelId+
				"&fundCode="+fundCode+"&fundCodeBill="+fundCodeBill+
				"&amount="+amount+"&largeRedeemType="+largeRedeemType;
		new FundTransformConfirmTask(this,this,"POST",urlSubmit);
	}
	/**
	 * The fourth value is written to textview_share_total, which the fill button copies into the
	 * amount field.
	 */
	final void showAmountDetails(String shareTotal,String shareVolumb,String total,String cost){
		TextView term = (TextView) findViewById(R.id.textview_total);
		term.setText(shareTotal);
		
		TextView term1 = (TextView) findViewById(R.id.textview_volume);
		term1.setText(shareVolumb);
		
		TextView term2 = (TextView) findViewById(R.id.textview_share_availvolume);
		term2.setText(total);
		
		TextView term3 = (TextView) findViewById(R.id.textview_share_total);
		term3.setText(cost);
	}


	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.spinner_transformApp:
			String data = channelButton.getText().toString();
			if(!TextUtils.isEmpty(data))
				DatePickerDialogs.showWheelDialog(this,R.layout.title,channelNames,"请选择转入基金");	
			break;
		case R.id.transform_fill:
			TextView view= (TextView) findViewById(R.id.textview_share_total);
			String amount = view.getText().toString();
			EditText editText= (EditText) findViewById(R.id.editTextTransformShare);
			// Commas are dropped so the copied total can be validated as a plain number.
			editText.setText(amount.replace(",", ""));
			break;
		case R.id.transform_commit:
			runWithLoading(v);
			
			editText= (EditText) findViewById(R.id.editTextTransformShare);
			amount=editText.getText().toString();
			// An empty amount shows a message and nothing is sent.
			if(amount.length()==0){
				DialogUtil.showMessageDialog(this, "转换份额不允许为空。");
				return;
			}
			// A true result from validateAmount stops the submission.
			if(validateAmount(amount, "转换份额")){
				return;
			}else{
				RadioButton amountRadio=(RadioButton) findViewById(R.id.fund_transform_amount);
				boolean amounts=amountRadio.isChecked();
				amount=amount.replaceAll(",", "");
				amount=amount.replaceAll(",", "");
				submitTransform(fundCodeBill,amounts?"0":"1",amount);
			}
			break;
		case R.id.cancel:
		case R.id.tv_cancel:
			DatePickerDialogs.dismissDialogs();
			break;
		case R.id.ok:
		case R.id.dialog_journal_view_pop_done_btn:
			// OK is ignored until channelNames exists. Otherwise the wheel's index selects the
			// target fund's name, rate, share class and fundCodeBill.
			if(channelNames!=null){
				int temp=DatePickerDialogs.getSingleIndex();
				channelButton.setText(channelNames[temp]);
				showTransferInfo(applyBeans.get(temp).getRate(),applyBeans.get(temp).getShareClassName());
				fundCodeBill=applyBeans.get(temp).getFundCodeBill();
				DatePickerDialogs.dismissDialogs();
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleRes(R.string.fund_transform);
		
		Intent intent=getIntent();
		fundCode=intent.getStringExtra("fundCode");
		trustChannelId=intent.getStringExtra("trustChannelId");
		channelButton=(Button) findViewById(R.id.spinner_transformApp);
		channelButton.setOnClickListener(this);
		View view= findViewById(R.id.transform_fill);
		view.setOnClickListener(this);
		
		view=findViewById(R.id.transform_commit);
		view.setOnClickListener(this);
		bindLabels();
		returnToMainActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		showWarmHint(DetailPageUrls.zhRequestPage);
	}
	
}
