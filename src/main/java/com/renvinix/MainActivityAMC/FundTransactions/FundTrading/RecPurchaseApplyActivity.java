/*
 * Drives the subscribe/purchase apply screen for the fund named by the "fundCode" extra. onCreate
 * hides the btn2 tab when the "status" extra is "1", then requests the payment options through
 * RecPurchaseInfoTask. The btn1, btn2 and btn3 tabs carry a status tag. switchTab highlights the
 * chosen tab and either shows a stop notice or lets onClick add that tab's panel, which is
 * inflated once and cached. Picks from WheelDialog return through onItemChanged into
 * updatePaymentSelection, which copies the chosen values into params. submitPurchase adds the
 * amount and posts a URL built from params. selectedButton decides which tab's data
 * updatePaymentSelection reads.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.WheelDialog;
import com.renvinix.domain.BankBean;
import com.renvinix.domain.PayMentBean;
import com.renvinix.domain.Payment;
import com.renvinix.domain.TrustChannel;
import com.renvinix.listener.ItemChangeListener;

import java.util.HashMap;

/**
 * 认申购申请页面。
 * 
 */
public class RecPurchaseApplyActivity extends FundTradingBaseActivity implements ItemChangeListener {

	/**
	 * The FLAG values are compared with tab tags and the "status" extra. The TYPE values are what
	 * largeRedeemType is set to.
	 */
	private static final String ZERO_FLAG = "0";
	private static final String ONE_FLAG = "1";
	private static final String ONE_TYPE = "1";
	private static final String ZERO_TYPE = "0";

	private static final String TARGET_FUND_CODE = "targetFundCode"; // 目标基金代码
	private static final String FUND_CODE = "fundCode"; // 基金代码
	private static final String PAYMENT_ACCOUNT_ID = "paymentAccountId"; // 看是paymentAccountId字段就是前端选择的id
	private static final String PAY_TYPE = "payType"; // 获取前端选择的支付方式
	private static final String TRUST_CHANNEL_ID = "trustChannelId"; // 渠道

	private View bankView;
	private View fundView;
	private View thirdPartyView;

	/**
	 * Holds the bank, fund-account and third-party options. Every picker case in onClick does
	 * nothing while it is null.
	 */
	BankBean bankData = null;
	/**
	 * Request parameters gathered from picks and from submitPurchase. Entries are only added or
	 * overwritten, never cleared, so a key set under one tab stays after switching to a tab that
	 * does not set it.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();
	/**
	 * Set by switchTab and emptied on every tab switch. onClick then adds the cached panel back
	 * into it.
	 */
	private LinearLayout detailContainer = null;

	/**
	 * Set only by highlightTab. While it is null, updatePaymentSelection throws, and the exception
	 * is caught and logged.
	 */
	private Button selectedButton = null;// 记录curView，点击切换时高亮显示

	/**
	 * Requests the subscribe info for the session account and the intent's fundCode.
	 */
	protected void returnToMainActivity() {
		String fundCode = getIntent().getStringExtra(FUND_CODE);
		String top = FundTradeUrls.getSubscribeInfoUrl;
		top += "tradeAccountNo=" + UserSession.tradeAccountNo;
		top += "&fundCode=" + fundCode;
		new RecPurchaseInfoTask(this, this, "POST", top);
	}

