/*
 * Shows one of four menus of fund services as an icon list and opens the screen that matches a
 * tapped row. The integer extra stringArrayID picks the menu, and the account manager array is
 * used when the extra is absent. populateList pairs each string in that array with an icon by
 * index, sets the adapter and records the array id in arrayResId. onItemClick then switches on
 * arrayResId to one of four open methods, each mapping the row position to a target activity or,
 * for some rows, to a request task instead. Row order in each string array must therefore match
 * both its icon array and the position cases below.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.renvinix.FundTradeUrls;
import com.renvinix.PlanApiUrls;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.AccountManager.AccountTransferActivity;
import com.renvinix.MainActivityAMC.FundTransactions.AccountManager.ModifyPersonalActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagementFixedLimitTransformActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerCreditCardActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFinanceBalanceActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFixedLimitActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFixedLimitActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFixedLimitTransformActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.AccountModifiQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.AppointmentRedemptionHistoryQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.CreditCardQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.DayTradingQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.FinanceBalanceQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.FixedLimitTransformQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.FundShareQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.RedWayHistoryQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.RegularFixedPurchaseQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.TradeConfirmQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.TradeHistoryQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.TransferFundQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.AppointmentRedemptionActivityGroup;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.FundTransformActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.ModifiRedWayActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RecognizePurchaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RedemptionActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.RemoveSingleActivity;
import com.renvinix.bean.UserBean;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.ui.ClientInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FundTransactionsListActivity extends FundTradingBaseActivity implements OnItemClickListener {
    private ListView listView = null;
    String title;
    /**
     * Resource id of the string array now shown, set by populateList and read by onItemClick and
     * the open methods to choose the dispatcher and the row titles; zero until populateList runs.
     */
    int arrayResId = 0;

    /**
     * Builds one row map per string in the chosen array, with key title holding the string and key
     * icon holding the drawable at the same index. Row i uses titles[i] and iconIds[i], so the
     * icon array needs at least as many entries as the string array has.
     */
    private void populateList() {
        // When the launching intent carries no stringArrayID extra, the account manager menu is
        // shown.
        int resId = getIntent().getIntExtra("stringArrayID", R.array.account_manager);
        arrayResId = resId;
        int[] iconIds = null;
        // Each known array id chooses its icon set and the screen title; the icon order here is
        // the display order that the position cases in the open methods follow.
        switch (resId) {
            case R.array.fund_trading:
                iconIds = new int[]{R.drawable.ic_fund_t,R.drawable.ic_fund_ty_t,R.drawable.ic_fund_query,R.drawable.ic_fund_discern_t,
                        R.drawable.ic_redeem,R.drawable.ic_fund_appoint_t,R.drawable.ic_fund_modify};
                setTitleText(getString(R.string.fund_trading));
                break;
            case R.array.fund_fixed_limit:
                iconIds = new int[]{R.drawable.ic_card_banding_t,
                        R.drawable.ic_bankcard_name_t,R.drawable.ic_plan_token_t,R.drawable.ic_fixed_credit_buy,
                        R.drawable.ic_credit_banding_t,R.drawable.ic_credit_query_t,R.drawable.ic_finance_t,
                        R.drawable.ic_finance_query_t};
                setTitleText(getString(R.string.limit_trading_service));
                break;
            case R.array.fund_query:
                iconIds = new int[]{R.drawable.ic_query_fund_share,R.drawable.ic_query_day_trading,
                        R.drawable.ic_query_trade_history,R.drawable.ic_query_trade_confirm,
                        R.drawable.ic_query_red_way_history,R.drawable.ic_query_account_modify,
                        R.drawable.ic_query_transfer_fund,R.drawable.ic_query_appointment_redemption,
                        R.drawable.ic_query_regular_fixed_purchase,R.drawable.ic_query_fixed_limit_transform,
                        R.drawable.ic_query_credit_card,R.drawable.ic_query_finance_balance};
                setTitleText(getString(R.string.trading_query));
                break;

            case R.array.account_manager:
                iconIds = new int[]{R.drawable.ic_account_personal_t,R.drawable.ic_account_transfer_t};
                setTitleText(getString(R.string.account_manage));
                break;
            default:
                break;
        }

        // Titles come from the same array id that selected the icons, so the two stay paired by
        // index.
        String[] titles = getResources().getStringArray(resId);
        List<HashMap<String, Object>> mylist = new ArrayList<HashMap<String, Object>>();
        int len = titles.length;
        for (int i = 0; i < len; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("title", titles[i]);
            map.put("icon", iconIds[i]);
            mylist.add(map);
        }

        // The from keys and the view ids are paired by position: title fills the title view and
        // icon fills the icon view of fund_trading_item_layout.
        int ids[] = {R.id.fund_trading_item_title, R.id.fund_trading_item_icon};
        String[] from = {"title", "icon"};
        FundListAdapter adapter = new FundListAdapter(this, mylist, R.layout.fund_trading_item_layout, from, ids, "list");
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_right:
                showLogoutConfirmDialog(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleResource(R.string.fund_transactions);
        setLeftButtonTextRes(R.string.title_back_text);
        listView = (ListView) findViewById(R.id.list_fundtrading_item);
        listView.setOnItemClickListener(this);
        populateList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (arrayResId) {
            case R.array.fund_trading:
                openTradingItem(position);
                break;
            case R.array.fund_fixed_limit:
                openFixedLimitItem(position);
                break;
            case R.array.fund_query:
                openQueryItem(position);
                break;
            case R.array.account_manager:
                openAccountItem(position);
                break;
        }
    }

    /**
     * Maps trading rows 0 to 6 to their screens. Row 2 builds no intent: it composes a validation
     * URL from the session trade account number and the client version and hands it, with this
     * activity passed twice and the row position, to OpenQuickRedemptionTask, so any screen change
     * for that row happens outside this method.
     */
    private void openTradingItem(int position) {
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(this, RecognizePurchaseActivity.class);
                break;
            case 1:
                intent = new Intent(this, RedemptionActivity.class);
                break;
            case 2:
                // The parameters are concatenated onto quickRedeemListValidateUrl as they are, so
                // the base has to end where the first parameter can begin.
                String url = FundTradeUrls.quickRedeemListValidateUrl
                        + "tradeAccountNo="
                        +UserSession.tradeAccountNo
                        +"&versionNumber="+ ClientInfo.version;
                new OpenQuickRedemptionTask(this, this, "POST", new String[]{url}, position);
                break;
            case 3:
                intent = new Intent(this, FundTransformActivity.class);
                break;
            case 4:
                intent = new Intent(this, RemoveSingleActivity.class);
                break;
            case 5:
                intent = new Intent(this, AppointmentRedemptionActivityGroup.class);
                break;
            case 6:
                intent = new Intent(this, ModifiRedWayActivity.class);
                break;
        }
        // Only rows that produced an intent get extras and the slide-in transition; title is the
        // row's own text from the current array, and leftText carries this screen's title.
        if (intent != null) {
            // The zero check keeps getStringArray from being called with an unset array id.
            if (arrayResId != 0) {
                String[] right = getResources().getStringArray(arrayResId);
                intent.putExtra("title", right[position]);
            }
            intent.putExtra("leftText", getTitleText());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

    }

    /**
     * Row 0 opens the personal details editor with the current user's details packed into a JSON
     * string extra named json; row 1 opens the account transfer screen. Unlike the other menus, no
     * title or leftText extras are added here.
     */
    private void openAccountItem(int position) {

        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(this, ModifyPersonalActivity.class);
                // The details come from the user bean cached in QueryResultHolder, read through
                // its getInfobj() value; this row needs both of them non-null, since their methods
                // are called directly.
                UserBean bean = QueryResultHolder.getInstance(this).getUserBean();
                JSONObject jsonObject = new JSONObject();
                UserBean userBean = bean.getInfobj();
                try{
                    jsonObject.put("contactAddress",userBean.getContactAddress());
                    jsonObject.put("certType",userBean.getCertificateType());
                    jsonObject.put("userName",userBean.getName());
                    jsonObject.put("certNumber",userBean.getCertificateNo());
                    jsonObject.put("tradeAccountNo",userBean.getTradeAccountNo());
                    jsonObject.put("email",userBean.getEmail());
                    jsonObject.put("postcode",userBean.getPostcode());
                    jsonObject.put("mobile",userBean.getMobileNo());
                }catch (JSONException ex){
                    JsonUtils.logException(ex);
                }
                intent.putExtra("json",jsonObject.toString());
                break;
            case 1:
                intent = new Intent(this, AccountTransferActivity.class);
                break;

        }
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

    }

    /**
     * Maps fixed-limit rows 0 to 7. Rows 4 and 6 start a validation request instead of an intent:
     * each builds its URL with JsonUtils.buildRequestUrl and passes the row position to its task,
     * so those screens are reached, if at all, through the task.
     */
    final void openFixedLimitItem(int position) {
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(this, NewFixedLimitActivity.class);
                break;
            case 1:
                intent = new Intent(this, ManagerFixedLimitActivity.class);
                break;
            case 2:
                intent = new Intent(this, NewFixedLimitTransformActivity.class);
                break;
            case 3:
                intent = new Intent(this, ManagementFixedLimitTransformActivity.class);
                break;
            case 4:
            	new OpenCreditCardTask(this, this, "POST",new String[]{JsonUtils.buildRequestUrl(PlanApiUrls.creditCardValidateUrl)},position);
                break;
            case 5:
                intent = new Intent(this, ManagerCreditCardActivity.class);
                break;
            case 6:
            	new OpenFinanceBalanceTask(this, this, "POST",new String[]{JsonUtils.buildRequestUrl(PlanApiUrls.periodicBalancePlanValidateUrl)},position);
                break;
            case 7:
                intent = new Intent(this, ManagerFinanceBalanceActivity.class);
                break;
        }
        // No zero check is needed here, because this method is reached from onItemClick only when
        // arrayResId equals fund_fixed_limit.
        if (intent != null) {
            String[] right = getResources().getStringArray(arrayResId);
            intent.putExtra("title", right[position]);
            intent.putExtra("leftText", getTitleText());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }

    }

    /**
     * Maps query rows 0 to 11 one to one onto query screens. Here the title extra is read back
     * from the adapter's row map under key title instead of from the string array; both hold the
     * same text, because populateList built the maps from that array.
     */
    private void openQueryItem(int position) {
        Intent intent = null;
        // The cast assumes the adapter's items are the row maps built in populateList.
        HashMap<String, Object> itemMap = (HashMap<String, Object>) listView.getAdapter().getItem(position);
        String title = (String) itemMap.get("title");
        switch (position) {
            case 0:
                intent = new Intent(this, FundShareQueryActivity.class);
                break;
            case 1:
                intent = new Intent(this, DayTradingQueryActivity.class);
                break;
            case 2:
                intent = new Intent(this, TradeHistoryQueryActivity.class);
                break;
            case 3:
                intent = new Intent(this, TradeConfirmQueryActivity.class);
                break;
            case 4:
                intent = new Intent(this, RedWayHistoryQueryActivity.class);
                break;
            case 5:
                intent = new Intent(this, AccountModifiQueryActivity.class);
                break;
            case 6:
                intent = new Intent(this, TransferFundQueryActivity.class);
                break;
            case 7:
                intent = new Intent(this, AppointmentRedemptionHistoryQueryActivity.class);
                break;
            case 8:
                intent = new Intent(this, RegularFixedPurchaseQueryActivity.class);
                break;
            case 9:
                intent = new Intent(this, FixedLimitTransformQueryActivity.class);
                break;
            case 10:
                intent = new Intent(this, CreditCardQueryActivity.class);
                break;
            case 11:
                intent = new Intent(this, FinanceBalanceQueryActivity.class);
                break;
        }
        if (intent != null) {
            intent.putExtra("title", title);
            intent.putExtra("leftText", getTitleText());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
