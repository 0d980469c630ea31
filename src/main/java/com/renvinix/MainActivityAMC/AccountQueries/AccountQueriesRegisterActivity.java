/*
 * Registration screen for account queries. onCreate calls onSuccess to set titles, a resize
 * listener and views. The query button runs onFailure, which checks the ID number when checkType
 * is 0 and then calls requestCustStatus. That method reads the name and captcha fields and the
 * fund and agent codes from preferences, and hands the encoded checkCustStatusByReg.hx URL to
 * RegisterCheckTask. checkRegStatus fetches checkRegStatusByReg.hx directly and moves to the
 * agreement screen on "4002". onResume shows saved fund and agency names on the picker buttons,
 * and onDestroy blanks those keys.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.R;
import com.renvinix.ResizeLayout;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.PhoneDialogHelper;
import com.renvinix.domain.CheckRegStatusByPass;
import com.renvinix.net.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AccountQueriesRegisterActivity extends BaseAccountQueriesActivity
        implements ActionCallback {
    /**
     * Read from preferences just before each status request.
     */
    String fundCode, agentCode;

    /**
     * The same UTF-8 query encoding as the login screen. A null value returns null.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // 注册进来账号类型检测接口
    final void checkRegStatus(final String accountId,
                              final String custName, final String certCode, final String checkCode) {
        // checktype is fixed at 0 here, whatever the screen's checkType field holds.
        String url = ServerUrls.plainApiBaseUrl
                + "checkRegStatusByReg.hx?"
                + "checktype=" + 0 + "&" + "checkvalue=" + encodeParam(accountId);

        // fetch returns the body as a String, so the calling thread waits for the response. Any
        // failure, including a null status, ends in the generic network dialog.
        try {
            // 先取回网络数据
            String jsonString = HttpHelper.fetch(
                    this,
                    url,
                    "POST");
            // 再转换回java对象
            CheckRegStatusByPass parseJson = JsonUtils
                    .fromJson(jsonString,
                            CheckRegStatusByPass.class);
            String status = parseJson.getStatus().getRespCode();

            if ("0000".equals(status)) { // 账号已注册时的提示
                DialogUtil.showTitledMessage(this,
                        getString(R.string.tip),
                        getString(R.string.account_registered));
            } else if ("4002".equals(status)) {
                // Status "4002" opens the agreement screen. It carries the captcha, account, name,
                // certificate code and the returned agreement URL as extras.
                Intent intent = new Intent(this,
                        RegistrationAgreementActivity.class);
                intent.putExtra("checkcode", checkCode);
                intent.putExtra("accountid", accountId);
                intent.putExtra("custname", custName);
                intent.putExtra("certcode", certCode);
                intent.putExtra("protocal", parseJson.getProtocalurl());
                startActivity(intent);
                overridePendingTransition(R.anim.push_in, R.anim.push_out);
            } else if ("2000".equals(status)) {
                // The "2000" branch and the fallback both show the server's message.
                DialogUtil.showTitledMessage(this,
                        getString(R.string.tip),
                        parseJson.getStatus().getRespMsg());
            } else {
                DialogUtil.showTitledMessage(this,
                        getString(R.string.tip),
                        parseJson.getStatus().getRespMsg());
            }
        } catch (Exception e) {
            JsonUtils.logException(e); // 捕捉后端异常，进行处理
            DialogUtil.showTitledMessage(this,
                    getString(R.string.tip),
                    "网络异常，请稍后重试");
        }
    }

    /**
     * Name and captcha must both be non-empty, checked in that order. The name field is sent as
     * the cardno parameter.
     */
    private void requestCustStatus(String accountId) {
        String custName = inputEdit.getText().toString();
        String checkCode = checkCodeEdit.getText().toString();

        if (custName.equals("")) {
            DialogUtil.showTitledMessage(this,
                    getString(R.string.tip),
                    getString(R.string.custname_validate_prompt));
        } else if (checkCode.equals("")) {
            DialogUtil.showTitledMessage(this,
                    getString(R.string.tip),
                    getString(R.string.input_checkcode));
        } else {
            // Empty strings are used when no fund or agent is saved, and they are still sent as
            // empty values.
            fundCode = preferences.getString("fundcode", "");
            agentCode = preferences.getString("agentcode", "");
            String url = ServerUrls.plainApiBaseUrl
                    + "checkCustStatusByReg.hx?"
                    + "cardno="
                    + encodeParam(custName)
                    + "&accountid="
                    + encodeParam(accountId)
                    + "&fundcode="
                    + encodeParam(fundCode)
                    + "&agentcode="
                    + encodeParam(agentCode)
                    + "&checktype="
                    + checkType
                    + "&checkcode=" + encodeParam(checkCode);

            // The captcha goes to the task as well as into the URL.
            new RegisterCheckTask(this, this,
                    "POST", new String[]{url}, checkCode);

        }
    }

    /**
     * Runs once from onCreate after the base setup, so the views exist before bindViews uses them.
     */
    @Override
    public void onSuccess() {
        super.onSuccess();

        setTitleText(getString(R.string.account_query_reg));
        setLeftButtonText(getString(R.string.menu_account_query));
        leftButton.setTextSize(13);

        ResizeLayout customerResizeLayout = (ResizeLayout) findViewById(R.id.amc_account_scrollView);
        customerResizeLayout.setOnResizeListener(new RegisterScrollMessageListener(this));

        bindViews();
    }

    /**
     * Only checkType 0 requires a non-empty account id. For other types, requestCustStatus runs
     * even with an empty id.
     */
    @Override
    public void onFailure() {
        String accountId = accountEdit.getText().toString();
        if (checkType == 0) { // 证件注册状态的验证条件
            if (accountId.equals("")) {
                DialogUtil.showTitledMessage(this,
                        getString(R.string.tip),
                        getString(R.string.input_idnumber_prompt));
            } else {
                requestCustStatus(accountId);
            }
        } else {
            requestCustStatus(accountId);
        }
    }

    /**
     * The fund and agent lists open only once their loaded flags are set, so earlier taps do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.funds_button:
                if (fundsLoaded) {
                    Intent fundListIntent = new Intent(
                            AccountQueriesRegisterActivity.this,
                            ListActivity.class);
                    fundListIntent.putExtra("isFundName", true);
                    fundListIntent.putExtra("isRegister", true);
                    startActivity(fundListIntent);
                    overridePendingTransition(R.anim.push_in, R.anim.push_out);
                }
                break;
            case R.id.agents_button:
                if (agentsLoaded) {
                    Intent distributionIntent = new Intent(
                            AccountQueriesRegisterActivity.this,
                            SalesOrganizationsActivity.class);
                    distributionIntent.putExtra("isRegister", true);
                    startActivity(distributionIntent);
                    overridePendingTransition(R.anim.push_in, R.anim.push_out);
                }
                break;
            case R.id.query_button:
                onFailure();
                break;
            case R.id.hotline:
                PhoneDialogHelper.showCallDialog(this, "400-000-0000");
                break;
        }
    }

    // ///////////////////////////生命周期////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        onSuccess();
    }

    /**
     * Blanks the chosen fund, agent and their display names, so onResume on a later screen finds
     * nothing to show.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        prefsEditor.putString("agentcode", "");
        prefsEditor.putString("fundcode", "");
        prefsEditor.putString("name", "");
        prefsEditor.putString("agencyname", "");

        prefsEditor.commit();

    }

    /**
     * Shows the saved fund and agency names on their buttons. An empty value leaves the button's
     * current text.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String NullData = preferences.getString("name", "");
        if (!NullData.equals("")) {
            fundsButton.setText(NullData);
        }

        String agentsData = preferences.getString("agencyname", "");
        if (!agentsData.equals("")) {
            agentsButton.setText(agentsData);
        }
    }
}
