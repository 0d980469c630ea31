/*
 * Handles the reply for starting a new appointment redemption. On code 0000 it moves the server's
 * work day forward one day into the date button and dateText. It then copies the fund form list
 * into infoList and its names into fundNames, and picks a default fund through fillFundInfo. Code
 * 4003 only hides the keyboard, and any other code shows the server message in a dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.AppointmentRedemptionNew;
import com.renvinix.net.BaseNetTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class AppointmentRedemptionNewTask extends BaseNetTask {
    final AppointmentRedemptionNewActivity activity;

    AppointmentRedemptionNewTask(AppointmentRedemptionNewActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        try {
            AppointmentRedemptionNew redemptionNew = JsonUtils.fromJson(result[0], AppointmentRedemptionNew.class);
            String respCode = redemptionNew.getStatus().getRespCode();
            if ("0000".equals(respCode)) {
                String workDay = redemptionNew.getInfobj().getWorkDay();
                // An empty work day leaves the date button and dateText unchanged. A null one
                // throws here, and the catch at the end only logs it.
                if (!workDay.equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = activity.parseDate(workDay);
                    // The date shown is the day after the server's work day. Calendar.add rolls
                    // over month and year ends, so the last day of a month becomes the first day
                    // of the next.
                    calendar.add(Calendar.DATE, 1);
                    workDay = sdf.format(calendar.getTime());
                    activity.dateButton.setText(workDay);
                    activity.dateText = workDay;
                }
                activity.infoList = redemptionNew.getInfobj().getForm();
                activity.fundNames = new String[activity.infoList.size()];
                // mIndex starts at the first fund. If fund code 003003 is in the list, the last
                // entry carrying it is chosen instead, and fillFundInfo fills the screen for that
                // index. An empty form list still calls fillFundInfo with index 0.
                int mIndex = 0;
                for (int j = 0; j < activity.infoList.size(); j++) {
                    activity.fundNames[j] = activity.infoList.get(j).getFundName();
                    if ("003003".equals(activity.infoList.get(j).getFundCode())) {
                        mIndex = j;
                    }
                }
                activity.fillFundInfo(mIndex);
            } else if ("4003".equals(respCode)) {
                activity.hideSoftKeyboard();
            } else {
                DialogUtil.showMessageDialog(activity, redemptionNew.getStatus().getRespMsg());
            }

        } catch (Throwable e) {
            JsonUtils.logException(e);
        }
    }

}
