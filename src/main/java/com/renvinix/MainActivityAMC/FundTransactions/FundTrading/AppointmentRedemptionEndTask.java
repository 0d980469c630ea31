/*
 * Handles the network reply for the ended-appointment query. The first result string is parsed
 * into an AppointmentRedemptionEnd bean and routed by its response code. Code 0000 passes the bean
 * to the activity's showEnds, 4003 only hides the soft keyboard, and any other code shows the
 * server message in a dialog. A missing bean or status shows a data error instead.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AppointmentRedemptionEnd;
import com.renvinix.net.BaseNetTask;

class AppointmentRedemptionEndTask extends BaseNetTask {
    final AppointmentRedemptionEndActivity activity;

    AppointmentRedemptionEndTask(AppointmentRedemptionEndActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }


    @Override
    protected void onResult(String... result) {
        try {
            AppointmentRedemptionEnd bean = JsonUtils.fromJson(result[0], AppointmentRedemptionEnd.class);
            if (bean != null && bean.getStatus() != null) {
                String respCode = bean.getStatus().getRespCode();
                if ("0000".equals(respCode)) {
                    activity.showEnds(bean);
                } else if ("4003".equals(respCode)) {
                    activity.hideSoftKeyboard();
                } else {
                    DialogUtil.showMessageDialog(activity, bean.getStatus().getRespMsg());
                }
            } else {
                activity.showDataError();
            }
        } catch (Throwable e) {
            // Any throwable, including a parse failure, is only logged, so the screen is left as
            // it was.
            JsonUtils.logException(e);
        }
    }
}
