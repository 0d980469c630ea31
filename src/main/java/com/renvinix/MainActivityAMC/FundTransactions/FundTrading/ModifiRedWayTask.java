/*
 * Loads the dividend-method list for the modify screen. The parsed reply is stored in the
 * activity's redWayBean. On code 0000 its infarr rows are bound through a FundListAdapter in
 * "modifi" mode to the principal_plan_item layout, and each row shows both the current and the
 * last dividend method. Code 4003 hides the keyboard, and other codes show the server message.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ModifiRedWayBean;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.ArrayList;
import java.util.List;

class ModifiRedWayTask extends BaseNetTask {
    final ModifiRedWayActivity activity;

    ModifiRedWayTask(ModifiRedWayActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }


    @Override
    protected void onResult(String... result) {
        // The reply replaces any earlier redWayBean even when it is null or carries an error
        // status. No try block surrounds this method.
        activity.redWayBean = JsonUtils.fromJson(result[0], ModifiRedWayBean.class);
        if (activity.redWayBean != null && activity.redWayBean.getStatus() != null) {
            String respCode = activity.redWayBean.getStatus().getRespCode();
            if ("0000".equals(respCode)) {
                // Keys and view ids pair up by index, so dividendMethodNameLast lands in
                // principalTypeLast and btnName in modifiWay.
                String[] from = {"fundName", "fundCode", "dividendMethodName", "dividendMethodNameLast", "btnName"};
                int[] to = {R.id.planFundName, R.id.planFundCode, R.id.principalType, R.id.principalTypeLast, R.id.modifiWay};
                ArrayList infarr = activity.redWayBean.getInfarr();
                // A null infarr leaves the list as it was and shows no message.
                if (infarr != null) {
                    List data = JsonUtils.convertList(infarr, ModifiRedWayBean.class);
                    FundListAdapter strippedSimpleAdapter = new FundListAdapter(activity, data, R.layout.principal_plan_item, from, to,activity);
                    strippedSimpleAdapter.setPageType("modifi");
                    activity.listView.setAdapter(strippedSimpleAdapter);
                    activity.listView.setOnItemClickListener(activity);
                }
            } else if ("4003".equals(respCode)) {
                activity.hideSoftKeyboard();
            } else {
                DialogUtil.showMessageDialog(activity, activity.redWayBean.getStatus().getRespMsg());
            }
        }
    }
}
