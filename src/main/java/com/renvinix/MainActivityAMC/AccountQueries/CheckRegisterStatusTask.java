/*
 * Handles the reply to a customer status check made from RegisterSettingsPasswordActivity, parsing
 * results[0] as CheckCustStatusByPass. Code "0000" opens RegisterSuccessActivity with a slide
 * transition, and "4004" shows a local message resource. Every other code shows the server's
 * response message in a titled dialog. A null bean, status or code leaves the screen unchanged,
 * and throwables are only logged.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;
import android.content.Intent;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CheckCustStatusByPass;
import com.renvinix.net.BaseNetTask;

class CheckRegisterStatusTask extends BaseNetTask {

    final RegisterSettingsPasswordActivity activity;

    /**
     * The urls varargs pass straight to BaseNetTask, using its constructor that takes no
     * showProgress flag.
     */
    CheckRegisterStatusTask(RegisterSettingsPasswordActivity activity, Context context, String method, String... urls) {
        super(context, method, urls);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... results) {

        try {

            CheckCustStatusByPass queryBean = JsonUtils.fromJson(results[0], CheckCustStatusByPass.class);
            if (queryBean != null) {
                BaseBean status = queryBean.getStatus();
                if (status != null) {
                    String returnFlag = status.getRespCode();
                    if (returnFlag != null) {
                        if ("0000".equals(returnFlag)) {

                            Intent registerSuccess = new Intent(activity, RegisterSuccessActivity.class);
                            activity.startActivity(registerSuccess);
                            // This screen is not finished here, so going back from the success
                            // screen returns to it.
                            activity.overridePendingTransition(R.anim.layout_right_in, R.anim.layout_left_out);

                        } else if ("4004".equals(returnFlag)) {

                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title), activity.getString(R.string.error_register_user_exists_message));

                        } else if ("2000".equals(returnFlag)) {

                            // The "2000" branch and the final else produce the same dialog text.
                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title), queryBean.getStatus().getRespMsg());
                        } else {
                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title), queryBean.getStatus().getRespMsg());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            JsonUtils.logException(e);
        }

    }

}
