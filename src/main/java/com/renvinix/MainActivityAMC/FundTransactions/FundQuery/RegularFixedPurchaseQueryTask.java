/*
 * Turns the JSON reply of a regular fixed-amount purchase plan query into the plan list on the
 * calling activity. The response code picks the branch. With "0000" the infarr entries are bound
 * to the list through FundListAdapter. With "4003" the soft keyboard is only hidden. Any other
 * code shows the server's message in a dialog. Anything thrown while parsing or binding is caught
 * and logged, and the screen stays as it was.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.content.Context;
import android.widget.ListView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RegularFixedPurchaseQuery;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.BaseNetTask;

import java.util.List;

/**
 * 基金交易版块-基金交易查询--》定期定额计划查询
 */
class RegularFixedPurchaseQueryTask extends BaseNetTask {
    /**
     * The activity that owns the list view, and the target of the item-click and keyboard calls.
     */
    final RegularFixedPurchaseQueryActivity activity;

    RegularFixedPurchaseQueryTask(final RegularFixedPurchaseQueryActivity regularfixedpurchasequeryactivity, final Context context, final String method, final String... params) {
        super(context, method, params);
        this.activity = regularfixedpurchasequeryactivity;
    }

    @Override
    protected void onResult(final String... params) {
        try {
            RegularFixedPurchaseQuery rfpqBean = JsonUtils.fromJson(params[0], RegularFixedPurchaseQuery.class);
            String status = rfpqBean.getStatus().getRespCode();
            // The constant comes first, so a null response code matches neither known code and
            // ends in the message dialog.
            if ("0000".equals(status)) {
                List infarr = rfpqBean.getInfarr();
                // A success reply with no infarr leaves the list as it was.
                if (infarr != null) {
                    ListView regularFixedPurchaseListview = (ListView) this.activity.findViewById(R.id.amc_regular_fixed_purchase_listview);
                    List rfpqbeans = JsonUtils.convertList(infarr, RegularFixedPurchaseQuery.class);
                    // The keys and view ids pair by position, so fundName goes to the fund name
                    // view, fundCode to the code view and trustChannelName to the trustee bank
                    // view.
                    String[] keys = new String[]{"fundName", "fundCode", "trustChannelName"};
                    int[] ids = new int[]{R.id.amc_regular_fixed_purchase_fund_name, R.id.amc_regular_fixed_purchase_fund_code, R.id.amc_regular_fixed_purchase_trustee_bank};
                    final FundListAdapter adapter = new FundListAdapter(this.activity, rfpqbeans, R.layout.regular_fixed_purchase_query_list_item, keys, ids, "rfpq");
                    regularFixedPurchaseListview.setAdapter(adapter);
                    // Row taps are handled by the activity itself.
                    regularFixedPurchaseListview.setOnItemClickListener(this.activity);
                    return;
                }
                return;
            } else if ("4003".equals(status)) {
                this.activity.hideSoftKeyboard();
                return;
            } else {
                DialogUtil.showMessageDialog(this.activity, rfpqBean.getStatus().getRespMsg());
                return;
            }
        } catch (Throwable t) {
            JsonUtils.logError(JsonUtils.getStackTraceString(t));
            return;
        }
    }
}
