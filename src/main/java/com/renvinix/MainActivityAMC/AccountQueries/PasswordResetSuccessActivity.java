/*
 * Shows the screen reached after a password reset, and every way onward leads back to login. The
 * left header button, the confirm button and the first back-key press each start
 * AccountQueriesLoginActivity with CLEAR_TOP and SINGLE_TOP and then finish this activity. The
 * service row opens a call dialog. onCreate runs initView once to set the header and attach this
 * activity as click listener.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.dialog.PhoneDialogHelper;

/**
 * 忘记密码-重置密码(重置密码成功)
 */
@SuppressWarnings("deprecation")
public class PasswordResetSuccessActivity extends BaseActivity
{

    public void initView()
    {
        this.setRightButtonBackground(R.drawable.service_phone);
        this.setTitleText(this.getString(R.string.reset_password));
        this.setLeftButtonText(this.getString(R.string.log_in));
        leftButton.setTextSize(13);
        ((LinearLayout) this.findViewById(R.id.menu_customer_relation_checking)).setOnClickListener(this);
        ((Button) this.findViewById(R.id.reset_password_success_confirm_button)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // The base class handles the click first; the switch below only adds this page's actions.
        super.onClick(v);
        switch (v.getId())
        {
        // The left header button falls through, so it leads to login exactly like the confirm
        // button.
        case R.id.left:
        case R.id.reset_password_success_confirm_button:
            Intent intent1 = new Intent();
            intent1.setClass(this, AccountQueriesLoginActivity.class);
            // setFlags replaces any earlier flags, then SINGLE_TOP is added. Together they clear
            // the activities above an existing login instance and reuse it instead of stacking a
            // new one.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent1);
            finish();
            break;

        case R.id.menu_customer_relation_checking:
            PhoneDialogHelper.showCallDialog(this, "400-000-0000");
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first key-down of a back press counts; auto-repeat events from holding the key
        // go to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            Intent intent1 = new Intent();
            intent1.setClass(this, AccountQueriesLoginActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent1);

            finish();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

}
