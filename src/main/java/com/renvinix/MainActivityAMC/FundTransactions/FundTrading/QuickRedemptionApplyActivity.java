/*
 * Shows the quick-redemption apply screen for one fund, built from the "json" intent extra, and
 * submits the request. onCreate parses that extra into fundInfo, fills the labels and starts
 * loading the return bank accounts. A WheelDialog pick comes back through onItemChanged, which
 * writes currentAccountId into fundInfo. returnToMainActivity, run by the apply button, reads
 * currentAccountId back while it checks the input and builds the validation request. fundInfo and
 * bankAccounts are the state these methods share.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.WheelDialog;
import com.renvinix.domain.ReturnAccountsBankBean;
import com.renvinix.listener.ItemChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速赎回申请页面
 */
public class QuickRedemptionApplyActivity extends FundTradingBaseActivity implements ItemChangeListener {

	/**
	 * Stays null if the "json" extra is not valid JSON. In that case onCreate fills no labels and
	 * loads no accounts.
	 */
	JSONObject fundInfo = null;
	/**
	 * While this is null, tapping returnAccounts fetches the accounts again instead of showing a
	 * list, and onItemChanged ignores picks.
	 */
	ReturnAccountsBankBean bankAccounts = null;

	/**
	 * The checks run in order: an empty amount, then validateAmount, then a zero available volume,
	 * then no chosen account. Only when all pass is the validation request posted.
	 */
	protected void returnToMainActivity() {
		EditText amountInput = (EditText) findViewById(R.id.amountInput);
		String redemAmount = amountInput.getText().toString();
		if (TextUtils.isEmpty(redemAmount)) {
			DialogUtil.showMessageDialog(this, getString(R.string.redemp_amount_hint));
		} else if(!validateAmount(redemAmount, "赎回份额")) {
			// Commas are stripped before parsing, so "1,200.50" becomes 1200.5. Only a volume of
			// exactly zero shows the no-data hint.
			Double avalibaleVol =  Double.valueOf(fundInfo.optString("availableVolume").replace(",", ""));
			if(avalibaleVol == 0.0){
				DialogUtil.showMessageDialog(this, getString(R.string.redemp_nodata_hint));
			}else if(TextUtils.isEmpty(fundInfo.optString("currentAccountId"))){
				DialogUtil.showMessageDialog(this, getString(R.string.please_select_bank_card));
			}else{			
				// The query is built from the session account plus the channel, fund code and
				// account id held in fundInfo. The amount is added as typed.
				String validateUrl = FundTradeUrls.quickRedeemValidateUrl;
				validateUrl += "tradeAccountNo="+UserSession.tradeAccountNo;
				validateUrl += "&trustChannelId="+fundInfo.optString("trustChannelId");
				validateUrl += "&fundCode="+fundInfo.optString("fundCode");
				validateUrl += "&amount="+redemAmount;
				validateUrl += "&currentAccountId="+fundInfo.optString("currentAccountId");
				new QuickRedemptionApplyTask(this, this, "POST",validateUrl);
			}
		}
	}
	/**
	 * Reads trustChannelId from fundInfo, so it needs the fundInfo parsed in onCreate.
	 */
	private void loadBankAccounts(){
		String bankFetchUrl = FundTradeUrls.findReturnAccountsForQuickRedeemUrl;
		bankFetchUrl += "tradeAccountNo="+UserSession.tradeAccountNo;
		bankFetchUrl += "&trustChannelId="+fundInfo.optString("trustChannelId");
		new RedemptionBankAccountTask(this, this, "POST",bankFetchUrl);
	}
	
	@Override
	public void onItemChanged(Bundle bundle) {
		try{
			// Wheel changes are ignored until the account list has loaded. "newindex" indexes
			// getInfarr(); a chosen account shows on btn_bank_name (not on 更换), any other
			// choice on the button with "viewid".
			if(bankAccounts!=null){
				int index = bundle.getInt("newindex");
				int viewid  = bundle.getInt("viewid");
				switch (viewid) {
				case R.id.returnAccounts:
					String currentAccountId = bankAccounts.getInfarr().get(index).getCurrentAccountId();
					fundInfo.put("currentAccountId", currentAccountId);
					viewid = R.id.btn_bank_name;
					break;
				default:
					break;
				}
				Button button = (Button) findViewById(viewid);
				button.setText(bundle.getString("newdata"));
			}
		}catch(Exception ex){
			JsonUtils.logException(ex);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.returnAccounts:
			if(bankAccounts==null){
				loadBankAccounts();
			}else{
				WheelDialog.showList(v, getString(R.string.please_select_bank_card),this, bankAccounts.getInfarr());
			}
			break;
		case R.id.quick_fund_appy_btn:
			returnToMainActivity();
			break;
		default:
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WheelDialog.removeWindow(R.id.returnAccounts);
		setRightButtonBackground(R.drawable.details);
		setTitleText(getString(R.string.appy_quick_redemptiom));
		final TextView fundName = (TextView) findViewById(R.id.fundNameTextView);
		final TextView fundTypeTextView = (TextView) findViewById(R.id.fundTypeTextView);
		final TextView fundRateTextView = (TextView) findViewById(R.id.fundRateTextView);
		final TextView redemReturnTextView = (TextView) findViewById(R.id.redemReturnTextView);
		try {
			fundInfo = new JSONObject(getIntent().getStringExtra("json"));
		} catch (JSONException e) {
			JsonUtils.logException(e);
		}
		if (fundInfo != null) {
			((TextView) findViewById(R.id.ekzf )).setText(fundInfo.optString("availableVolume"));
			redemReturnTextView.setText(getString(R.string.redempinfo));
			fundName.setText(fundInfo.optString("fundName"));
			fundTypeTextView.setText(fundInfo.optString("shareClassName"));
			fundRateTextView.setText(fundInfo.optString("trustChannelName"));
			showWarmHint(DetailPageUrls.ksshsqDetailPage);
			// Accounts are requested once when the screen opens. A later tap on returnAccounts
			// requests them again only while bankAccounts is still null.
			loadBankAccounts();
		}
	}
}
