/*
 * Final step of the password reset. The user enters a new password twice, and it is checked
 * locally for a minimum length of 6 and for equality. The password is then POSTed to modifyPass
 * with the "accountid" and "checkcode" extras from the previous step, through
 * PasswordResetSettingsStatusTask. onCreate calls onSuccess to bind the views; the submit button
 * and phone container route through onClick, where submit calls onFailure. Touches outside the
 * fields clear focus and hide the keyboard.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.PhoneDialogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PasswordResetSettingsActivity extends BaseActivity implements ActionCallback {
    
    EditText newPassView = null;
    EditText confirmPassView = null;

    /**
     * UTF-8 URL encoding, so characters such as "&" or "+" in a password stay inside their own
     * parameter. A null value becomes the literal text "null".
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

    @Override
    public void onSuccess() {

        setRightButtonBackground(R.drawable.main_button);
        setTitleText(getString(R.string.fund_password_reset));
        setLeftButtonText(getString(R.string.fund_password_reset));

        leftButton.setTextSize(13);

        Button settingsQueryButton = (Button) findViewById(R.id.passwordResetSettingsQueryButton);
        settingsQueryButton.setOnClickListener(this);

        newPassView = (EditText) findViewById(R.id.newPass);
        confirmPassView = (EditText) findViewById(R.id.confirmPass);

        LinearLayout phoneContainer = (LinearLayout) findViewById(R.id.phoneContainer);
        phoneContainer.setOnClickListener(this);
        
        LinearLayout rootView = (LinearLayout) findViewById(R.id.passwordResetSettingsRoot);
        rootView.setOnTouchListener(new PasswordResetSettingsTouchListener(this));
    }

    @Override
    public void onFailure() {

        // The extras are read on each submit, so the intent must still carry "accountid" and
        // "checkcode".
        String newPassword = newPassView.getText().toString();
        String confirmPassword = confirmPassView.getText().toString();

        Bundle extras = getIntent().getExtras();
        String accountId = extras.getString("accountid");
        String checkCode = extras.getString("checkcode");

        // The checks run in order. "abc12" (length 5) fails the length check. "abcdef" with
        // "abcdeg" passes both length checks and fails the match. Only the first failure is shown.
        if (newPassword.length() < 6) {
            DialogUtil.showTitledMessage(this, getString(R.string.error), getString(R.string.pass_error));
        } else if (confirmPassword.length() < 6) {
            DialogUtil.showTitledMessage(this, getString(R.string.error), getString(R.string.pass_error));
        } else if (!newPassword.equals(confirmPassword)) {
            DialogUtil.showTitledMessage(this, getString(R.string.error), getString(R.string.pass_not_equal));
        } else {
            String url = ServerUrls.mainApiBaseUrl + "modifyPass.hx?" + "accountid=" + encodeParam(accountId) + "&newpass=" +
                         encodeParam(newPassword) + "&checkcode=" + encodeParam(checkCode);

            new PasswordResetSettingsStatusTask(this, this, "POST", url);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.passwordResetSettingsQueryButton :
                onFailure();
                break;
            case R.id.phoneContainer:
                PhoneDialogHelper.showCallDialog(this, "400-555-0100");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        onSuccess();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        newPassView.clearFocus();
        newPassView.setSelected(false);
        confirmPassView.setSelected(false);
        confirmPassView.clearFocus();
        
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(newPassView.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(confirmPassView.getWindowToken(), 0);

        return super.onTouchEvent(event);
    }
}
