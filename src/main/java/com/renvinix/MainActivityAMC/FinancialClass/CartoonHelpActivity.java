/*
 * Shows a help screen with a title and a left button. Failures in initResources are logged and do
 * not stop the title and button from being set.
 */
package com.renvinix.MainActivityAMC.FinancialClass;

import android.os.Bundle;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.R;

public class CartoonHelpActivity
extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
        	this.initResources();
        } catch (Exception e) {
        	JsonUtils.logException(e);
        }
        this.setTitleText("帮助");
        this.getLeftButton().setBackgroundResource(R.drawable.btn_ac_text);
        this.setLeftButtonText("返回");
    }
}
