/*
 * Network task that opens the credit card management screen with the open animation once
 * ResponseHelper.checkJsonResponse accepts the first response; a failed check does nothing further
 * here.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerCreditCardActivity;
import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.net.BaseNetTask;

final class CreditCardCallback extends BaseNetTask {
    final Activity activity;

    CreditCardCallback(Context context, String method, String[] query, Activity activity) {
        super(context, method, query);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... responses) {
        if (ResponseHelper.checkJsonResponse(responses[0], activity)) {
            try {
                Intent intent1 = new Intent(activity, ManagerCreditCardActivity.class);
                // setFlags replaces any earlier flags before addFlags adds SINGLE_TOP. With
                // CLEAR_TOP, an existing management screen in the task is brought forward and the
                // activities above it are closed, instead of a second copy being stacked.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent1);
                activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_remain);
            } catch (Exception e) {
                JsonUtils.logException(e);
            }
        }
    }
}
