/*
 * Drives the subscription application form. onCreate calls returnToMainActivity, which wires the
 * fixed views, picks single-panel or two-tab mode from the "flag" extra, and hands the fund-info
 * URL to RecognizePurchaseBankTask. showFundInfo and switchTab then build the bank-payment or
 * fund-payment panel inside contentLayout2. The picker callbacks in onClick rewrite the shared
 * selection fields paymentAccountId, trustChannelId and payType. The confirm button checks that
 * the active tab has payment data, then calls submitPurchase, which builds the validation URL from
 * those fields and the typed amount. switchTab clears the other tab's amount input, so
 * submitPurchase reads the active one.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.BankBean;
import com.renvinix.domain.PayMentBean;
import com.renvinix.domain.Payment;
import com.renvinix.domain.RecognizePurchaseApplyMonetary;
import com.renvinix.domain.TrustChannel;

import java.util.ArrayList;

/**
 * 认购申请页面
 */
public class RecognizePurchaseApplyActivity extends FundTradingBaseActivity {
    LinearLayout bankView, fundView;
    TextView fundNameView, shareClassView, riskLevelView;;
    Button bankTabButton, fundTabButton, bankButton, channelButton, fundChannelButton;
    EditText bankAmountInput, fundAmountInput;
    LinearLayout contentLayout2, tabLayout, switchLayout;;
    /**
     * fundCode stays empty unless the fund tab has loaded a fund. largeRedeemType keeps "0" when
     * the layout has no radioButton1. flag holds the "flag" extra, where "0" selects the two-tab
     * layout.
     */
    String fundName = "", fundCode = "",paymentAccountId="", largeRedeemType = "0", flag, shareClassName = "",riskControlLevel="";
    String[] bankNames, trustChannelNames, fundChannelNames;
    /**
     * tabIndex is 0 for the bank tab and 1 for the fund tab. pickerType records which wheel dialog
     * was opened (0 bank list, 1 bank channels, 2 fund channels) and is read back when
     * DialogsComfirm is pressed.
     */
    int tabIndex = 0, pickerType;
    ArrayList<PayMentBean> banks;
    TextView availableVolumeView = null;
    ArrayList<Payment> payments;
    BankBean bankInfoBean;
    RecognizePurchaseApplyMonetary fund;
    /**
     * trustChannelId and payType are written both by bank-channel picks and by fund-channel picks,
     * so they hold whichever selection was made last.
     */
    String trustChannelId = "",trustChannelName , bankShowNo, payType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        returnToMainActivity();
    }

    protected void returnToMainActivity() {
        setRightButtonBackground(R.drawable.btn_help);
        // The "flag" extra is required, because flag.equals is called on it below without a null
        // check.
        flag = getIntent().getStringExtra("flag");
        setLeftButtonText(getIntent().getStringExtra("leftButton"));
        findViewById(R.id.btnSure).setOnClickListener(this);
        contentLayout2 = (LinearLayout) findViewById(R.id.contentLayout2);
        tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
        switchLayout = (LinearLayout) findViewById(R.id.switchLayout);
        banks = new ArrayList<PayMentBean>();
        fundNameView = (TextView) findViewById(R.id.fundNameView);
        shareClassView = (TextView) findViewById(R.id.shareClassView);
        riskLevelView = (TextView) findViewById(R.id.riskLevel);
        

        // "0" shows the bank/fund tab switch. Any other value hides it and leaves only the bank
        // panel.
        if (flag.equals("0")) {
            setTitleText(getString(R.string.subscribeTitle2));
            switchLayout.setVisibility(View.VISIBLE);
            bankTabButton = (Button) findViewById(R.id.bankTabButton);
            bankTabButton.setOnClickListener(this);
            fundTabButton = (Button) findViewById(R.id.fundTabButton);
            fundTabButton.setOnClickListener(this);
            tabLayout.setBackgroundResource(R.drawable.common_bg);
            contentLayout2.setBackgroundResource(R.drawable.common_bg2);
        } else {
            setTitleText(getString(R.string.subscribeTitle1));
            switchLayout.setVisibility(View.GONE);
            contentLayout2.setBackgroundResource(R.drawable.common_bg_record_trace);
        }
        // The tab handlers and submitPurchase return early while bankInfoBean is null, so they do
        // nothing until it has been set.
        loadFundInfo();
    }

    /**
     * Fills the fund header and builds the bank panel. The padding is chosen by the field
     * this.flag, but the no-bank branch tests the flag parameter. When switchTab calls this with
     * "", a null bank list therefore always produces the no-bank message panel rather than a tab
     * jump.
     */
    void showFundInfo(BankBean fundInfo, String flag) {

        fundName = fundInfo.getInfobj().getFundName();
        shareClassName = fundInfo.getInfobj().getShareClassName();
        riskControlLevel=fundInfo.getInfobj().getRiskControlLevel();
        fundNameView.setText(fundName);
        shareClassView.setText(shareClassName);
        riskLevelView.setText(riskControlLevel);
        //异常显示为红色
        if ("异常".equals(riskControlLevel)) {
            riskLevelView.setTextColor(Color.RED);
        }
        banks = fundInfo.getInfobj().getBank();

        // Each bank becomes one picker label, and the first bank with its first payment channel
        // becomes the default selection. Index 0 is read directly, so the bank list and each
        // bank's payment list must be non-empty.
        if (banks != null) {
            bankView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_bank, null);
            if ("0".equals(this.flag)) {
                bankView.setPadding(6, 0, 6, 5);
            } else {
                bankView.setPadding(4, 6, 4, 5);
            }
            bankButton = (Button) bankView.findViewById(R.id.btnBank);
            bankButton.setOnClickListener(this);
            channelButton = (Button) bankView.findViewById(R.id.btnChannel);
            channelButton.setOnClickListener(this);
            bankAmountInput = (EditText) bankView.findViewById(R.id.amountInput);

            bankNames = new String[banks.size()];

            for (int i = 0; i < banks.size(); i++) {
                // Only the last four characters are shown: "1234567890" becomes "7890" and the
                // label reads "BankName-***7890". A number of four or fewer characters is kept
                // whole, and a null or empty one becomes "".
                String _bankShowNo = banks.get(i).getBankShowNo();
                if (!TextUtils.isEmpty(_bankShowNo)) {
                    if (_bankShowNo.length() > 4) {
                        _bankShowNo = _bankShowNo.substring(_bankShowNo.length() - 4, _bankShowNo.length());
                    }
                } else {
                    _bankShowNo = "";
                }
                bankNames[i] = banks.get(i).getBankName() + "-***" + _bankShowNo;
            }

            // selectBank fills trustChannelNames and the payment fields, so it has to run before
            // the channel label is set from trustChannelNames[0].
            bankButton.setText(bankNames[0]);
            selectBank(0);
            channelButton.setText(trustChannelNames[0]);
            this.bankShowNo = banks.get(0).getBankShowNo();
        } else {
            // With no banks in two-tab mode, the page jumps to the fund tab and styles the buttons
            // as the fundTabButton handler does. In single mode, a message panel with a contact
            // button replaces the form.
            if ("0".equals(flag)) {
                bankTabButton.setBackgroundResource(R.drawable.btn_trans_bank_0);
                fundTabButton.setBackgroundResource(R.drawable.btn_trans_bank_1);
                fundTabButton.setTextColor(Color.RED);
                bankTabButton.setTextColor(Color.BLACK);
                if (tabIndex != 1) {
                    tabIndex = 1;
                    switchTab(tabIndex);
                }
            } else {
                bankView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sell, null);
                TextView tv = (TextView) bankView.findViewById(R.id.textTop1);
                tv.setText(getString(R.string.sellNoBank));
                Button btnGoTrans = (Button) bankView.findViewById(R.id.btnGoTrans);
                btnGoTrans.setOnClickListener(this);
            }
        }
        // The panel is appended after whatever contentLayout2 already holds. switchTab empties the
        // container first when the tabs change.
        contentLayout2.addView(bankView);

    }

    /**
     * Reads the amount from whichever input is non-null, bank panel first. The request is built
     * only when the amount is non-empty and validateAmount returns false. tradeAccountNo comes
     * from the "account" extra and targetFundCode from the "fundCode" extra, while fundCode is the
     * field that only the fund tab sets.
     */
    private void submitPurchase(String payType){
        if(bankInfoBean == null)
            return;
        Intent intent = getIntent();
        String tradeAccountNo = intent.getStringExtra("account");
        String targetFundCode = intent.getStringExtra("fundCode");
        String amount=null;

        if (bankAmountInput != null) {
            amount =bankAmountInput.getText().toString();
        } else if (fundAmountInput != null) {
            amount =fundAmountInput.getText().toString();
        } else {
            return;
        }
        // An empty amount only shows a message and sends nothing.
        if (amount.length() == 0) {
            DialogUtil.showMessageDialog(this, "金额不允许为空。");
        } else if (!validateAmount(amount, "")) {
            // A checked radioButton1 gives "0" and an unchecked one gives "1". If the view is
            // absent, the previous value is kept.
            RadioButton largeRedeemNo = (RadioButton) findViewById(R.id.radioButton1);
            if (largeRedeemNo != null) {
                largeRedeemType = largeRedeemNo.isChecked() ? "0" : "1";
            }
            if (channelButton != null) {
                // The shown channel label is copied into the shared UserSession before the request
                // is sent.
                UserSession.selectedChannelName = channelButton.getText().toString();
            }
            String url = FundTradeUrls.subscribeValidateUrl +
                    "tradeAccountNo=" + tradeAccountNo + "&" +
                    "fundCode=" + fundCode + "&" +
                    "targetFundCode=" + targetFundCode + "&" +
                    "paymentAccountId=" + paymentAccountId + "&" +
                    "amount=" + amount + "&" +
                    "trustChannelId=" + trustChannelId + "&" +
                    "largeRedeemType=" + largeRedeemType + "&" +
                    "payType=" + payType;
            // The validation request carries both codes and the current selection fields, for
            // example "...&amount=1000&trustChannelId=...&payType=...". The values are appended
            // exactly as held.
            new RecognizePurchaseSubmitTask(this, this, "POST", new String[]{url}, targetFundCode, payType);
        }
    }
    private void loadFundInfo() {
        // The local fundCode shadows the field, which stays "" here. The info request uses the
        // session's tradeAccountNo, not the "account" extra that submitPurchase uses.
        String fundCode = getIntent().getStringExtra("fundCode");
        String url = FundTradeUrls.getSubscribeInfoUrl + "tradeAccountNo=" + UserSession.tradeAccountNo + "&" + "fundCode=" + fundCode;
        new RecognizePurchaseBankTask(this, this, "POST", url);

    }
    /**
     * 选择不同的银行卡后所需要进行的初始化
     * @param selectBank 选择的银行卡index
     */
    private void selectBank(int selectBank){
        // Choosing a bank resets the selection to that bank's first payment, so a channel index
        // from the previous bank is not carried over. The bank's payment list must not be empty.
        payments = banks.get(selectBank).getPayment();
        this.paymentAccountId=payments.get(0).getPaymentAccountId();
        this.trustChannelId=payments.get(0).getTrustChannelId();
        this.payType=payments.get(0).getPayType();
        trustChannelNames = new String[payments.size()];
        for (int j = 0; j < trustChannelNames.length; j++) {
            trustChannelNames[j] = payments.get(j).getTrustChannelName();
        }
    }

    /**
     * Rebuilds contentLayout2 for the chosen tab and nulls the other tab's amount input. Tab 0
     * rebuilds the bank panel only if a fund panel was built earlier, passing "" as the flag. Tab
     * 1 dereferences bankInfoBean, so callers check it for null first.
     */
    private void switchTab(int fundIndex) {
        contentLayout2.removeAllViews();

        if (fundIndex == 0) {
            fundAmountInput = null;
            // fundView is null only before any fund-tab visit, and in that case the bank panel is
            // still on screen from showFundInfo.
            if (fundView != null) {
                tabLayout.setBackgroundResource(R.drawable.common_bg);
                showFundInfo(bankInfoBean, "");
            }
        } else {
            bankAmountInput = null;
            tabLayout.setBackgroundResource(R.drawable.common_bg1);
            fund = bankInfoBean.getInfobj().getFund();
            if (fund != null) {
                fundView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_recharge, null);

                // The fund's first trust channel becomes the default, and the fund must list at
                // least one. fundCode set here is what submitPurchase later sends as fundCode.
                fundCode = fund.getFundCode();
                trustChannelName = ((TrustChannel) fund.getTrustChannel().get(0)).getTrustChannelName();
                trustChannelId = ((TrustChannel) fund.getTrustChannel().get(0)).getTrustChannelId();
                payType = ((TrustChannel) fund.getTrustChannel().get(0)).getPayType();

                TextView fundNameView = (TextView) fundView.findViewById(R.id.rechargeFundNameView);
                availableVolumeView = (TextView) fundView.findViewById(R.id.availableVolumeView);

                fundNameView.setText(fund.getFundName());
                fundChannelButton = (Button) fundView.findViewById(R.id.btnChannel1);
                fundChannelButton.setOnClickListener(this);
                fundChannelNames = new String[fund.getTrustChannel().size()];

                for (int j = 0; j < fundChannelNames.length; j++) {
                    fundChannelNames[j] = ((TrustChannel) fund.getTrustChannel().get(j)).getTrustChannelName();
                }
                fundChannelButton.setText(fundChannelNames[0]);
                // Shows the selected channel's available volume, which btnAmount copies into the
                // amount field.
                availableVolumeView.setText(((TrustChannel) fund.getTrustChannel().get(0)).getAvaliableVolume());
                Button amountMaxButton = (Button) fundView.findViewById(R.id.btnAmount);
                amountMaxButton.setOnClickListener(this);
                fundAmountInput = (EditText) fundView.findViewById(R.id.amountInputView);
                contentLayout2.addView(fundView);
            } else {
                // Without a fund, both the account text and the button open the customer-service
                // dialog.
                fundView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_sell, null);
                TextView tv = (TextView) fundView.findViewById(R.id.textTop1);
                tv.setText(getString(R.string.sellNoFund));
                Button btnGoTrans = (Button) fundView.findViewById(R.id.btnGoTrans);
                TextView textView = (TextView) fundView.findViewById(R.id.accountText);
                textView.setOnClickListener(this);
                btnGoTrans.setOnClickListener(this);
                contentLayout2.addView(fundView);
            }
        }

    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        
            case R.id.practice_help:
                JsonUtils.showHelp(this, getTitleText());
                break;
            case R.id.btnSure:
                runWithLoading(view);
                // fundChannelNames stays null until a fund panel has been built, so null means
                // there is no fund. The user is sent back to the bank tab by re-entering onClick
                // with the bankTabButton view.
                if (tabIndex == 1) {
                    if (fundChannelNames == null) {
                        DialogUtil.showMessageDialog(RecognizePurchaseApplyActivity.this, "请填写有效的支付信息再进行下一步操作。");
                        onClick(findViewById(R.id.bankTabButton));
                    } else {
                        if (bankAmountInput == null && fundAmountInput == null) {
                            return;
                        }
                        submitPurchase(payType);
                    }
                } else {
                    // With no bank list, a message is shown. In two-tab mode the page then
                    // switches to the fund tab by the same re-entry into onClick.
                    if (banks == null) {
                        DialogUtil.showMessageDialog(RecognizePurchaseApplyActivity.this, "请填写有效的支付信息再进行下一步操作。");
                        if ("0".equals(flag)) {
                            onClick(findViewById(R.id.fundTabButton));
                        }
                    } else {
                        if (bankAmountInput == null && fundAmountInput == null) {
                            return;
                        }
                        submitPurchase(payType);
                    }
                }
                break;
            case R.id.btnAmount:
                // Copies the available volume without thousands separators: "12,345.67" becomes
                // "12345.67".
                String amount = availableVolumeView.getText().toString();
                fundAmountInput.setText(amount.replaceAll(",", ""));
                break;
            case R.id.DialogsCancel:
                DatePickerDialogs.dismissDialogs();
                break;
            case R.id.DialogsComfirm:
                DatePickerDialogs.dismissDialogs();
                // The wheel returns only an index. pickerType decides which array it points into.
                int selectedIndex = DatePickerDialogs.getSingleIndex();
                if (pickerType == 0) {
                    // A new bank resets the channel to that bank's first payment through
                    // selectBank.
                    bankShowNo = banks.get(selectedIndex).getBankShowNo();
                    bankButton.setText(bankNames[selectedIndex]);
                    this.selectBank(selectedIndex);
                    channelButton.setText(trustChannelNames[0]);
                } else if (pickerType == 1) {
                    paymentAccountId=payments.get(selectedIndex).getPaymentAccountId();
                    trustChannelId=payments.get(selectedIndex).getTrustChannelId();
                    payType=payments.get(selectedIndex).getPayType();
                    channelButton.setText(trustChannelNames[selectedIndex]);
                } else if (pickerType == 2) {
                    // A new fund channel also refreshes the available volume shown beside it.
                    fundChannelButton.setText(fundChannelNames[selectedIndex]);
                    trustChannelName = ((TrustChannel) fund.getTrustChannel().get(selectedIndex)).getTrustChannelName();
                    trustChannelId = ((TrustChannel) fund.getTrustChannel().get(selectedIndex)).getTrustChannelId();
                    payType = ((TrustChannel) fund.getTrustChannel().get(selectedIndex)).getPayType();
                    availableVolumeView.setText(((TrustChannel) fund.getTrustChannel().get(selectedIndex)).getAvaliableVolume());
                }
                break;
            case R.id.bankTabButton:
                // Tab taps are ignored until bankInfoBean exists. The panel is rebuilt only when
                // the index actually changes, so repeated taps on the same tab keep the entered
                // amount.
                if (bankInfoBean == null) {
                    break;
                }
                bankTabButton.setBackgroundResource(R.drawable.btn_trans_fund_0);
                fundTabButton.setBackgroundResource(R.drawable.btn_trans_fund_1);
                bankTabButton.setTextColor(Color.RED);
                fundTabButton.setTextColor(Color.BLACK);
                if (tabIndex != 0) {
                    tabIndex = 0;
                    switchTab(tabIndex);
                }
                break;
            case R.id.fundTabButton:
                if (bankInfoBean == null) {
                    break;
                }
                bankTabButton.setBackgroundResource(R.drawable.btn_trans_bank_0);
                fundTabButton.setBackgroundResource(R.drawable.btn_trans_bank_1);
                fundTabButton.setTextColor(Color.RED);
                bankTabButton.setTextColor(Color.BLACK);
                if (tabIndex != 1) {
                    tabIndex = 1;
                    switchTab(tabIndex);
                }
                break;
            case R.id.btnBank:
                pickerType = 0;
                // Each picker opens only once its button carries a label, that is, once the
                // matching panel has been filled.
                if (!TextUtils.isEmpty(bankButton.getText().toString())) {
                    DatePickerDialogs.showWheelDialog(RecognizePurchaseApplyActivity.this, R.layout.single_list, bankNames, getString(R.string.selectBank));
                }
                break;
            case R.id.btnChannel:
                pickerType = 1;
                if (!TextUtils.isEmpty(channelButton.getText().toString())) {
                    DatePickerDialogs.showWheelDialog(RecognizePurchaseApplyActivity.this, R.layout.single_list, trustChannelNames, getString(R.string.selectChannel));
                }
                break;
            case R.id.btnChannel1:
                pickerType = 2;
                if (!TextUtils.isEmpty(fundChannelButton.getText().toString())) {
                    DatePickerDialogs.showWheelDialog(RecognizePurchaseApplyActivity.this, R.layout.single_list, fundChannelNames, getString(R.string.selectFundChannel));
                }
                break;
            case R.id.accountText:
            case R.id.btnGoTrans:
                // The account text and the no-bank or no-fund button share the customer-service
                // call dialog.
                DialogUtil.showDialog(RecognizePurchaseApplyActivity.this, "提示", getString(R.string.customeServiceTips), getString(R.string.dialer), "拨打");
                break;
            default:
                break;

        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        showWarmHint(DetailPageUrls.rgsgRequestPage);
    }
}
