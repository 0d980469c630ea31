/*
 * Handles the reply to confirming a fund conversion. It reads the raw JSON rather than a bean, and
 * status.respCode decides the outcome. On 0000 the infobj object is shown as a confirmation page
 * from a bundled HTML asset. Code 4003 hides the keyboard, and any other code shows respMsg in a
 * dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class FundTransformConfirmTask extends BaseNetTask {

    final FundTransformApplyActivity activity;

    FundTransformConfirmTask(FundTransformApplyActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        try {
            JSONObject json = new JSONObject(result[0]);
            JSONObject status = (JSONObject) json.get("status");
            String respCode = status.getString("respCode");
            // respMsg is read before branching. A status without respMsg therefore throws
            // JSONException, which is only logged, even when respCode is 0000.
            String respMsg = status.getString("respMsg");
            if ("0000".equals(respCode)) {
                // Only the infobj object, not the whole reply, is passed on to the confirmation
                // page.
                json = (JSONObject) json.get("infobj");
                String title = activity.getString(R.string.identifyInformation);
                String url = "file:///android_asset/fundTransacions/html/transations/transform_trade_confirmations.html";
                String buttonLabel = activity.getString(R.string.fund_return);
                activity.openWebPageWithText(title, json.toString(), url, buttonLabel);
            } else if ("4003".equals(respCode)) {
                activity.hideSoftKeyboard();
            } else {
                DialogUtil.showMessageDialog(activity, respMsg);
            }
        } catch (JSONException e) {
            JsonUtils.logException(e);
        }
    }
}
