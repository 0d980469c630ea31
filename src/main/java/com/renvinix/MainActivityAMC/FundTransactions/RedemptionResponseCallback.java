/*
 * Handles the redemption query by mapping the first response to a Redemption. Code 0000 either
 * shows the server's message or opens the redemption form, depending on pay type. Code 4003 shows
 * the timeout dialog, and other codes show respMsg in a message dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.content.Intent;

import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RedemptionApplyActivity;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.domain.Redemption;
import com.renvinix.net.BaseNetTask;

final class RedemptionResponseCallback extends BaseNetTask {
    final String leftText;
    final BaseActivity activity;

    RedemptionResponseCallback(Context context, String method, String[] query, BaseActivity activity, String leftText) {
        super(context, method, query);
        this.activity = activity;
        this.leftText = leftText;
    }

    @Override
    protected void onResult(final String... responses) {
        try {
            Redemption redemption = JsonUtils.fromJson(responses[0], Redemption.class);

            // A missing status or infobj surfaces as an exception, which the Throwable catch logs
            // without telling the user.
            BaseBean base = redemption.getStatus();

            String respCode = base.getRespCode();
            if ("0000".equals(respCode)) {
                String payType = redemption.getInfobj().getPayType();
                // Only pay type "0" stops here with a message; every other value, including null,
                // opens the form.
                if ("0".equals(payType)) {
                    DialogUtil.showTitledMessage((Context) activity, activity.getString(R.string.title_hint), base.getRespMsg());
                } else {
                    Intent intent2 = new Intent(activity, RedemptionApplyActivity.class);
                    intent2.putExtra("leftText", leftText);
                    // The redemption info is placed in the QueryResultHolder singleton, not in the
                    // intent, before the form is started; only leftText goes as an extra.
                    QueryResultHolder.getInstance(activity).setRedemption(redemption.getInfobj());
                    activity.startActivity(intent2);
                    activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_remain);
                }
            } else if ("4003".equals(respCode)) {
                ResponseHelper.showTimeoutDialog(activity);
            } else {
                DialogUtil.showMessageDialog(activity, redemption.getStatus().getRespMsg());
            }
        } catch (Throwable e) {
            JsonUtils.logException(e);
        }
    }
}