	/**
	 * 支付方式选中状态
	 * 
	 * @param index
	 * @param curIndex
	 * */
	private void updatePaymentSelection(int index, int curIndex) {
		try {
			// The branch follows the selected tab, not the picker that changed. index picks the
			// bank, channel or third party, and curIndex picks a payment within it. For example,
			// (1, 2) on btn1 reads getBank().get(1).getPayment().get(2). The btn2 branch ignores
			// curIndex.
			switch (selectedButton.getId()) {
			case R.id.btn1: {
				PayMentBean pb = bankData.getBank().get(index);
				Payment pay = pb.getPayment().get(curIndex);
				((Button) bankView.findViewById(R.id.bankSelect)).setText(pb.toString());
				((Button) bankView.findViewById(R.id.bankNumSelect)).setText(pay.toString());
				params.put(PAY_TYPE, pay.getPayType());
				params.put(PAYMENT_ACCOUNT_ID, pay.getPaymentAccountId());
				params.put(TRUST_CHANNEL_ID, pay.getTrustChannelId());
				params.put("bankPayType", pay.getTrustChannelName());
				params.put("bankShowNo", pb.getBankShowNo());
				break;
			}
			case R.id.btn2: {
				TrustChannel tc = bankData.getFund().getTrustChannel().get(index);
				((TextView) fundView.findViewById(R.id.fundNameTxt)).setText(bankData.getFund().getFundName());
				((TextView) fundView.findViewById(R.id.fundAvaliable)).setText(tc.getAvaliableVolume());
				((TextView) fundView.findViewById(R.id.fundRate)).setText(tc.toString());
				params.put(TRUST_CHANNEL_ID, tc.getTrustChannelId());
				params.put(PAY_TYPE, tc.getPayType());
				params.put(FUND_CODE, bankData.getFund().getFundCode());
				params.put("trustChannelName", tc.getTrustChannelName());
				break;
			}
			case R.id.btn3: {
				PayMentBean pb = bankData.getThirdParty().get(index);
				Payment pay = pb.getPayment().get(curIndex);
				((Button) thirdPartyView.findViewById(R.id.selectThird)).setText(pb.toString());
				((Button) thirdPartyView.findViewById(R.id.thirdNumSelect))
						.setText(pb.getPayment().get(0).toString());
				params.put(PAY_TYPE, pay.getPayType());
				params.put(PAYMENT_ACCOUNT_ID, pay.getPaymentAccountId());
				params.put(TRUST_CHANNEL_ID, pay.getTrustChannelId());
				params.put("bankPayType", pay.getTrustChannelName());
				params.put("bankShowNo", pb.getBankShowNo());
				break;
			}

			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

	/**
	 * Returns false when the tab's tag is "1". In that case it shows a stop notice picked by the
	 * tab's position, so the third tab gets stopdescription3. The container is emptied in both
	 * cases, so a true result leaves the caller to add a panel.
	 */
	private boolean switchTab(View view) {
		highlightTab(view);
		String stat = formatValue(view.getTag());
		detailContainer = (LinearLayout) findViewById(R.id.sub_operator);
		detailContainer.removeAllViews();
		if (ONE_FLAG.equals(stat)) {
			LinearLayout tabContainer = (LinearLayout) findViewById(R.id.buttonContainter);
			int selectedIndex = tabContainer.indexOfChild(view);
			LinearLayout inflate = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.funddetails_stoping, null);
			TextView stopDescription = (TextView) inflate
					.findViewById(R.id.stopdescription);
			stopDescription.setText(new int[] { R.string.stopdescription1,
					R.string.stopdescription2, R.string.stopdescription3 }[selectedIndex]);
			detailContainer.addView(inflate);
			return false;
		}
		return true;
	}

	/**
	 * If no amount field is in the view tree, it shows a message and retries the default tab
	 * instead of submitting.
	 */
	private void submitPurchase() {
		EditText amountInput = (EditText) findViewById(R.id.amountInput);
		if (amountInput == null) {
			DialogUtil.showMessageDialog(this, "请填写有效的支付信息再进行下一步操作。");
			selectDefaultOption();// 尝试重新设置默认按钮
		} else {
			String amount = amountInput.getText().toString();
			if (TextUtils.isEmpty(amount)) {
				DialogUtil.showMessageDialog(this, "金额不允许为空。");
			} else if(!validateAmount(amount, "")) {				
				// 是否大额赎回
				RadioButton switch2 = (RadioButton) findViewById(R.id.switch2);
				if (switch2 != null) {
					// A checked switch2 sends "0", and an unchecked one sends "1". No switch2 in
					// the tree means no key is added.
					String largeRedeemType = switch2.isChecked() ? ZERO_TYPE : ONE_TYPE;
					params.put("largeRedeemType", largeRedeemType);
				}
				params.put("amount", amount);
				// The URL carries every entry in params, including those set under earlier tabs.
				String submitUrl = JsonUtils.buildUrl(FundTradeUrls.subscribeValidateUrl, params);
				new RecPurchaseSubmitTask(this, this, "POST", submitUrl);
			}
		}
	}

	/**
	 * 切换到第一个状态为开放可申购的支付方式处，如果没有就选择第一个支付方式
	 * */
	final void selectDefaultOption() {
		// Walks the tabs in order. It stops at the first tab with no tag yet, clicks the first tab
		// tagged "0", and otherwise clicks the first tab. With tags "1", "0", "1" it clicks btn2.
		try {
			LinearLayout tabContainer = (LinearLayout) findViewById(R.id.buttonContainter);
			if(tabContainer!=null){
				int count = tabContainer.getChildCount();
				for (int i = 0; i < count; i++) {
					View button = tabContainer.getChildAt(i);
					if(button.getTag()==null){
						// button.getTag()==null 有可能是尚未加载所有的view,延迟操作
						return;
					}else{
						Object tag = button.getTag();
						if (ZERO_FLAG.equals(tag.toString())) {
							onClick(button);
							return;
						}
					}
				}
				if (tabContainer.getChildCount() > 0) {
					onClick(tabContainer.getChildAt(0));
				}
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

	/**
	 * 高亮显示选中的支付方式
	 * */
	private void highlightTab(View view) {
		// Does nothing for a view outside the tab row. Otherwise it loops over exactly three tabs
		// and three arrow rows, marks the chosen tab with the selected drawable, red text and a
		// visible arrow, and resets the others.
		LinearLayout tabContainer = (LinearLayout) findViewById(R.id.buttonContainter);
		int selectedIndex = tabContainer.indexOfChild(view);
		if (selectedIndex != -1) {
			int[] BACKGROUND = { R.drawable.getamount_paymode_picbank_selected,
					R.drawable.getamount_paymode_picfund_selected,
					R.drawable.getamount_paymode_picthirdparty_selected };
			int[] BACKGROUND_NORMAL = { R.drawable.paymode_picbank_button,
					R.drawable.paymode_picfund_button,
					R.drawable.paymode_picthirdparty_button };
			int count = BACKGROUND.length;
			LinearLayout arrows = (LinearLayout) findViewById(R.id.arrows);
			for (int i = 0; i < count; i++) {
				Button child = (Button) tabContainer.getChildAt(i);
				LinearLayout record = (LinearLayout) arrows.getChildAt(i);
				if (view == child) {
					record.getChildAt(0).setVisibility(View.VISIBLE);
					child.setBackgroundResource(BACKGROUND[i]);
					child.setTextColor(Color.RED);
					this.selectedButton = child;
				} else {
					record.getChildAt(0).setVisibility(View.INVISIBLE);
					child.setBackgroundResource(BACKGROUND_NORMAL[i]);
					child.setTextColor(Color.BLACK);
				}
			}
		}
	}
	
	/**
	 * The tag holds the bank or third-party index that onItemChanged stored. It is 0 before any
	 * such pick.
	 */
	private int getTagIndex(View v){
		if(v.getTag()!=null){
			return (Integer)v.getTag();
		}
		return 0;
	}

	/**
	 * 显示默认的支付方式
	 * @param index curIndex
	 * */
	private void showDefaultPayment(int index) {
		// Selects the first payment of entry index under the current tab.
		updatePaymentSelection(index, 0);
	}

	/**
	 * True only when "status" is exactly "1". A "0", another value or no extra at all gives false.
	 */
	final boolean isRecognized() {
		String intent = getIntent().getStringExtra("status");
		if (!TextUtils.isEmpty(intent)) {
			if (ONE_FLAG.equals(intent)) {
				return true;
			} else if (ZERO_FLAG.equals(intent)) {
				return false;
			}
		}
		return false;
	}

	@Override
	public void onItemChanged(Bundle bundle) {
		// Picking a bank or third party stores its index on the matching payment button, drops
		// that button's wheel window because its list has changed, and resets to the first
		// payment. For example, picking bank 2 tags bankNumSelect with 2, so a later payment pick
		// of 1 calls updatePaymentSelection(2, 1).
		int viewid = bundle.getInt("viewid");
		int curIndex = bundle.getInt("newindex");
		switch (viewid) {
		case R.id.bankSelect:
			Button btn = ((Button) findViewById(R.id.bankNumSelect));
			btn.setTag(Integer.valueOf(curIndex));
			WheelDialog.removeWindow(R.id.bankNumSelect);
			showDefaultPayment(curIndex);
			break;
		case R.id.bankNumSelect:
			updatePaymentSelection(getTagIndex(findViewById(R.id.bankNumSelect)), curIndex);
			break;
		case R.id.selectThird:
			btn = ((Button) findViewById(R.id.thirdNumSelect));
			btn.setTag(Integer.valueOf(curIndex));
			WheelDialog.removeWindow(R.id.thirdNumSelect);
			showDefaultPayment(curIndex);
			break;
		case R.id.thirdNumSelect:
			updatePaymentSelection(getTagIndex(findViewById(R.id.thirdNumSelect)), curIndex);
			break;
		case R.id.fundRate:
			showDefaultPayment(curIndex);
			break;
		}
		// The view that raised the pick then shows the new text.
		Button button = (Button) findViewById(viewid);
		button.setText(bundle.getString("newdata"));
	}

	@Override
	public void onClick(View v) {
		// Each picker opens only when the data it lists is present.
		super.onClick(v);
		try {
			switch (v.getId()) {
			case R.id.bankSelect:
				if (bankData != null) {
					WheelDialog.showList(v,
							getString(R.string.recpurchase_select_bank), this,
							bankData.getBank());
				}
				break;
			case R.id.bankNumSelect:
				if (bankData != null && bankData.getBank() != null) {
					WheelDialog.showList(
							v,
							getString(R.string.recpurchase_select_paymode), this,
							bankData.getBank().get(getTagIndex(v)).getPayment());
				}
				break;
			case R.id.selectThird:
				if (bankData != null && bankData.getThirdParty() != null) {
					WheelDialog.showList(v,
							getString(R.string.recpurchase_select_bank), this,
							bankData.getThirdParty());
				}
				break;
			case R.id.thirdNumSelect:
				if (bankData != null && bankData.getThirdParty() != null) {
					WheelDialog.showList(
							v,
							getString(R.string.recpurchase_select_paymode), this,
							bankData.getThirdParty().get(getTagIndex(v)).getPayment());
				}
				break;
			case R.id.fundRate:
				if (bankData != null && bankData.getFund() != null) {
					WheelDialog.showList(
							v,
							getString(R.string.recpurchase_select_fund_title),
							this, bankData.getFund().getTrustChannel());
				}
				break;
			case R.id.maxPay:
				// Copies the shown available volume with commas removed, so "10,000.00" becomes
				// "10000.00".
				String amount = ((TextView) findViewById(R.id.fundAvaliable)).getText().toString();
				((EditText) findViewById(R.id.amountInput)).setText(amount.replace(",", ""));
				break;
			case R.id.btn1:
				// switchTab must run first because it sets selectedButton, which
				// showDefaultPayment uses to fill the newly inflated panel. The default is filled
				// only on first inflation. Afterwards the cached panel keeps its last pick.
				if (switchTab(v)) {
					if (bankView == null) {
						bankView = getLayoutInflater().inflate(
								R.layout.recpurchase_bank_card_layout, null);
						showDefaultPayment(0);
					}
					detailContainer.addView(bankView);
				}
				break;
			case R.id.btn2:
				if (switchTab(v)) {
					if (fundView == null) {
						fundView = getLayoutInflater().inflate(
								R.layout.recpurchase_capital_account_layout, null);
						showDefaultPayment(0);
					}
					detailContainer.addView(fundView);
				}
				break;
			case R.id.btn3:
				if (switchTab(v)) {
					if (thirdPartyView == null) {
						thirdPartyView = getLayoutInflater().inflate(
								R.layout.recpurchase_third_party_layout, null);
						showDefaultPayment(0);
					}
					detailContainer.addView(thirdPartyView);
				}
				break;
			case R.id.hotLine:
			case R.id.customer_service:
				DialogUtil.showDialog(this,"提示", getString(R.string.dialog_service_phone),
						getString(R.string.phone_number),"拨打");
				break;
			case R.id.purch_fund_appy_btn:
				submitPurchase();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each of the five picker ids goes through the same WheelDialog.removeWindow call that
		// onItemChanged makes when a picker's list changes.
		WheelDialog.removeWindow(R.id.bankSelect);
		WheelDialog.removeWindow(R.id.bankNumSelect);
		WheelDialog.removeWindow(R.id.selectThird);
		WheelDialog.removeWindow(R.id.thirdNumSelect);
		WheelDialog.removeWindow(R.id.fundRate);
		if (isRecognized()) {
			findViewById(R.id.btn2).setVisibility(View.GONE);
		} else {
			findViewById(R.id.btn2).setVisibility(View.VISIBLE);
		}
		showWarmHint(DetailPageUrls.rgsgRequestPage);
		// The payment options are requested again every time the screen is created.
		returnToMainActivity();
	}

}
