/*
 * Login screen for account queries. It restores the remembered account, loads a captcha, validates
 * the typed fields and builds an AccountQueriesLoginTask for login.hx. onResume calls onSuccess to
 * bind views and listeners, then clears the password and captcha; onDestroy saves or wipes the
 * remembered account. The OK button goes through onFailure, where the checks and the request
 * happen. rememberAccount links the restore step, the checkbox display and the save step.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AccountQueriesLoginActivity extends BaseAccountQueriesActivity
        implements ActionCallback {
    EditText accountInput = null;
    EditText passwordInput = null;
    EditText checkCodeInput = null;
    ImageView captchaImage;
    ProgressBar progressBar = null;
    /**
     * Assigned in onSuccess. restoreAccount and saveAccount read it, so both must run after
     * onSuccess.
     */
    SharedPreferences prefs = null;
    boolean rememberAccount = false;
    String account, password, checkCode;

    /**
     * Percent-encodes a query value as UTF-8, so "a b&c" becomes "a+b%26c" and cannot break the
     * URL. A null value returns null.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires UTF-8 on every platform, so this rethrow only satisfies the checked
            // signature.
            throw new IllegalStateException(e);
        }
    }

    /**
     * An empty account forces remember off, so the stored account is cleared instead of being
     * saved as checked.
     */
    private void saveAccount() {
        account = accountInput.getText().toString();
        SharedPreferences.Editor prefsEditor = prefs.edit();
        if (account.equals("")) {
            rememberAccount = false;
        }
        if (rememberAccount == true) {
            prefsEditor.putBoolean("isChecked", rememberAccount);
            prefsEditor.putString("account", account);
            prefsEditor.commit();
        } else {
            prefsEditor.putBoolean("isChecked", false);
            prefsEditor.putString("account", "");
            prefsEditor.commit();
        }
    }

    /**
     * The account text is filled only when the saved flag is set. The checkbox is then synced to
     * that flag.
     */
    private void restoreAccount() {
        rememberAccount = prefs.getBoolean("isChecked", false);
        account = prefs.getString("account", "");
        if (rememberAccount == true) {
            accountInput.setText(account);
        }
        updateRememberBox();
    }

    /**
     * Picks the drawable from rememberAccount and sets the checked state before attaching the
     * listener, so restoring the state does not fire the listener.
     */
    private void updateRememberBox() {
        CheckBox rememberBox = (CheckBox) findViewById(R.id.remember_account);

        if (rememberAccount == true) {
            rememberBox.setButtonDrawable(R.drawable.bt_roundcheck);
        } else {
            rememberBox.setButtonDrawable(R.drawable.bt_roundcheck_normal);
        }

        rememberBox.setChecked(rememberAccount);

        // 设置勾选时事件和动作
        rememberBox
                .setOnCheckedChangeListener(new ProtocolCheckedChangeListener(
                        this, rememberBox));

    }

    /**
     * onResume calls this on every resume, so views, listeners, preferences, the restored account
     * and a fresh captcha are all set again each time.
     */
    @Override
    public void onSuccess() {

        setRightButtonBackground(R.drawable.amcnews_list_back_highlight);
        setTitleText(getString(R.string.menu_account_query));
        setLeftButtonBackground(R.drawable.amc_news_link_arrow_n);
        setLeftButtonText(getString(R.string.logo_text));

        // / 账号密码输入框及验证码输入框、验证码图片、刷新按钮、登录按钮
        accountInput = (EditText) findViewById(R.id.amc_account_name);
        passwordInput = (EditText) findViewById(R.id.amc_password);
        checkCodeInput = (EditText) findViewById(R.id.amc_picCert);
        (findViewById(R.id.amc_okBtn)).setOnClickListener(this);

        // 验证码图片
        captchaImage = (ImageView) findViewById(R.id.amc_identification);
        captchaImage.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.amc_progress_identification);

        // 注册账户、找回密码
        (findViewById(R.id.amc_registered_account)).setOnClickListener(this);
        (findViewById(R.id.amc_get_password)).setOnClickListener(this);
        // Must be assigned before restoreAccount below, which reads from it.
        prefs = getSharedPreferences("magusAMCSharedPreferences", MODE_PRIVATE);
        (findViewById(R.id.amc_account_scroll_view))
                .setOnTouchListener(new AccountQueriesLoginTouchListener(this));

        restoreAccount();
        refreshCheckCode(captchaImage, progressBar);
    }

    /**
     * Validates in order: account, then password, then captcha. An empty password and one under
     * six characters give the same prompt. The first failure shows a dialog and stops; when all
     * checks pass, it builds the encoded login URL and the task.
     */
    @Override
    public void onFailure() {
        account = accountInput.getText().toString();
        password = passwordInput.getText().toString();
        checkCode = checkCodeInput.getText().toString();

        if (account.equals("")) {
            DialogUtil.showTitledMessage(this,
                    getString(R.string.tip),
                    getString(R.string.enter_account_msg));
        } else if (password.equals("")) {
            DialogUtil.showTitledMessage(this,
                    getString(R.string.tip),
                    getString(R.string.input_password));
        } else if (password.length() < 6) {
            DialogUtil.showTitledMessage(this,
                    getString(R.string.tip),
                    getString(R.string.input_password));
        } else if (checkCode.equals("")) {
            DialogUtil.showTitledMessage(this,
                    getString(R.string.tip),
                    getString(R.string.input_checkcode));
        } else {
            // 根据账号长度判断账号类型
            int checkType = (account.length() == 18) ? 1 : 0;

            // For example, an 18-character account sends checktype=1, while "abc123" sends
            // checktype=0.
            String url = ServerUrls.mainApiBaseUrl + "login.hx?"
                    + "checkvalue="
                    + encodeParam(account)
                    + "&checktype="
                    + checkType
                    + "&password=" + encodeParam(password)
                    + "&checkcode=" + encodeParam(checkCode);

            AccountQueriesLoginTask queriesLoginTask = new AccountQueriesLoginTask(
                    this, this, "POST", url);

            queriesLoginTask.showNetworkDialog = true;
        }
    }

    /**
     * Base click handling runs first. The OK button then goes through onFailure for validation and
     * login.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        Intent intent = new Intent();

        switch (v.getId()) {

            case R.id.amc_okBtn:
                onFailure();
                break;
            case R.id.amc_identification:
                refreshCheckCode(captchaImage, progressBar);
                break;
            case R.id.amc_registered_account:
                intent.setClass(AccountQueriesLoginActivity.this,
                        AccountQueriesRegisterActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_in, R.anim.push_out);
                break;
            case R.id.amc_get_password:

                intent.setClass(AccountQueriesLoginActivity.this,
                        PasswordResetActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_in, R.anim.push_out);
                break;
        }
    }

    /**
     * ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * saveAccount reads accountInput, which onResume has already bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveAccount();
    }

    /**
     * Because onSuccess runs on every resume, returning to this screen reloads the captcha.
     * Password and code are cleared, while the account is kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onSuccess();
        passwordInput.getText().clear();
        checkCodeInput.getText().clear();

    }

    /**
     * The account field's input type is saved first and put back at the end, so it keeps its
     * keyboard type after the temporary TYPE_NULL.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击空白处时收起软键盘
        int accountInputType = accountInput.getInputType();
        accountInput.setInputType(InputType.TYPE_NULL);
        checkCodeInput.setSelected(false);
        passwordInput.setSelected(false);

        checkCodeInput.clearFocus();
        passwordInput.clearFocus();
        accountInput.clearFocus();
        accountInput.setSelected(false);
        InputMethodManager imm = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(checkCodeInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
        accountInput.setInputType(accountInputType);
        return super.onTouchEvent(event);
    }
}
