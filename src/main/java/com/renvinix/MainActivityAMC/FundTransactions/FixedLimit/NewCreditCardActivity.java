/*
 * Form for setting up a credit-card repayment, either blank or prefilled for an existing card from
 * intent extras. Request fields build up in requestParams from three sources: the extras in
 * prefilled mode, picks from the bank and payment-account wheels, and the card number and amount
 * read at submit. The wheels show lists from creditCardBean. While that bean is null, tapping a
 * spinner calls loadCreditCardInfo again instead of opening a list. Submit checks bank, card
 * number, account and amount in that order, then passes the built URL to CreditCardRepayCallback.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionsListActivity;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.WheelDialog;
import com.renvinix.domain.NewCreditCardBean;
import com.renvinix.domain.PayMentAccountBean;
import com.renvinix.listener.ItemChangeListener;

import java.util.HashMap;

public class NewCreditCardActivity extends FundTradingBaseActivity implements ItemChangeListener {

    /**
     * Null until loaded; while it is null, spinner taps reload the info and onItemChanged ignores
     * every selection.
     */
    NewCreditCardBean creditCardBean = null;
    /**
     * Holds every query field for the submit URL: listName, bank, transferDay and card IDs,
     * paymentAccountID, fundCode, then creditCardNo and amount added at submit.
     */
    HashMap<String, String> requestParams = new HashMap<String, String>();
    private EditText cardNoField = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WheelDialog.removeWindow(R.id.spinner1);
        WheelDialog.removeWindow(R.id.spinner2);
        showWarmHint(DetailPageUrls.xzxykhkDetailPage);
        cardNoField = (EditText) findViewById(R.id.edittext);
        Intent intent = getIntent();
        String ghkNo = intent.getStringExtra("creditCardBankNo");
        requestParams.put("listName", ManagerCreditCardActivity.class.getName());
        // A non-empty creditCardBankNo extra means prefilled mode: the bank button and card field
        // are restyled as plain right-aligned text and made unclickable or unfocusable, and
        // leftbutton is disabled, so the card cannot be changed.
        if (!(TextUtils.isEmpty(ghkNo))) {
            Button button = ((Button) findViewById(R.id.spinner1));
            button.setText(intent.getStringExtra("creditCardBankName"));
            button.setBackgroundDrawable(new BitmapDrawable());
            button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            button.setPadding(0, 0, 1, 0);
            cardNoField.setText(ghkNo);
            cardNoField.setPadding(0, 0, 1, 0);
            cardNoField.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            cardNoField.setBackgroundDrawable(new BitmapDrawable());
            cardNoField.setFocusable(false);

            //初始化requestParams:
            requestParams.put("creditCardBankID", intent.getStringExtra("creditCardBankID"));
            requestParams.put("transferDay", intent.getStringExtra("transferDay"));
            requestParams.put("creditCardID", intent.getStringExtra("creditCardID"));
            button.setClickable(false);
            findViewById(R.id.leftbutton).setClickable(false);
        } else {
            setTitleResource(R.string.title_xzxykhk);
        }
        // Runs in both modes, because the payment-account wheel always needs the loaded lists.
        loadCreditCardInfo();
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.spinner1:
                    if (null == creditCardBean)
                        loadCreditCardInfo();
                    else
                        WheelDialog.showList(view, this.getString(R.string.xzxykhk_title1)
                                , NewCreditCardActivity.this, creditCardBean.getCreditCardBank());
                    break;
                case R.id.spinner2:
                    if (null == creditCardBean)
                        loadCreditCardInfo();
                    else
                        WheelDialog.showList(view, this.getString(R.string.xzxykhk_title2)
                                , NewCreditCardActivity.this, creditCardBean.getPaymentAccount());
                    break;
                case R.id.leftbutton:
                    showLogoutConfirmDialog(this);
                    break;
                case R.id.returnBtn:
                    returnToList();
                    break;
                case R.id.submit:
                    returnToMainActivity();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }

    protected void returnToMainActivity() {
        String cardNo = cardNoField.getText().toString();
        String money = ((EditText) findViewById(R.id.edittext2)).getText().toString();
        // The first failing check shows its message and stops the submit. In prefilled mode the
        // bank check passes only if the creditCardBankID extra was non-empty.
        if (TextUtils.isEmpty(formatValue(requestParams.get("creditCardBankID")))) {
            DialogUtil.showMessageDialog(this, getString(R.string.xzxykhk_title1));
        } else if (TextUtils.isEmpty(cardNo)) {
            DialogUtil.showMessageDialog(this, getString(R.string.xy_hkyh_error));
        } else if (TextUtils.isEmpty(formatValue(requestParams.get("paymentAccountID")))) {
            DialogUtil.showMessageDialog(this, getString(R.string.xzxykhk_title2));
        } else if (!validateAmount(money, "还款金额")) {
            // creditCardNo and amount go into the map only after every check passes.
            requestParams.put("creditCardNo", cardNo);
            requestParams.put("amount", money);
            String url = JsonUtils.buildUrl(PlanApiUrls.creditCardTradeValidateUrl, requestParams);
            new CreditCardRepayCallback(NewCreditCardActivity.this, NewCreditCardActivity.this,
                    "POST", url);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only reloads the info; getIntent() still returns the starting intent, so the new
        // intent's extras are not read.
        loadCreditCardInfo();
    }

    private void loadCreditCardInfo() {
        // Produces creditCardInfoUrl followed by "tradeAccountNo=" and the session's account
        // number.
        String url = PlanApiUrls.creditCardInfoUrl + "tradeAccountNo=" + UserSession.tradeAccountNo;
        new NewCreditCardLoadCallback(NewCreditCardActivity.this, NewCreditCardActivity.this, "POST",
                url);
    }

    private void returnToList() {
        // Prefilled mode just finishes back to its caller. New mode brings
        // FundTransactionsListActivity forward with CLEAR_TOP plus SINGLE_TOP, which removes
        // activities above an existing list instance and reuses that instance.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("creditCardBankNo"))) {
            this.finish();
        } else {
            // 3. go to list
            Intent intent = new Intent(NewCreditCardActivity.this,
                    FundTransactionsListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onItemChanged(Bundle bundle) {
        try {
            if (null != creditCardBean) {
                // newindex points into the list that was passed to showList for this view:
                // getCreditCardBank for spinner1, getPaymentAccount for spinner2. A bad index
                // throws and is logged by the catch below.
                int newIndex = bundle.getInt("newindex");
                int viewid = bundle.getInt("viewid");
                // After the switch, the button with this viewid shows newdata whatever its id,
                // including the default case.
                switch (viewid) {
                    case R.id.spinner1:
                        NewCreditCardBean cardbank = creditCardBean.getCreditCardBank().get(newIndex);
                        requestParams.put("creditCardBankID", cardbank.getCreditCardBankID());
                        requestParams.put("transferDay", cardbank.getTransferDay());
                        requestParams.put("creditCardID", cardbank.getCreditCardID());
                        break;
                    case R.id.spinner2:
                        // A payment-account pick stores its account ID and fund code and also
                        // shows that account's available volume.
                        PayMentAccountBean bean = creditCardBean.getPaymentAccount().get(newIndex);
                        requestParams.put("paymentAccountID", bean.getPaymentAccountID());
                        requestParams.put("fundCode", bean.getFundCode());
                        ((TextView) findViewById(R.id.available_volume)).setText(bean.getAvailableVolume());
                        break;
                    default:
                        break;
                }
                ((Button) findViewById(viewid)).setText(bundle.getString("newdata"));
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the default back behaviour from also finishing the activity.
        if (keyCode == event.KEYCODE_BACK) {
            returnToList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
