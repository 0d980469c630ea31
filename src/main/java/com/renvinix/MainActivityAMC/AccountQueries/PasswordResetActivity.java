/*
 * First step of a fund password reset. The user enters an account, an identity number and a check
 * code. onFailure validates the input and requestCustStatus POSTs a customer-status check through
 * PasswordResetStatusTask. The static forwarder passes the task's result to handleCustStatus,
 * which checks the registration status. It then opens ProtocalActivity or
 * PasswordResetSettingsActivity, or shows an error dialog. The fund and agent pickers are opened
 * from here, and their chosen names are read back from shared preferences in onResume and cleared
 * in onDestroy.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.MainActivityAMC.ProtocalActivity;
import com.renvinix.R;
import com.renvinix.ResizeLayout;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.PhoneDialogHelper;
import com.renvinix.domain.CheckCustStatusByPass;
import com.renvinix.domain.CheckRegStatusByPass;
import com.renvinix.net.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PasswordResetActivity extends BaseAccountQueriesActivity implements ActionCallback {

    /**
     * Filled from preferences just before each status request; empty when nothing has been chosen.
     */
    String fundCode;
    String agentCode;

    /**
     * URL-encodes a query value as UTF-8. For example, "a b&c" becomes "a+b%26c". A null value
     * becomes the literal text "null". UTF-8 is always supported, so the catch only turns the
     * checked exception into an unchecked one.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static void access$3200(PasswordResetActivity activity, String checkCode, CheckCustStatusByPass custStatus) {
        activity.handleCustStatus(checkCode, custStatus);
    }
    
    /**
     * Takes the account id from the server's customer info, not from the input field. It then
     * requests the registration status with HttpHelper.request, which returns the response
     * directly, and parses it with JsonUtils.
     */
    void handleCustStatus(String checkCode, CheckCustStatusByPass custStatus) {

        CheckRegStatusByPass regStatusObj;
        String accountId = custStatus.getCustinfo().getAccountid();
        // checktype is fixed at 0 here, whatever the screen's checkType is. The account id is
        // appended without encoding.
        String url = ServerUrls.plainApiBaseUrl + "checkRegStatusByPass.hx?" +
                        "checktype=0" +
                        "&checkvalue=" + accountId;

        try {
            String result = HttpHelper.request(this, url, "POST");
            regStatusObj = JsonUtils.fromJson(result, CheckRegStatusByPass.class);
            String respCode = regStatusObj.getStatus().getRespCode();
            Intent i = new Intent();

            // Only "0000" moves forward. "4002" shows the not-registered message. "2000" and every
            // other code show the server's own message.
            if ("0000".equals(respCode)) {
                String protocalurl = regStatusObj.getProtocalurl();
                i.putExtra("checkcode", checkCode);
                i.putExtra("accountid", accountId);

                // Both destinations receive "checkcode" and "accountid". A non-null protocol URL
                // sends the user to the protocol screen first, with the customer id and state "1".
                if (protocalurl != null) {
                    i.setClass(this, ProtocalActivity.class);
                    i.putExtra("protocalurl", protocalurl);
                    i.putExtra("custid", custStatus.getCustinfo().getCustid());
                    i.putExtra("state", "1");
                    startActivity(i);
                } else {
                    i.setClass(this, PasswordResetSettingsActivity.class);
                    startActivity(i);
                }

                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            } else if ("4002".equals(respCode)) {
                String errorText = getString(R.string.has_not_registered);
                DialogUtil.showTitledMessage(this, getString(R.string.error), errorText);
            } else if ("2000".equals(respCode)) {
                String errorText = regStatusObj.getStatus().getRespMsg();
                DialogUtil.showTitledMessage(this, getString(R.string.error), errorText);
            } else {
                String errorText = regStatusObj.getStatus().getRespMsg();
                DialogUtil.showTitledMessage(this, getString(R.string.error), errorText);
            }

        } catch (Throwable t) {
            // Any failure in the request, the parsing or a null field in the response ends here
            // with the generic data-error dialog.
            JsonUtils.logException(t);
            DialogUtil.showTitledMessage(this, getString(R.string.error), getString(R.string.error_data));
        }
    }

    /**
     * Checks the identity field first and then the check code, so only the first missing value is
     * reported.
     */
    private void requestCustStatus(String accountId){

        String identity = inputEdit.getText().toString();
        String checkCode = checkCodeEdit.getText().toString();

        if (identity.equals("")) {
            DialogUtil.showTitledMessage(this, getString(R.string.error), getString(R.string.identity_error));
        } else if (checkCode.equals("")) {
            DialogUtil.showTitledMessage(this, getString(R.string.error), getString(R.string.enter_captcha));
        } else {
            // The fund and agent codes come from preferences with "" as the default, so an
            // unselected fund or agent is sent as an empty parameter.
            fundCode = preferences.getString("fundcode", "");
            agentCode = preferences.getString("agentcode", "");
            String url = ServerUrls.plainApiBaseUrl + "checkCustStatusByPass.hx?" +
                            "cardno=" + encodeParam(identity) +
                            "&accountid=" + encodeParam(accountId) +
                            "&fundcode=" + encodeParam(fundCode) +
                            "&agentcode=" + encodeParam(agentCode) +
                            "&checktype=" + checkType +
                            "&checkcode=" + encodeParam(checkCode);

            new PasswordResetStatusTask(this, this, "POST", new String[] { url }, checkCode);
        }
    }

    @Override
    public void onSuccess() {

        super.onSuccess();

        setTitleText(getString(R.string.fund_password_reset));
        setLeftButtonText(getString(R.string.query));

        leftButton.setTextSize(13);

        ResizeLayout rootLayout = (ResizeLayout) findViewById(R.id.rootView);
        rootLayout.setOnResizeListener(new PasswordResetScrollListener(this));

        bindViews();
    }

    @Override
    public void onFailure() {

        // With checkType 0 the account must be non-empty. Any other checkType sends the field text
        // as-is, even if it is empty.
        String accountId = accountEdit.getText().toString();

        if (checkType == 0) {
            if (accountId.equals("")) {
                DialogUtil.showTitledMessage(this, getString(R.string.error), getString(R.string.account_error));
            } else {
                requestCustStatus(accountId);
            }
        }else{
            requestCustStatus(accountId);
        }
    }

    @Override
    public void onClick(View source) {

        super.onClick(source);

        switch (source.getId()) {
            case R.id.funds_button:
                // The pickers open only once their data is flagged as loaded; otherwise the tap
                // does nothing. isRegister false tells the picker screens they serve the reset
                // flow.
                if (fundsLoaded) {
                    Intent i = new Intent(PasswordResetActivity.this, ListActivity.class);
                    i.putExtra("isFundName", true);
                    i.putExtra("isRegister", false);
                    startActivity(i);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;
            case R.id.agents_button:
                if (agentsLoaded) {
                    Intent j = new Intent(PasswordResetActivity.this, SalesOrganizationsActivity.class);
                    j.putExtra("isRegister", false);
                    startActivity(j);
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
                break;
            case R.id.query_button:
                onFailure();
                break;
            case R.id.phoneContainer:
                PhoneDialogHelper.showCallDialog(this, "400-555-0100");
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set before onSuccess so the window resizes when the keyboard opens. The ResizeLayout
        // listener registered in onSuccess reacts to those resizes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        onSuccess();
    }

    protected void onDestroy() {

        super.onDestroy();

        // Clears the picked fund and agent so the next visit starts empty. commit writes
        // synchronously.
        prefsEditor.putString("agentcode", "");
        prefsEditor.putString("fundcode", "");
        prefsEditor.putString("name", "");
        prefsEditor.putString("agencyname", "");
        prefsEditor.commit();
    }

    protected void onResume() {

        super.onResume();

        // Non-empty stored names replace the button captions. An empty value leaves the current
        // caption.
        String fundName = preferences.getString("name", "");

        if (!fundName.equals("")) {
            fundsButton.setText(fundName);
        }

        String agentName = preferences.getString("agencyname", "");

        if (!agentName.equals("")) {
            agentsButton.setText(agentName);
        }
    }
}
