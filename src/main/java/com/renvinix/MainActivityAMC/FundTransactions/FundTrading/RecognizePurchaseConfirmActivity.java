/*
 * Shows the order summary passed in the "json" extra and submits the subscription. onCreate parses
 * it into orderJson and lays out either the payType "2" variant or the bank variant. The password
 * row is shown only for payType "0". The confirm click checks that password and calls
 * returnToMainActivity, which builds the subscribe URL from orderJson. It then appends a time
 * stamp and an MD5 mac produced by buildParams, buildSignedParams and encryptMac. showPayTypeTitle
 * picks the header hint page from payType both on resume and on submit.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.Md5Util;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认购确认页面
 */
public class RecognizePurchaseConfirmActivity extends FundTradingBaseActivity implements View.OnClickListener {
    JSONObject orderJson = null;
    EditText passwordInput;
    String password, payType;
    /**
     * When a checked field from orderJson equals this marker, its row is hidden instead of showing
     * the text.
     */
    private static final String NOT_SHOW = "notShow";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("json");
        try {
            orderJson = new JSONObject(json);
        } catch (JSONException e) {
            JsonUtils.logException(e);
        }

        // Only a subscribeFlag of "0" gives the normal status text. Any other value, including a
        // missing one, gives the abnormal text.
        boolean succ = orderJson.optString("subscribeFlag").equals("0");

        payType = orderJson.optString("payType");


        TextView fundNameOutView = (TextView) findViewById(R.id.fundNameOutView);
        TextView tv = (TextView) findViewById(R.id.shareClassOutView);
        TextView bankShowNoView = (TextView) findViewById(R.id.bankShowNoView);

