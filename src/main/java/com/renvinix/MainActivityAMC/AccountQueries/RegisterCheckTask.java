/*
 * Handles the reply to a registration check for AccountQueriesRegisterActivity, parsing results[0]
 * as CheckCustStatusByPass. On code "0000", the customer's account id, name and cert code go to
 * the activity's checkRegStatus. They go there together with the session key given at
 * construction. Every other code shows the server's response message. Unlike the other tasks here,
 * a throwable is both logged and shown to the user as a local data-error message.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CheckCustStatusByPass;
import com.renvinix.net.BaseNetTask;

class RegisterCheckTask extends BaseNetTask {

    final AccountQueriesRegisterActivity activity;
    /**
     * Kept from construction and handed back unchanged to checkRegStatus, so the next step
     * receives the same session key that started this check.
     */
    final String sessionKey;

    RegisterCheckTask(AccountQueriesRegisterActivity activity, Context context, String method, String[] urls, String sessionKey) {

        super(context, method, urls);
        this.activity = activity;
        this.sessionKey = sessionKey;

    }

    @Override
    protected void onResult(String... results) {


        try {

            CheckCustStatusByPass queryBean = JsonUtils.fromJson(results[0], CheckCustStatusByPass.class);
            if (queryBean!=null) {
                BaseBean status = queryBean.getStatus();
                if (status!=null) {
                    String returnFlag = status.getRespCode();
                    if (returnFlag!=null) {
                        if ("0000".equals(returnFlag)) {

                            // A null custinfo throws here and is reported to the user below.
                            activity.checkRegStatus(queryBean.getCustinfo().getAccountid(),
                                    queryBean.getCustinfo().getCustname(),
                                    queryBean.getCustinfo().getCertcode(),
                                    sessionKey);

                        } else if ("4001".equals(returnFlag)) {

                            // This branch and the else show the same response message.
                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title),
                                    status.getRespMsg());

                        }else {

                            DialogUtil.showTitledMessage(activity,
                                    activity.getString(R.string.dialog_title),
                                    status.getRespMsg());

                        }
                    }

                }

            }

        } catch (Throwable e) {
            JsonUtils.logException(e);
            DialogUtil.showTitledMessage(activity,
                    activity.getString(R.string.dialog_title),
                    activity.getString(R.string.error_data));
        }

    }

}
