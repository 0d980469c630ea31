/*
 * Takes several query replies at once and parses each one's infarr through the activity's
 * parseTable, passing the reply's index. The three resulting tables go to DatePickerDialogs as its
 * search options.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;

import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueryBatchTask extends BaseNetTask {
    final QueryActivity activity;

    QueryBatchTask(QueryActivity queryActivity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = queryActivity;
    }

    @Override
    protected void onResult(String... strings) {
        try {
            int len = strings.length;
            // Slots are filled by reply position. A reply without infarr, or one whose infarr
            // fails to parse, leaves its slot null, and that null is passed on.
            String[][][] results = new String[3][][];
            for (int i = 0; i < len; ++i) {
                JSONObject jsonObj = new JSONObject(strings[i]);

                if (!jsonObj.isNull("infarr")) {
                    try {
                        JSONArray jsonArr = jsonObj.getJSONArray("infarr");
                        results[i] = activity.parseTable(jsonArr, i);
                    } catch (JSONException e) {
                        JsonUtils.logException(e);
                    }
                }
            }

            DatePickerDialogs.setSearchOptions(results[0], results[1], results[2]);

        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }
}