        // For payType "2", the same views are relabeled. The trust-channel row appears,
        // bankShowNoView shows largeRedeemTypeName, and the in/out fund names come from
        // fundNameIn, shareClassNameIn and fundNameBill.
        if (payType.equals("2")) {
            LinearLayout tradeChannelLayout = (LinearLayout) findViewById(R.id.tradeChannelLayout);
            tradeChannelLayout.setVisibility(View.VISIBLE);
            TextView tradeChannelView = (TextView) findViewById(R.id.tradeChannelView);
            tradeChannelView.setText(orderJson.optString("trustChannelName"));
            TextView redeemTitleText = (TextView) findViewById(R.id.redeemTitleText);
            redeemTitleText.setText(getString(R.string.sellTitle18));
            bankShowNoView.setText(orderJson.optString("largeRedeemTypeName"));
            ((TextView) findViewById(R.id.textTop6)).setText(getString(R.string.fundAccountNo));

            TextView fundNameInView = (TextView) findViewById(R.id.fundNameInView);
            fundNameInView.setText(orderJson.optString("fundNameIn"));
            TextView shareClassInView = (TextView) findViewById(R.id.shareClassInView);
            shareClassInView.setText(orderJson.optString("shareClassNameIn"));
            if (orderJson.optString("shareClassNameIn").equals(NOT_SHOW)) {
                shareClassInView.setVisibility(View.GONE);
                findViewById(R.id.layoutShareClassIn).setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.textTop2)).setText(getString(R.string.fundPaymentCode));
            fundNameOutView.setText(orderJson.optString("fundNameBill"));
            ((TextView) findViewById(R.id.textBottom2)).setText(getString(R.string.trustBillNo));
            tv.setText(orderJson.optString("shareClassNameOut"));
            if (orderJson.optString("shareClassNameOut").equals(NOT_SHOW)) {
                View vw = (View) tv.getParent();
                vw.setVisibility(View.GONE);
            }
        } else {
            fundNameOutView.setText(orderJson.optString("bankPayType"));
            String bankShowNo = orderJson.optString("bankShowNo");
            if (NOT_SHOW.equals(bankShowNo)) {
                findViewById(R.id.bankShowNoLayout).setVisibility(View.GONE);
            } else if (bankShowNo.length() > 9) {
                tv.setText(bankShowNo.substring(0, bankShowNo.length() - 9) + "*******" + bankShowNo.substring(bankShowNo.length() - 2, bankShowNo.length()));
            } else {
                tv.setText(bankShowNo);
            }
            // In this variant, bankShowNoView carries the fee rate rather than a bank number.
            bankShowNoView.setText(orderJson.optString("feeRate"));
            TextView fundNameView = (TextView) findViewById(R.id.fundNameInView);
            fundNameView.setText(orderJson.optString("fundName"));
            TextView shareClassView = (TextView) findViewById(R.id.shareClassInView);
            shareClassView.setText(orderJson.optString("shareClassName"));
            if (orderJson.optString("shareClassName").equals(NOT_SHOW)) {
                shareClassView.setVisibility(View.GONE);
                findViewById(R.id.layoutShareClassIn).setVisibility(View.GONE);
            }
        }
        String subscribeStatus = succ ? getString(R.string.normal) : getString(R.string.abnormal);
        ((TextView) findViewById(R.id.subscribeStatus)).setText(subscribeStatus);

        TextView riskLevelView = (TextView) findViewById(R.id.riskLevelView);
        // Only the exact text "正常" is drawn in black. Anything else, including an empty value, is
        // drawn in red.
        boolean normal = orderJson.optString("riskControlLevel").equals("正常");
        riskLevelView.setText(orderJson.optString("riskControlLevel"));
        riskLevelView.setTextColor(normal ? Color.BLACK : Color.RED);

        ((TextView) findViewById(R.id.amountView)).setText(orderJson.optString("amount"));
        ((TextView) findViewById(R.id.amountUpperView)).setText(orderJson.optString("amountUpper"));

        // passwordInput is assigned only for payType "0", and onClick reads it only under the same
        // condition.
        if (payType.equals("0")) {
            passwordInput = (EditText) findViewById(R.id.passwordView);
            findViewById(R.id.layoutPwd).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btnConfirm).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPayTypeTitle();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.btnConfirm:
                runWithLoading(arg0);
                if (payType.equals("0")) {
                    // An empty password shows a message and stops. A filled one is copied into
                    // password and submitted.
                    if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                        DialogUtil.showMessageDialog(RecognizePurchaseConfirmActivity.this, "交易密码不能为空。");
                    } else {
                        password = passwordInput.getText().toString();
                        returnToMainActivity();
                    }
                } else {
                    returnToMainActivity();
                }
                break;
            default:
                break;
        }
    }

    protected void returnToMainActivity() {

        if (!TextUtils.isEmpty(password)) {
            // URL-encodes the password so characters such as '&' or '=' cannot split the query
            // string.
            password = URLEncoder.encode(password);
        }

        showPayTypeTitle();

        String url = FundTradeUrls.subscribeUrl;
        url += "tradeAccountNo=" + UserSession.tradeAccountNo;
        url += "&fundCode=" + orderJson.optString("fundCode");
        url += "&targetFundCode=" + orderJson.optString("targetFundCode");
        url += "&paymentAccountId=" + orderJson.optString("paymentAccountId");
        // Thousands separators are removed: "1,000.00" is sent as "1000.00".
        url += "&amount=" + orderJson.optString("amount").replaceAll(",", "");// 金额去掉千位分隔符
        url += "&trustChannelId=" + orderJson.optString("trustChannelId");
        url += "&largeRedeemType=" + orderJson.optString("largeRedeemType");
        url += "&payType=" + orderJson.optString("payType");
        // For pay types other than "0", password is null here, so string concatenation appends the
        // literal text null.
        url += "&password=" + password;
        // Only tradeAccountNo, targetFundCode and amount go into the signed string. The other
        // parameters are sent unsigned.
        url += buildSignedParams(buildParams("targetFundCode", "amount"));
        // showEmptyDialog is set on the task right after construction.
        new RecognizePurchaseResultTask(this, this, "POST", getString(R.string.subscribeResult), true, url).showEmptyDialog = true;
    }

    /**
     * Produces "&key=value" pairs in the order given, for example
     * "&targetFundCode=X&amount=1000.00". optString turns a missing key into an empty value.
     */
    private StringBuffer buildParams(String... keys) {
        StringBuffer buffer = new StringBuffer();
        for (String key : keys) {
            buffer.append("&").append(key).append("=");
            String value = orderJson.optString(key);
            if (key.equals("amount")) {
                value = orderJson.optString("amount").replaceAll(",", "");// 金额去掉千位分隔符
            }
            buffer.append(value);
        }
        return buffer;
    }

    private String buildSignedParams(StringBuffer buffer) {
        // The time is read once, so the signed string and the sent time parameter carry the same
        // value.
        String time = String.valueOf(System.currentTimeMillis());
        StringBuffer sb = new StringBuffer();
        sb.append("tradeAccountNo=").append(UserSession.tradeAccountNo);
        sb.append(buffer.toString());
        // The string to sign looks like
        // "tradeAccountNo=A&targetFundCode=X&amount=1000.00&time=T|M", where M is
        // UserSession.macTimestamp. Only "&time=T&mac=..." is returned for appending to the URL.
        sb.append("&time=").append(time).append("|").append(UserSession.macTimestamp);// 待签名串: 交易账号 + 请求参数 + 时间戳|登录流水号
        String mac = encryptMac(sb);
        sb = new StringBuffer();
        sb.append("&time=").append(time).append("&mac=").append(mac);
        JsonUtils.log("加密后:\n" + sb.toString());
        return sb.toString();
    }

    private String encryptMac(StringBuffer sb) {
        // The digest from Md5Util.md5 is uppercased before use as the mac.
        return Md5Util.md5(sb.toString(), 32).toUpperCase();
    }

    private void showPayTypeTitle() {
        // Pay types other than "0", "1" and "2" pass an empty page to requestHeaderHint.
        String text = "";
        if ("0".equals(payType)) {
            text = DetailPageUrls.rgsgResultDkPage;
        } else if ("1".equals(payType)) {
            text = DetailPageUrls.rgsgResultZzPage;
        } else if ("2".equals(payType)) {
            text = DetailPageUrls.rgsgResultZhPage;
        }
        requestHeaderHint(text);
    }

}
