/*
 * Handles the reply for a fund conversion application. On code 0000 the reply's infobj supplies
 * the source fund's amount details and a bill list of conversion targets. The list is stored in
 * applyBeans and its first entry becomes the selected target. All target names are copied into
 * channelNames for later choice. Code 4003 hides the keyboard, any other code shows the server
 * message, and a missing bean or status shows a data error.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.FundTransformApplyBean;
import com.renvinix.net.BaseNetTask;

class FundTransformApplyTask extends BaseNetTask {

    final FundTransformApplyActivity activity;

    FundTransformApplyTask(FundTransformApplyActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }


    @Override
    protected void onResult(String... result) {
        try {
            FundTransformApplyBean fundTransformApply = JsonUtils.fromJson(result[0], FundTransformApplyBean.class);
            if (fundTransformApply != null && fundTransformApply.getStatus() != null) {
                String respCode = fundTransformApply.getStatus().getRespCode();
                if ("0000".equals(respCode)) {
                    FundTransformApplyBean trans = fundTransformApply.getInfobj();
                    if (trans.getBill() == null || trans.getBill().isEmpty()) {
                        activity.showDataError();
                        return;
                    }
                    // Amount details are shown only once the bill list is known to hold at least
                    // one entry, so a data error never leaves half-filled details behind.
                    activity.showAmountDetails(trans.getFundName(),
                            trans.getShareClassName(),
                            trans.getTrustChannelName(),
                            trans.getAvailableVolume());
                    activity.applyBeans = trans.getBill();
                    // The first bill entry is the default target: its rate, share class, name and
                    // code are shown and kept. An empty or missing bill list is reported as a
                    // data error before anything is shown.
                    activity.showTransferInfo(((FundTransformApplyBean) activity.applyBeans.get(0)).getRate(),
                            ((FundTransformApplyBean) activity.applyBeans.get(0)).getShareClassName());
                    activity.channelButton.setText(((FundTransformApplyBean) activity.applyBeans.get(0)).getFundNameBill());
                    activity.fundCodeBill = ((FundTransformApplyBean) activity.applyBeans.get(0)).getFundCodeBill();
                    // channelNames is built from the same list as applyBeans, so name j in a
                    // picker maps to bill entry j. For example, with three bills, channelNames
                    // gets three names in bill order.
                    int length = activity.applyBeans.size();
                    activity.channelNames = new String[length];
                    for (int j = 0; j < length; j++) {
                        activity.channelNames[j] = ((FundTransformApplyBean) trans.getBill().get(j)).getFundNameBill();
                    }
                } else if ("4003".equals(respCode)) {
                    activity.hideSoftKeyboard();
                } else {
                    DialogUtil.showMessageDialog(activity, fundTransformApply.getStatus().getRespMsg());
                }
            } else {
                activity.showDataError();
            }
        } catch (Throwable e) {
            // Any throwable, such as a bill entry that fails the cast, is only logged, and
            // whatever was set before it stays on screen.
            JsonUtils.logException(e);
        }
    }
}
