/*
 * Turns a successful plan-redemption check into a confirmation page. The reply's infobj is
 * converted to JSON and extended with the choices currently on the
 * AppointmentRedemptionNewActivity screen. The page is then opened from a bundled HTML asset, with
 * the activity's title as the button label. Code 4003 hides the keyboard, other codes show the
 * server message, and a null bean or status is ignored.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;

import com.renvinix.R;
import com.renvinix.bean.BaseBean;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.PlanRedeem;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

class PlanRedeemTask extends BaseNetTask {
    final AppointmentRedemptionNewActivity activity;

    PlanRedeemTask(AppointmentRedemptionNewActivity activity, Context context, String method, String... params) {
        super(context, method, params);
        this.activity = activity;
    }

    @Override
    protected void onResult(String... result) {
        try {

            PlanRedeem planRedeem = JsonUtils.fromJson(result[0], PlanRedeem.class);
            // Status is read only when the bean exists, so a null parse result falls through
            // without a dialog.
            BaseBean status = planRedeem != null ? planRedeem.getStatus() : null;
            if (planRedeem != null && status != null) {
                String respCode = status.getRespCode();
                if ("0000".equals(respCode)) {
                    // The fund name, channel name, share class and bank name are read from the
                    // labels as displayed. The fund code, channel id, large-redeem type and trade
                    // date come from activity fields. Any infobj key of the same name is
                    // overwritten by these puts.
                    JSONObject json = JsonUtil.beanToJson(planRedeem.getInfobj(), PlanRedeem.class);
                    json.put("fundCode", activity.fundCode);
                    json.put("fundName", activity.fundButton.getText().toString()); //基金名称
                    json.put("trustChannelId", activity.trustChannelId);
                    json.put("trustChannelName", activity.trustChannelButton.getText().toString());//卖出渠道名
                    json.put("largeRedeemType", activity.largeRedeemType); // 巨额赎回
                    json.put("tradedate", activity.tradeDate);   //交易日
                    json.put("shareClassName", activity.shareClassText.getText().toString()); //基金份额 名字
                    json.put("bankName", activity.accountButton.getText().toString()); //银行名
                    String title = activity.getString(R.string.memo_appointment_confirmation);
                    String url = "file:///android_asset/fundTransacions/html/transations/add_appointment_redemption_confirmations.html";
                    // The current screen title doubles as the confirmation page's button label.
                    activity.openWebPageWithText(title, json.toString(), url, activity.getTitleText());
                } else if ("4003".equals(respCode)) {
                    activity.hideSoftKeyboard();
                } else {
                    DialogUtil.showMessageDialog(activity, planRedeem.getStatus().getRespMsg());
                }
            }
        } catch (Throwable e) {
            // A failure while converting or filling the JSON is logged and no page opens.
            JsonUtils.logException(e);
        }
    }
}
