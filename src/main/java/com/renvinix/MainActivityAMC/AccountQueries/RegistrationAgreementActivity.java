/*
 * Shows the registration agreement in a WebView, loading the URL passed in the protocal extra, and
 * lets the user accept or decline it. Accepting forwards the custname, certcode, checkcode and
 * accountid extras unchanged to RegisterSettingsPasswordActivity. This screen stays on the stack,
 * so back returns to it. Declining finishes this activity.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.dialog.PhoneDialogHelper;

@SuppressWarnings("deprecation")
public class RegistrationAgreementActivity extends BaseActivity
{

    public void initView()
    {
        this.setTitleText(this.getString(R.string.register));
        this.setLeftButtonText(this.getString(R.string.register));
        leftButton.setTextSize(13);
        this.setRightButtonBackground(R.drawable.service_phone);
        ((LinearLayout) this.findViewById(R.id.menu_customer_relation_checking)).setOnClickListener(this);
        ((Button) this.findViewById(R.id.registration_agreement_confirm_button)).setOnClickListener(this);
        ((Button) this.findViewById(R.id.registration_agreement_cancel_button)).setOnClickListener(this);
        WebView regWebView = (WebView) this.findViewById(R.id.registration_agreement_WebView);
        // getExtras() is dereferenced directly, so this activity must be started with extras that
        // include protocal.
        regWebView.loadUrl(this.getIntent().getExtras().getString("protocal"));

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
        case R.id.registration_agreement_confirm_button:
            // These four keys are the ones RegisterSettingsPasswordActivity reads to display the
            // name and certificate and to build its register request.
            Intent intent1 = new Intent(this, RegisterSettingsPasswordActivity.class);
            intent1.putExtra("custname", this.getIntent().getExtras().getString("custname"));
            intent1.putExtra("certcode", this.getIntent().getExtras().getString("certcode"));
            intent1.putExtra("checkcode", this.getIntent().getExtras().getString("checkcode"));
            intent1.putExtra("accountid", this.getIntent().getExtras().getString("accountid"));
            this.startActivity(intent1);
            // Called right after startActivity so the slide animations apply to this transition.
            this.overridePendingTransition(R.anim.caijing_right_in, R.anim.caijing_left_out);
            break;
        case R.id.registration_agreement_cancel_button:
            // Declining only closes this screen and returns to whatever started it.
            this.finish();
            break;
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.initView();
    }

}
