/*
 * Handles the captcha request on the registration screen. On code 0000 with an info object it
 * saves the captcha sequence number into the activity's request parameters and fills the code
 * field on the test server. It then shows the prompt, disables the sending view and passes that
 * view to runWithLoading. Any other code shows respMsg.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaResponseCallback extends BaseNetTask {
	
	final FundTransRegisterActivity activity;
	final View view;
	
	CaptchaResponseCallback(FundTransRegisterActivity activity, Context context, String method, String[] query, View view) {
		super(context, method, query);
		this.activity = activity;
		this.view = view;
	}

	@Override
    protected void onResult(String... responses) {
        try {
            JSONObject root = new JSONObject(responses[0]);
            JSONObject status = root.optJSONObject("status");
            // A response with no status object is ignored without any message.
            if (status != null) {
                if ("0000".equals(status.optString("respCode"))) {
                    JSONObject info = root.optJSONObject("info");
                    if (info != null) {
                        // Saved in the activity's requestParams so the value outlives this
                        // one-shot callback.
                        activity.requestParams.put("captchaSeqNo", info.optString("captchaSeqNo"));
                        if (ServerUrls.isTestServer) {
                            EditText edit = (EditText) activity.findViewById(R.id.validateCode);
                            edit.setText(info.optString("captcha"));
                        }
                        DialogUtil.showTitledMessage((Context) activity, "提示", info.optString("prompt"));
                        // Disabled before being passed on, so the view takes no further taps from
                        // here on.
                        view.setEnabled(false);
                        activity.runWithLoading(view);
                    } else {
                        JsonUtils.logWarning("验证码的info对象是空的.");
                    }
                } else {
                    String respMsg = status.optString("respMsg");
                    DialogUtil.showSimpleMessage(activity, respMsg);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only logged; the user sees no message.
            JsonUtils.logWarning("数据解析有问题");
            JsonUtils.logException(e);
        }
    }
}
