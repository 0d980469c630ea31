/*
 * Reuses the fund-list screen of RecognizePurchaseActivity for fixed-amount plan subscriptions by
 * overriding its hooks: header hint, fund-list URL, title and left-button text, and what a fund
 * tap opens. A tap on a tagged view sends the fund code on through FundTransactionActions. A
 * list-item tap turns that row's map into JSON, adds fundType and canPlanSubscribe, and opens a
 * bundled HTML details page with it.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecognizePurchaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionActions;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFixedLimitActivity extends RecognizePurchaseActivity {

    public static String TAG = "NewFixedLimitActivity";

    @Override
    protected void returnToMainActivity() {
        requestHeaderHint(DetailPageUrls.xzdqdesgDetailPage);
    }

    @Override
    protected void loadFundList() {
        // The list URL is planSubscribeFundsUrl followed by "tradeAccountNo=" and the session
        // account number.
        super.requestFundList(PlanApiUrls.planSubscribeFundsUrl/*列表*/+"tradeAccountNo="+UserSession.tradeAccountNo);
    }

    @Override
    protected void openFundDetail(View v) {
        // The tag must be a HashMap holding fundCode; a view without a tag does nothing.
        HashMap<String, String> data = (HashMap<String, String>) v.getTag();
        if (null != data) {
            FundTransactionActions.submitFundCode(data.get("fundCode"), NewFixedLimitActivity.this,
                    getString(R.string.title_xzdqdesg));
        }
    }

    @Override
    protected void initViews() {
        this.setTitleRes(R.string.title_xzdqdesg);
        this.setLeftButtonTextRes(R.string.back_button_text);
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The row map becomes JSON, with fundType taken from the scroll view's current selection.
        // canPlanSubscribe comes from fundsJson, where optString yields "" if the key is missing.
        // A JSONException is logged and the page still opens with whatever was built.
        HashMap valuesMap = (HashMap) arg0.getAdapter().getItem(arg2);
        JSONObject obj = JsonUtil.mapToJson(valuesMap);
        try {
            obj.putOpt("fundType", scrollView.getSelected());
            obj.put("canPlanSubscribe", fundsJson.optString("canPlanSubscribe") );
        }  catch ( JSONException e ) {
            com.renvinix.dialog.JsonUtils.logException(e);
        }
        String headTitle = getString(R.string.title_xzdqdesg);
        openWebPageWithText(
                getString(R.string.title_dsdeli_details),
                obj.toString(),
                "file:///android_asset/fundTransacions/html/planTrading/cast_surely_details.html" /*url*/,
                headTitle
        );
    }

}
