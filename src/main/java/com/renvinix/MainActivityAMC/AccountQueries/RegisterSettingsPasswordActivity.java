/*
 * Collects and submits a new password during registration. onCreate sets pan mode for the keyboard
 * and calls onSuccess, which builds the header, shows the customer name and certificate extras and
 * binds the two password fields. The confirm button calls onFailure, which checks both entries. If
 * they pass, it sends accountid, password and checkcode from the extras to register.hx through
 * CheckRegisterStatusTask. Touches that reach the activity clear focus and hide the keyboard.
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
import android.widget.TextView;

import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.PhoneDialogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 用户注册密码设置界面
 */
@SuppressWarnings("deprecation")
public class RegisterSettingsPasswordActivity extends BaseActivity implements ActionCallback
{

    /**
     * Both stay null until onSuccess binds them; onFailure and onTouchEvent read them.
     */
    EditText passwordEdit             = null;
    EditText confirmPasswordEdit      = null;

    @Override
    public void onSuccess()
    {
        this.setRightButtonBackground(R.drawable.service_phone);
        this.setTitleText(this.getString(R.string.register));
        this.setLeftButtonText(this.getString(R.string.register));
        leftButton.setTextSize(13);
        ((Button) findViewById(R.id.register_settings_password_confirm_button)).setOnClickListener(this);
        ((TextView) findViewById(R.id.register_settings_password_custName)).setText(this.getIntent().getExtras()
                .getString("custname"));
        ((TextView) findViewById(R.id.register_settings_password_certCode)).setText(this.getIntent().getExtras()
                .getString("certcode"));
        this.passwordEdit = (EditText) findViewById(R.id.register_settings_password_password);
        this.confirmPasswordEdit = (EditText) findViewById(R.id.register_settings_password_confirm_password);
        LinearLayout service = (LinearLayout) this.findViewById(R.id.menu_customer_relation_checking);
        service.setOnClickListener(this);
        LinearLayout panel = (LinearLayout) this.findViewById(R.id.register_settings);
        panel.setOnTouchListener(new RegisterSettingsTouchListener(this));

    }

    @Override
    public void onFailure()
    {
        String password = this.passwordEdit.getText().toString();
        String confirmPassword = this.confirmPasswordEdit.getText().toString();
        // accountid and checkcode, like custname and certcode shown above, are among the extras
        // RegistrationAgreementActivity forwards when the agreement is accepted.
        String custId = this.getIntent().getExtras().getString("accountid");
        String checkCode = this.getIntent().getExtras().getString("checkcode");

        // The checks run in order and show a single warning. A 5-character password such as abc12
        // gets the length warning even if the confirmation differs. abc123 against abc124 passes
        // both length checks and gets the mismatch warning.
        if (password.length() < 6)
            DialogUtil.showTitledMessage(this, this.getString(R.string.dialog_warning_title),
                    getString(R.string.dialog_register_password));
        else if (confirmPassword.length() < 6)
            DialogUtil.showTitledMessage(this, this.getString(R.string.dialog_warning_title),
                    getString(R.string.dialog_register_password));
        else if (!password.equals(confirmPassword))
            DialogUtil.showTitledMessage(this, this.getString(R.string.dialog_warning_title),
                    getString(R.string.dialog_register_confirm_password));
        else
        {
            // Each value is URL-encoded, so a password like a&b c travels as a%26b+c and cannot
            // split the query into extra parameters.
            String url = ServerUrls.mainApiBaseUrl + "register.hx?accountid=" + encodeParam(custId) + "&password="
                    + encodeParam(password) + "&checkcode=" + encodeParam(checkCode);
            new CheckRegisterStatusTask(this, this, "POST", url);
        }
    }

    /**
     * A null value becomes the text null instead of throwing; any other value is form-encoded as
     * UTF-8.
     */
    private static String encodeParam(String value)
    {
        if (value == null)
            return String.valueOf(value);
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is a charset every Java platform must support, so this branch only turns the
            // checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
        case R.id.menu_customer_relation_checking:
            PhoneDialogHelper.showCallDialog(this, "400-000-0000");
            break;
        case R.id.register_settings_password_confirm_button:
            // The confirm button runs the validation and submit path.
            this.onFailure();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused field stays visible above the keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.onSuccess();
    }

    /**
     * Relies on onSuccess, called from onCreate, having bound both fields. Returns the base
     * result, so the touch is not consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        passwordEdit.clearFocus();
        passwordEdit.setSelected(false);
        confirmPasswordEdit.setSelected(false);
        confirmPasswordEdit.clearFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(confirmPasswordEdit.getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

}
