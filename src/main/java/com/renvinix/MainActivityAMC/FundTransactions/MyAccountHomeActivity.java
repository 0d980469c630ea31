/*
 * Shows the account home from the user data cached in QueryResultHolder: the name, the total
 * amount and a fund account list padded to three rows. The four trade buttons are wired only when
 * the response code is outside "0001" to "0009". Otherwise a help dialog is shown and the buttons
 * are blanked. Each trade button opens FundTransactionsListActivity with a different string array
 * id, while the back key and left button ask about logging out. After the screen is filled, it
 * requests the marketing banner.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.bean.FundAccountBean;
import com.renvinix.bean.UserBean;
import com.renvinix.QueryResultHolder;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.myView.adapter.FundListAdapter;
import com.renvinix.net.HttpHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 账户首页
 */
public class MyAccountHomeActivity extends FundTradingBaseActivity {

    /**
     * 存放用户信息，包括基金总价值和用户名字
     */
    private UserBean userInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The height is in pixels. Only an exact height of 854 switches the buttons' styles and
        // shrinks the command bar to 35 pixels.
        displayHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        setRightButtonBackground(2130837707);
        setTitleText(getString(2131230729));
        setLeftButtonText(getString(2131231061));
        setLeftButtonBackground(2130838062);

        LinearLayout consultLayout = (LinearLayout) findViewById(R.id.ll_account_consult);
        consultLayout.setOnClickListener(this);
        // 模式切换
        Button modeChange = (Button) findViewById(R.id.btn_mode_change);
        // 赎回
        Button redemption = (Button) findViewById(R.id.btn_redemption);
        // 转换
        Button conversion = (Button) findViewById(R.id.btn_conversion);
        // 购买
        Button sure = (Button) findViewById(R.id.btn_purchase);

        if (854 == displayHeight) {
            // 模式切换
            modeChange.setScrollBarStyle(2131361795);
            // 赎回
            redemption.setScrollBarStyle(2131361795);
            // 转换
            conversion.setScrollBarStyle(2131361795);
            // 购买
            sure.setScrollBarStyle(2131361795);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_command);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 35));
        }

        // A null user bean finishes the activity, and the else branch skips all screen filling.
        userInfo = QueryResultHolder.getInstance(this).getUserBean();

        if (userInfo == null) {
            finish();
        } else {
            // 状态码为0001至0009时提示并禁用交易按钮
            String resp = userInfo.getStatus().getRespCode();
            // The codes are compared as exact four-character strings. respCode is dereferenced
            // first, so a null code throws NullPointerException.
            if (resp.equals("0001") || "0002".equals(resp) || "0003".equals(resp) || "0004".equals(resp) ||
                    "0005".equals(resp) || "0006".equals(resp) || "0007".equals(resp) || "0008".equals(resp) ||
                    "0009".equals(resp)) {
                DialogUtil.showDialog(this, getString(2131231064), userInfo.getStatus().getRespMsg(),
                        "400-000-0000", "电话求助");

                // Blocked buttons lose their icons, text and clickability and get no listener, so
                // onClick never fires for them.
                modeChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                modeChange.setClickable(false);
                modeChange.setBackgroundResource(2130837739);
                modeChange.setText("");
                redemption.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                redemption.setClickable(false);
                redemption.setBackgroundResource(2130837736);
                redemption.setText("");
                conversion.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                conversion.setClickable(false);
                conversion.setBackgroundResource(2130837738);
                conversion.setText("");
                sure.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                sure.setClickable(false);
                sure.setBackgroundResource(2130837737);
                sure.setText("");
            } else {
                // 模式切换
                modeChange.setOnClickListener(this);
                // 赎回
                redemption.setOnClickListener(this);
                // 转换
                conversion.setOnClickListener(this);
                // 购买
                sure.setOnClickListener(this);

            }

            // 基金列表数据

            int length;
            ListView fundsListView = (ListView) findViewById(R.id.lv_funds);
            List fundAccount = JsonUtils.convertList(userInfo.getInfobj().getFundAccount(),
                    FundAccountBean.class);
            length = fundAccount.size();
            // Pads the list to at least three rows. Worked example: one account adds two empty
            // maps. With zero accounts, only the first padding row carries the "noData" message,
            // and five accounts add nothing.
            for (int i = length; i < 3; i++) {
                HashMap<String, Object> fundListMap = new HashMap<String, Object>();
                if (i == 0) {
                    fundListMap.put("noData", "您暂时没有基金账号。");
                }

                fundAccount.add(fundListMap);
            }
            FundListAdapter adapter;

            // With no accounts, the no-data row layout binds only "noData". Otherwise the columns
            // bind fundAccountNo and taName, which the padding rows leave empty.
            if (length == 0) {
                adapter = new FundListAdapter(this, fundAccount, 2130903305, new String[]
                        {"noData"
                        },

                        new int[]{R.id.tv_no_data}, "myAccoutHome");
            } else {
                adapter = new FundListAdapter(this, fundAccount, 2130903196, new String[]{
                        "fundAccountNo", "taName"}, new int[]{R.id.top_cu, R.id
                        .content_tv}, "myAccoutHome");
            }

            fundsListView.setAdapter(adapter);

            // 查询结果
            ((TextView) findViewById(R.id.username_tv)).setText(userInfo.getInfobj().getName());
            ((TextView) findViewById(R.id.price_tv)).setText(userInfo.getInfobj().getAmount() + "元");

            requestMarketingAdvertisement();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of zero keeps a held back key from reopening the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showLogoutConfirmDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_redemption:
                intent = new Intent(this, FundTransactionsListActivity.class);
                intent.putExtra("stringArrayID", 2131099653);
                break;
            case R.id.btn_conversion:
                intent = new Intent(this, FundTransactionsListActivity.class);
                intent.putExtra("stringArrayID", 2131099655);
                break;
            case R.id.btn_mode_change:
                intent = new Intent(this, FundTransactionsListActivity.class);
                // Only the mode-change path stores userInfo back into QueryResultHolder before
                // leaving.
                QueryResultHolder.getInstance(this).setUserBean(userInfo);
                intent.putExtra("stringArrayID", 2131099656);
                break;
            case R.id.btn_purchase:
                intent = new Intent(this, FundTransactionsListActivity.class);
                intent.putExtra("stringArrayID", 2131099654);
                break;
            case R.id.btn_right:
                JsonUtils.showHelp(this, getTitleText());
                break;
            case R.id.ll_account_consult:
                DialogUtil.showDialog(this, "提示", getString(2131230742),
                        getString(2131230741), "拨打");
                break;
            case R.id.btn_left:
                showLogoutConfirmDialog(this);
                break;
            default:
                break;
        }

        // The help, consult and left-button branches leave the intent null and show dialogs
        // instead of navigating.
        if (null != intent) {
            startActivity(intent);
            overridePendingTransition(2130968578, 2130968584);
        }
    }

    /**
     * 请求营销广告
     */
    private void requestMarketingAdvertisement() {
        String tag = HttpHelper.defaultTag;
        // The banner request uses the plain API base with type=1 and is not signed.
        String url = ServerUrls.plainApiBaseUrl + "getMarketingAdvertisement.hx?type=1";
        HomeBannerTask task = new HomeBannerTask(this, this, "POST", false, new String[]{url}, tag);
        // A failed banner request stays silent, so the home screen is still usable without it.
        task.alertOnFailure = false;
    }

}
