/*
 * Reads the workDay string from the reply's infobj and stores it in both the activity's date and
 * the static DatePickerDialogs.currentDate.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;

import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class QueryWorkDayTask extends BaseNetTask {
    final QueryActivity activity;

    QueryWorkDayTask(QueryActivity queryActivity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = queryActivity;
    }

    @Override
    protected void onResult(String... strings) {
        try {
            JSONObject json = new JSONObject(strings[0]);
            JSONObject infobj;
            infobj = json.getJSONObject("infobj");
            activity.date = infobj.getString("workDay");
            DatePickerDialogs.currentDate = activity.date;
        } catch (JSONException e) {
            // A reply without infobj or workDay leaves both values unchanged and only prints the
            // stack trace.
            e.printStackTrace();
        }

    }

}
