/*
 * Lists the funds the account can redeem and opens either the redeem flow or a detail page for a
 * row. returnToMainActivity sends the redeemable-funds request from onCreate and again from
 * onNewIntent. showFunds binds a CanRedeemFunds result to the ListView through
 * StripedSimpleAdapter. The redeem button of a row gets the row's data map as its tag in
 * onItemLongClick, and onRedeemButtonClick turns that map into JSON for FundTransactionActions.
 * Tapping the row itself opens a local HTML detail page with the row's JSON.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CanRedeemFunds;
import com.renvinix.listener.ItemLongClickListener;
import com.renvinix.myView.adapter.StripedSimpleAdapter;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionActions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RedemptionActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener, ItemLongClickListener {
    public static String TAG = "RedemptionActivity";

    protected void returnToMainActivity() {
        String url = FundTradeUrls.getCanRedeemFundsUrl + "tradeAccountNo=" + UserSession.tradeAccountNo;
        new RedemptionFundsTask(this, this, "POST", url);
    }

    protected void onRedeemButtonClick(View view) {
        // Any failure, such as a tag that is not a HashMap, is logged and nothing opens.
        try {
            @SuppressWarnings("unchecked")
            HashMap<String, String> map = (HashMap<String, String>) view.getTag();
            JSONObject json = new JSONObject(map);
            FundTransactionActions.handleManageFinances(RedemptionActivity.this, json, getTitleText());
        } catch (Exception e) {
            JsonUtils.logException(e);
        }

    }
    @Override
    public boolean onItemLongClick(View adapter, Object dataBean, View view, Map<String, ?> data, int position) {
        switch (adapter.getId()) {
        case R.id.btnRedeem:
            adapter.setOnClickListener(this);
            adapter.setTag(data);
            break;

        default:
            break;
        }
        return false;
    }

    protected void showFunds(CanRedeemFunds canRedeem) {
        if (canRedeem == null) {
            return;
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        // Each row becomes a map keyed by field name. from and to pair by position, so fundName1
        // fills text1 and btnName labels btnRedeem.
        List<Map<String, Object>> canRedeemFunds = JsonUtils.convertList(canRedeem.getInfarr(), CanRedeemFunds.class);

        String[] from = new String[] { "fundName1", "fundCode1", "trustChannelName", "balance", "btnName" };

        int[] to = new int[] { R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.btnRedeem };

        StripedSimpleAdapter adapter = new StripedSimpleAdapter(RedemptionActivity.this, canRedeemFunds, R.layout.item_reedem, from, to);
        // Registering btnRedeem with the binder routes that view to onItemLongClick during
        // binding.
        adapter.setViewBinder(RedemptionActivity.this, new Integer[] { R.id.btnRedeem });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.textView)).setText(getString(R.string.accountNo) + "/" + getString(R.string.invDate));
        setRightButtonBackground(R.drawable.btn_redeem_detail);// 设置右上角btn的背景
        setRightButtonText(getString(R.string.right_btn_action));
        returnToMainActivity();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
        case R.id.practice_help:
            // On this page the help button id opens showLogoutConfirmDialog.
            showLogoutConfirmDialog(this);
            break;
        case R.id.btnRedeem:
            onRedeemButtonClick(view);
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        HashMap<String, String> itemMap = (HashMap<String, String>) parent.getAdapter().getItem(position);
        JSONObject json = JsonUtil.mapToJson(itemMap);
        openWebPageWithText(getString(R.string.sellDetailTitle), json.toString(), "file:///android_asset/fundTransacions/html/transations/redemption_details.html", getString(R.string.sellDetailTitle1));
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent (继续赎回 on the result page) reloads the list from the server.
        returnToMainActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showRedeemTitle();
    }

    protected void showRedeemTitle() {
        requestHeaderHint(DetailPageUrls.shDetailPage);
    }
}
