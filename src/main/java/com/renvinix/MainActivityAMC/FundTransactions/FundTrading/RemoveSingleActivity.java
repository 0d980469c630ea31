/*
 * Shows the orders that can still be cancelled. loadCancellableOrders posts the trade account
 * number to the cancellable-requests URL through RemoveSingleTask, both on creation and on each
 * new intent. Rows are bound through onItemLongClick, which hides each isAlloConfirm view and
 * turns isCancel into a clickable view tagged with the row's map. Tapping isCancel queries that
 * trade request for cancellation. Tapping the row itself opens the row as JSON in the cancellation
 * detail page.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionActions;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.listener.ItemLongClickListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 进入页面<撤单>
 */

public class RemoveSingleActivity extends FundTradingBaseActivity
        implements
        AdapterView.OnItemClickListener, ItemLongClickListener {
    public static String TAG = "RemoveSingleActivity";
    ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("撤单");
        setRightButtonText(getString(R.string.refresh));
        listView = (ListView) findViewById(R.id.remove_single_list);
        // Row taps are wired here; RemoveSingleTask may wire them again when it fills the list.
        listView.setOnItemClickListener(this);
        loadCancellableOrders();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch delivered as a new intent reloads the list instead of keeping the rows loaded
        // at creation.
        loadCancellableOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header hint is requested on every resume, not only on first creation.
        requestHeaderHint(DetailPageUrls.cdDetailPage);
    }

    private void loadCancellableOrders() {
        String url = FundTradeUrls.getCanCancelRequestsUrl + "tradeAccountNo="
                + UserSession.tradeAccountNo;
        new RemoveSingleTask(this, this, "POST", url);
    }


    /**
     * 为撤单列表项绑定视图
     */
    @Override
    public boolean onItemLongClick(View view, Object data, View v, Map<String, ?> map, int colorSetting) {
        // Called for each bound view in a row. Views with other ids are left as they are.
        switch (view.getId()) {
            case R.id.isAlloConfirm:
                view.setVisibility(View.GONE);
                break;
            case R.id.isCancel:
                //撤单制成可以点击
                view.setOnClickListener(this);
                //将撤单的map 订单数据加入撤单信息
                view.setTag(map);
                break;
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.isCancel:
                try {
                    // The tag is the row map set in onItemLongClick, and its tradeRequestId goes
                    // through formatValue before the query. A missing tag or a failed cast is
                    // logged and nothing is queried.
                    HashMap<String, Object> tag = (HashMap<String, Object>) v.getTag();
                    FundTransactionActions.queryTradeRequest(this, formatValue(tag.get("tradeRequestId")), "撤单");
                } catch (Exception e) {
                    JsonUtils.logException(e);
                }
                break;
            case R.id.btn_logout:
                // Logout taps are routed through this listener as well, with a confirmation dialog
                // before anything happens.
                showLogoutConfirmDialog(this);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View arg1, int position,
                            long arg3) {
        Adapter myListAdapter = adapter.getAdapter();
        @SuppressWarnings("unchecked")
        HashMap<String, String> map = (HashMap<String, String>) myListAdapter.getItem(position);
        JSONObject json = JsonUtil.mapToJson(map);
        String title = "交易撤单";
        // The current screen title doubles as the detail page's button label.
        String buttonLabel = getTitleText();
        String url = "file:///android_asset/fundTransacions/html/transations/cancellation_details.html";
        openWebPageWithText(title, json.toString(), url, buttonLabel);
    }

}
