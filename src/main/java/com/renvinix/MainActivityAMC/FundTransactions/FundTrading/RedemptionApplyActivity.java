/*
 * Runs the fund redemption form. On creation it takes the Redemption held by QueryResultHolder,
 * shows its fund, share class and channel, and builds a redeem-mode panel in modeContainer
 * according to the redemption's pay type. The panel, contentView2, is swapped between an
 * amount-and-account layout and a bill layout by switchPayType when the user picks a way.
 * onItemChanged records the chosen return account. On submit the amount is checked, then sent to
 * the plan-redeem URL for a manage-finances redeem or to the redeem-validate URL otherwise.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.WheelDialog;
import com.renvinix.domain.Redemption;
import com.renvinix.domain.ReturnAccountsBankBean;
import com.renvinix.listener.ItemChangeListener;

/**
 * 基金赎回
 */

public class RedemptionApplyActivity extends FundTradingBaseActivity implements ItemChangeListener {
    /** 赎回 */
    Redemption redemption;
    /** 支付方式 */
    int payType = 1;
    /**
     * Reset to "1" at the start of each submit and sent as largeRedeemType in both request URLs.
     */
    String largeRedeemType = "1";
    /**
     * 当前选中银行账号的id
     */
    String currentAccountId = "";
    /** 支付方式 名字 */
    TextView payTypeText;
    LinearLayout shareClassLayout;
    LinearLayout modeContainer;
    /**
     * The panel currently placed in modeContainer. Each rebuild removes the old panel before
     * inflating a new one, so the container never keeps a stale panel beside the new one.
     */
    LinearLayout contentView2;
    Button firstWayButton;
    Button secondWayButton;
    /**
     * Looked up again from each new panel in bindAmountView, so it always refers to the panel on
     * screen. submitRedemption reads it and the all-balance button fills it.
     */
    EditText amountEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WheelDialog.removeWindow(R.id.account_bank_button);
        returnToMainActivity();
    }

    /**
     * Binds the whole screen from the held Redemption: the header labels, the redeem-mode panel,
     * the warm hint, the redeem day row and the submit button.
     */
    protected void returnToMainActivity() {
        setRightButtonBackground(R.drawable.order_btn);
        setTitleText(getString(R.string.tv_fund_redemption));
        payTypeText = (TextView) findViewById(R.id.pay_type);
        // redemption is used without a null check from here on, so the holder has to carry a
        // Redemption when this screen opens.
        redemption = QueryResultHolder.getInstance(this).getRedemption();
        //基金名字
        TextView fundName = (TextView) findViewById(R.id.fund_name);
        //份额名字
        TextView fundShareClassName = (TextView) findViewById(R.id.fund_share_class_name);
        //渠道名字
        TextView trustChannelName = (TextView) findViewById(R.id.account_trust_channel_name);
        TextView labelText = (TextView) findViewById(R.id.fund_share_class_label);
        labelText.setText(getString(R.string.redeem_fund));
        fundName.setText(redemption.getFundName());
        fundShareClassName.setText(redemption.getShareClassName());
        trustChannelName.setText(redemption.getTrustChannelName());

        modeContainer = (LinearLayout) findViewById(R.id.redeem_way_container);
        shareClassLayout = (LinearLayout) findViewById(R.id.share_class_layout);
        LinearLayout btnLayout = (LinearLayout) findViewById(R.id.btn_layout);

        // This local String hides the int field payType, which submitRedemption sends: it starts
        // at 1, and a fund redeemed only into the money fund sets it to 2.
        String payType = redemption.getPayType();
        // "1" gives the amount panel with the way buttons hidden. "2" sets the field payType to 2
        // and gives the bill panel. "3" shows both way buttons and starts on the amount panel,
        // with the field payType still 1 until the user picks the second way.
        if (payType.equals("1")) {
            payTypeText.setText(getString(R.string.cancel));
            modeContainer.setBackgroundResource(R.drawable.fund_profile_frame);
            btnLayout.setVisibility(View.GONE);
            contentView2 = (LinearLayout) LayoutInflater.from(RedemptionApplyActivity.this).inflate(
                    R.layout.redeem_mode_item, null);
        } else if (payType.equals("2")) {
            this.payType = 2;
            payTypeText.setText(getString(R.string.cancel));
            modeContainer.setBackgroundResource(R.drawable.fund_profile_frame);
            btnLayout.setVisibility(View.GONE);
            bindBillView();
        } else if (payType.equals("3")) {
            payTypeText.setText(getString(R.string.download_result));
            btnLayout.setVisibility(View.VISIBLE);
            shareClassLayout.setBackgroundResource(R.drawable.pressed_filter_button);
            modeContainer.setBackgroundResource(R.drawable.fund_profile_frame2);
            contentView2 = (LinearLayout) LayoutInflater.from(RedemptionApplyActivity.this).inflate(
                    R.layout.redeem_mode_item, null);
            contentView2.setPadding(6, 0, 6, 5);
            firstWayButton = (Button) findViewById(R.id.redeem_first_way);
            firstWayButton.setText(getString(R.string.fund_profile));
            firstWayButton.setOnClickListener(this);
            secondWayButton = (Button) findViewById(R.id.redeem_second_way);
            secondWayButton.setOnClickListener(this);
        }
        showWarmHint(DetailPageUrls.shRequestPage);
        bindAmountView();
        // The panel chosen above is attached only here, after bindAmountView has wired its
        // widgets.
        modeContainer.addView(contentView2);
        // Must follow the line above that sets redemption, because isManageFinancesRedeem reads
        // its flags.
        showRedeemDay();
        View submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * Looks up the amount widgets in the current contentView2, so it must run after that panel is
     * inflated. It also shows the available volume and binds the first return account.
     */
    private void bindAmountView() {
        TextView amountText = (TextView) contentView2.findViewById(R.id.text5);
        amountText.setText(getString(R.string.redeem_shares));
        TextView avaiableText = (TextView) contentView2.findViewById(R.id.tv_value);
        avaiableText.setText(redemption.getAvailableVolume());
        Button fullAmountButton = (Button) contentView2.findViewById(R.id.all_yue);
        fullAmountButton.setOnClickListener(this);
        amountEdit = (EditText) contentView2.findViewById(R.id.tv_number_input);
        bindDefaultAccount();
    }

    /**
     * Removes the current panel from the container before inflating bill_item, then fills the fund
     * and share-class labels from the bill fields. Callers attach the new panel themselves.
     */
    private void bindBillView() {
        if (contentView2 != null) {
            modeContainer.removeView(contentView2);
        }
        contentView2 = (LinearLayout) LayoutInflater.from(RedemptionApplyActivity.this).inflate(R.layout.bill_item, null);
        contentView2.setPadding(6, 0, 6, 5);
        TextView fundName = (TextView) contentView2.findViewById(R.id.fund_name_btn);
        fundName.setText(redemption.getFundNameBill());
        TextView shareClassName = (TextView) contentView2.findViewById(R.id.fund_share_class_name_btn);
        shareClassName.setText(redemption.getShareClassNameBill());
    }

    /**
     * A target of 1 inflates a fresh amount panel and binds the default account. Any other value
     * switches to the bill panel. Both paths then go through bindAmountView and a single addView,
     * so exactly one panel is attached.
     */
    private void switchPayType(int target) {
        if (target == 1) {
            shareClassLayout.setBackgroundResource(R.drawable.pressed_filter_button);
            if (contentView2 != null) {
                modeContainer.removeView(contentView2);
            }
            contentView2 = (LinearLayout) LayoutInflater.from(RedemptionApplyActivity.this).inflate(
                    R.layout.redeem_mode_item, null);
            contentView2.setPadding(6, 0, 6, 5);
            bindDefaultAccount();
        } else {
            shareClassLayout.setBackgroundResource(R.drawable.pressed_bill_filter_button);
            bindBillView();
        }
        bindAmountView();
        modeContainer.addView(contentView2);
    }

    private void submitRedemption() {
        // Thousands separators are stripped before sending, so "1,000.50" is sent as "1000.50".
        String amount = amountEdit.getText().toString().replace(",", "");
        String billFundCode = redemption.getFundCodeBill() == null ? "" : redemption.getFundCodeBill();
        String billFundName = redemption.getFundNameBill() == null ? "" : redemption.getFundNameBill();
        String billShareClassName = redemption.getShareClassNameBill() == null ? null : redemption.getShareClassNameBill();
        largeRedeemType = "1";
        if (TextUtils.isEmpty(amount)) {
            DialogUtil.showMessageDialog(this, getString(R.string.input_amount_pls));
        } else {
            // A true result from validateAmount ends the submit here, and no request is made.
            if (validateAmount(amount, "赎回份额")) {
                return;
            }
            // Available volume is parsed after removing commas. A zero balance such as "0.00"
            // parses to 0 and shows the available-is-zero message instead of sending anything.
            if (Double.valueOf(redemption.getAvailableVolume().replace(",", "")) == 0) {
                DialogUtil.showMessageDialog(this, getString(R.string.available_is_zero));
            } else {
                // Manage-finances redeems go to the plan-redeem endpoint, sending the redeem day
                // as both tradedate and redeemDay. Every other redeem is validated with the pay
                // type and bill fund code, and RedemptionConfirmTask also receives the bill names.
                if (isManageFinancesRedeem()) {
                    String url = FundTradeUrls.createPlanRedeemUrl +
                            "tradeAccountNo=" + UserSession.tradeAccountNo
                            + "&fundCode=" + redemption.getFundCode()
                            + "&trustChannelId=" + redemption.getTrustChannelId()  //这里是赎回的渠道id
                            + "&amount=" + amount
                            + "&largeRedeemType=" + largeRedeemType
                            + "&tradedate=" + redemption.getRedeemDay()
                            + "&redeemDay=" + redemption.getRedeemDay()
                            + "&currentAccountId=" + currentAccountId;
                    new RedemptionSubmitTask(this, this, "POST", url);

                } else {
                    String url = FundTradeUrls.redeemValidateUrl
                            + "tradeAccountNo=" + UserSession.tradeAccountNo
                            + "&payType=" + payType
                            + "&trustChannelId=" + redemption.getTrustChannelId()  //这里是赎回的渠道id
                            + "&fundCode=" + redemption.getFundCode()  //当前基金的代码
                            + "&amount=" + amount
                            + "&largeRedeemType=" + largeRedeemType
                            + "&fundCodeBill=" + billFundCode
                            + "&currentAccountId=" + currentAccountId; //当前账号的id

                    new RedemptionConfirmTask(this, this, "POST", new String[]{url}, billFundCode, billFundName, billShareClassName);
                }
            }
        }
    }

    /**
     * For a manage-finances redeem, the redeem day row is shown with a non-clickable button
     * carrying the redemption's day, and the title changes. Otherwise the row is hidden.
     */
    private void showRedeemDay() {
        if (isManageFinancesRedeem()) {
            View redeemDayView = findViewById(R.id.redeem_day_layout);
            redeemDayView.setVisibility(View.VISIBLE);
            Button redeemDayBtn = (Button) findViewById(R.id.btn_redeem_day);
            redeemDayBtn.setText(redemption.getRedeemDay());
            redeemDayBtn.setClickable(false);
            setTitleRes(R.string.fund_ying_redemption);
        } else {
            findViewById(R.id.redeem_day_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for isManageFinances exactly "0" together with isRedeem exactly "1". An
     * empty or null isManageFinances, or a pair such as "0" with "2", gives false.
     */
    private boolean isManageFinancesRedeem() {
        String isManageFinances = redemption.getIsManageFinances();
        String isRedeem = redemption.getIsRedeem();

        if (!TextUtils.isEmpty(isManageFinances)) {
            return "0".equals(isManageFinances) && "1".equals(isRedeem);
        }

        return false;
    }

    /**
     * Shows the first return account on the current panel's account button and takes its id as
     * currentAccountId. A null or empty account list throws; the error is logged and
     * currentAccountId keeps its previous value.
     */
    private void bindDefaultAccount() {
        try {
            if (redemption != null) {
                ReturnAccountsBankBean account = (ReturnAccountsBankBean) redemption
                        .getReturnAccounts().get(0);
                Button accountBankButton = (Button) contentView2.findViewById(R.id.account_bank_button);
                accountBankButton.setText(account.toString());
                currentAccountId = account.getCurrentAccountId();
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }

    @Override
    public void onItemChanged(Bundle bundle) {
        try {
            if (redemption != null) {
                int newIndex = bundle.getInt("newindex");
                int viewId = bundle.getInt("viewid");
                switch (viewId) {
                    case R.id.account_bank_button:
                        currentAccountId = ((ReturnAccountsBankBean) redemption.getReturnAccounts().get(newIndex)).getCurrentAccountId();
                        break;
                    default:
                }
                Button btn = (Button) this.findViewById(viewId);
                String newData = bundle.getString("newdata");
                btn.setText(newData);
            }

        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.account_bank_button:
                if (redemption != null && redemption.getReturnAccounts() != null) {
                    WheelDialog.showList(v, getString(R.string.account_list), this, redemption.getReturnAccounts());
                }
                break;
            case R.id.all_yue:
                // The full available volume is entered without commas, so the comma stripping in
                // submitRedemption leaves it unchanged.
                amountEdit.setText(redemption.getAvailableVolume()
                        .replace(",", ""));
                break;
            case R.id.btn_submit:
                runWithLoading(v);
                submitRedemption();
                break;
            case R.id.redeem_first_way:
                firstWayButton.setBackgroundResource(R.drawable.first_mode_pressed);
                secondWayButton.setBackgroundResource(R.drawable.second_model_normal);
                firstWayButton.setTextColor(Color.RED);
                secondWayButton.setTextColor(Color.BLACK);
                // The panel is rebuilt only when the way actually changes; tapping the way already
                // selected only restyles the two buttons.
                if (payType != 1) {
                    payType = 1;
                    switchPayType(payType);
                }
                break;
            case R.id.redeem_second_way:
                firstWayButton.setBackgroundResource(R.drawable.first_mode_normal);
                secondWayButton.setBackgroundResource(R.drawable.second_model_pressed);
                secondWayButton.setTextColor(Color.RED);
                firstWayButton.setTextColor(Color.BLACK);
                if (payType != 2) {
                    payType = 2;
                    switchPayType(payType);
                }
                break;
            default:
        }
    }
}
