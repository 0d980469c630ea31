/*
 * Lists the user's scheduled purchase plans and drives their row buttons. Edit hands the row to
 * FundTransactionActions.openFixedModifi, stop opens a local HTML confirmation page marked with
 * changeTermination, and tapping a row opens a details page. Each row's map is tagged onto its
 * buttons in onItemLongClick and turned into JSON in onClick. The list is requested on create and
 * again on onNewIntent, and the header hint is requested on every resume.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FixedLimit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.DetailPageUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionActions;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.listener.ItemLongClickListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ManagerFixedLimitActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener,ItemLongClickListener{
    public static String TAG = "ManagerFixedLimitActivity";
    ListView listView = null;

    /**
     * Posts the trade account number to the plan-subscribe list endpoint;
     * ManagerFixedLimitListCallback receives this activity as its owner.
     */
    protected void returnToMainActivity() {
        String url = PlanApiUrls.planSubscribesUrl + "tradeAccountNo=" + UserSession.tradeAccountNo;
        new ManagerFixedLimitListCallback(this, this, "POST", url);
    }

    /**
     * Here "1" enables a button and "0" disables it, the reverse of the credit-card screen's
     * isDelete check. canModify drives the edit button and canStop the cancel button. Any other
     * value, null included, leaves the button as it was, though edit is still made visible. Always
     * returns false.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public boolean onItemLongClick(View clickView, Object itemObject,
                                   View itemView, Map<String, ?> stringObjectMap, int position) {
        try {
            String isEndClass = (String) stringObjectMap.get("canModify");
            String canUnSubScribe = (String) stringObjectMap.get("canStop");
            switch (clickView.getId()) {
                case R.id.manage_button_delete:
                    clickView.setVisibility(View.GONE);
                    break;
                case R.id.manage_button_edit:
                    if ("0".equals(isEndClass)) {
                        clickView.setBackgroundResource(R.drawable.conf_cancel_current_not_click);
                        clickView.setClickable(false);
                    } else if ("1".equals(isEndClass)) {
                        clickView.setBackgroundResource(2130837560);
                        clickView.setOnClickListener(this);
                        clickView.setTag(stringObjectMap);
                    }
                    clickView.setVisibility(View.VISIBLE);
                    break;
                case R.id.manage_button_cancel:
                    if ("0".equals(canUnSubScribe)) {
                        clickView.setBackgroundResource(R.drawable.conf_cancel_current_not_click);
                        clickView.setClickable(false);
                    } else if ("1".equals(canUnSubScribe)) {
                        clickView.setBackgroundResource(2130837560);
                        clickView.setOnClickListener(this);
                        clickView.setTag(stringObjectMap);
                    }
                    break;
            }
        } catch (Exception e) {
            JsonUtils.logException(e);
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.manage_button_edit:
            case R.id.manage_button_cancel:
                // Both buttons share one try block, so a failure in the tag cast, the JSON
                // conversion or the put is only logged.
                try {
                    HashMap map = (HashMap) v.getTag();
                    JSONObject jsonObject = JsonUtil.mapToJson(map);
                    if (v.getId() == R.id.manage_button_edit) {
                        FundTransactionActions.openFixedModifi(this, jsonObject, getTitleText());
                    } else {
                        // The stop path adds changeTermination "1" to the row JSON and clears
                        // warmHint, then opens the confirmation page titled with the
                        // fixedTerminated string.
                        jsonObject.put("changeTermination", "1");
                        String title = getString(R.string.fixedTerminated);
                        warmHint = "";
                        String url = "file:///android_asset/fundTransacions/html/planTrading/cast_surely_manage_confirmations.html";
                        openWebPageWithText(title, jsonObject.toString(), url, getTitleText());
                    }
                }catch (Exception e){
                    JsonUtils.logException(e);
                }
                break;
            case R.id.action_bar_less_function_left_button:
                showLogoutConfirmDialog(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listView is found first, and returnToMainActivity runs last, after the titles are set.
        listView = (ListView) findViewById(R.id.planContentListView);
        setTitleRes(R.string.title_activity_fixed_limit_benefits);
        setLeftButtonTextRes(R.string.action_back_previous_page_hint);
        setTitleResource(2131231061);
        returnToMainActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HashMap map = (HashMap) parent.getAdapter().getItem(position);
        JSONObject jsonObject = JsonUtil.mapToJson(map);
        String title = getString(R.string.fixedManageDetailTitle);
        String url = "file:///android_asset/fundTransacions/html/planTrading/cast_surely_manage_details.html";
        // The left-button text here comes from titleView, whereas onClick uses getTitleText().
        openWebPageWithText(title, jsonObject.toString(), url, titleView.getText().toString());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the list each time the activity receives a new intent.
        returnToMainActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();

        requestHeaderHint(DetailPageUrls.dqdesgDetailPage);
    }
}
