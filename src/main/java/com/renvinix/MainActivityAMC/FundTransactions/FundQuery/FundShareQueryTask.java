/*
 * Handles a fund share query reply in one of two layouts, chosen by the activity's mode. Mode "0"
 * lists each fund's name, total value and total volume; any other mode lists each trust channel's
 * name and total value. Both paths bind through FundListAdapter to the activity's fundList with
 * the activity as click listener. Both clear the list when a successful reply has no infarr, hide
 * the soft keyboard on 4003 and show the server message on other codes. The raw reply is kept in
 * channelJson before parsing.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.FundShareQuery;
import com.renvinix.domain.FundShareQueryChannel;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.HashMap;
import java.util.List;

/**
 * 基金份额查询异步任务
 * 
 */
class FundShareQueryTask extends BaseNetTask {
    final FundShareQueryActivity activity;

    FundShareQueryTask(FundShareQueryActivity fundShareQueryActivity, Context context, String method,
            String... params) {
        super(context, method, params);
        this.activity = fundShareQueryActivity;
    }

    @Override
    protected void onResult(String... strings) {
        try {
            // Saved before any parsing, so channelJson holds this reply even when parsing later
            // fails.
            activity.channelJson = strings[0];
            // Any mode other than the exact string "0", including null, takes the channel branch.
            if ("0".equals(activity.mode)) {
                FundShareQuery queryBean = JsonUtils.fromJson(strings[0], FundShareQuery.class);
                String respCode = queryBean.getStatus().getRespCode();
                if ("0000".equals(respCode)) {
                    List<FundShareQuery> infArr = queryBean.getInfarr();
                    if (infArr != null) {
                        List<HashMap<String, String>> list = JsonUtils.convertList(infArr, FundShareQuery.class);
                        String keyName[] = { "fundName", "currentValueAll", "currentVolumeAll" };
                        // The third column's view id is written as a number rather than an R.id
                        // constant; it pairs with currentVolumeAll.
                        int[] value = { R.id.textview1, R.id.textview3, 2131427913 };
                        FundListAdapter adapter = new FundListAdapter(activity, list, R.layout.return_information_adapter, keyName, value,"fundQuery");

                        activity.fundList.setAdapter(adapter);
                        activity.fundList.setOnItemClickListener(activity);
                    } else {
                        // Clears rows left from an earlier query, so an empty result shows an
                        // empty list.
                        activity.fundList.setAdapter(null);
                    }
                } else if ("4003".equals(respCode)) {
                    activity.hideSoftKeyboard();
                } else {
                    DialogUtil.showMessageDialog(activity, queryBean.getStatus().getRespMsg());
                }
            }else{
                FundShareQueryChannel queryBean = JsonUtils.fromJson(strings[0], FundShareQueryChannel.class);
                String respCode = queryBean.getStatus().getRespCode();
                if ("0000".equals(respCode)) {
                    List<FundShareQueryChannel> infArr = queryBean.getInfarr();
                    if (infArr != null) {
                        List<HashMap<String, String>> list = JsonUtils.convertList(infArr, FundShareQueryChannel.class);
                        String keyName[] = { "trustChannelName", "currentValueAll" };
                        int[] value = { R.id.textview1, R.id.textview4};
                        // Passes channelQuery as the adapter tag, where the fund branch passes
                        // fundQuery.
                        FundListAdapter adapter = new FundListAdapter(activity, list, R.layout.return_information_adapter, keyName, value,"channelQuery");

                        activity.fundList.setAdapter(adapter);
                        activity.fundList.setOnItemClickListener(activity);
                    } else {
                        activity.fundList.setAdapter(null);
                    }
                } else if ("4003".equals(respCode)) {
                    activity.hideSoftKeyboard();
                } else {
                    DialogUtil.showMessageDialog(activity, queryBean.getStatus().getRespMsg());
                }
            }
        } catch (Throwable t) {
            JsonUtils.logError(JsonUtils.getStackTraceString(t));
        }

    }
}
