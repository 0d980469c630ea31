/*
 * Parses a credit card query reply and, if ResponseHelper accepts its status, stores the converted
 * rows in the activity's records. On the first load it reads the page total from paging, shows it
 * and calls the activity's returnToMainActivity. On later loads it sends message 1, so
 * CreditCardHandler hands the records to the adapter. In both cases the current page label is
 * refreshed.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.ResponseHelper;
import com.renvinix.domain.CreditCardQueryBean;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

class CreditCardQueryTask extends BaseNetTask {
    final CreditCardQueryActivity activity;

    CreditCardQueryTask(CreditCardQueryActivity creditCardQueryActivity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = creditCardQueryActivity;
    }

    @Override
    protected void onResult(String... strings) {
        try {
            CreditCardQueryBean queryBean = JsonUtils.fromJson(strings[0], CreditCardQueryBean.class);
            if (ResponseHelper.checkBeanResponse(queryBean.getStatus(), activity)) {
                activity.records = JsonUtils.convertList(queryBean.getInfarr(), CreditCardQueryBean.class);
                if(activity.firstLoad) {
                    // optInt yields 0 when pageTotal is absent, and the label then reads 共0页.
                    activity.pageCount = new JSONObject(strings[0]).getJSONObject("paging").optInt("pageTotal");
                    activity.pageCountView.setText("共" + activity.pageCount + "页");
                    activity.returnToMainActivity();
                }else{
                    activity.handler.sendEmptyMessage(1);   
                }
                // pageIndex is not read from the reply; the label shows whatever value the
                // activity already holds.
                activity.pageIndexView.setText("第" + activity.pageIndex + "页");
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
        }
    }
}
