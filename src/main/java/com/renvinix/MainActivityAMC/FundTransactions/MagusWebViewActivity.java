/*
 * Hosts a WebView that loads the page URL passed in the launching intent and exposes this activity
 * to page scripts under the name "android". Trade actions triggered from the page build request
 * URLs from the shared params JSONObject. buildRequestUrl writes every key into the query string,
 * buildParams picks named fields for the signing text, and signRequest appends a time and an
 * uppercase MD5 mac. The signed URL is then handed to a task constructed with "POST". The params
 * field starts as null and must hold the request data before any of these trade methods run. The
 * back key and left button first step back through web history, then leave for backClass or the
 * account home.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.FundTransformApplyActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.Md5Util;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载网页并与页面js交互的界面
 */
public class MagusWebViewActivity extends FundTradingBaseActivity {

    WebView webView;

    /**
     * Shared across instances and reset to empty in every onResume of this activity.
     */
    public static String returnTag;

    String settings;
    /* 启动加载的进度条 */
    ProgressDialog progressDialog;
    // 返回到哪个类中
    private String backClass = "";

    // 请求参数
    JSONObject params = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRightButtonBackground(2130838064);
        Intent intent = getIntent();
        String leftText = intent.getStringExtra("leftText");
        if (!TextUtils.isEmpty(leftText)) {
            // Only this exact label also swaps the button background; navigateIfAccountHome later
            // compares the button text with the same label to decide where the left button goes.
            if ("账户首页".equals(leftText))
                setLeftButtonBackground(2130838062);
            setLeftButtonText(leftText);
        } else {
            hideLeftButton();
        }

        settings = intent.getStringExtra("settings");
        String path = intent.getStringExtra("path");
        // Expected to hold a fully qualified class name for Class.forName in returnToMainActivity;
        // a null or empty value makes that method do nothing.
        backClass = this.getIntent().getStringExtra("backClass");
        webView = (WebView) findViewById(R.id.magus_myAccountHomeWebView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        String title = intent.getStringExtra("title");

        if (!TextUtils.isEmpty(title)) {
            // Titles containing this word get a background, a 10-pixel margin on every side, and a
            // background timeout thread.
            if (title.contains("协议")) {
                webView.setBackgroundResource(2130838076);
                // This local layout object shadows the JSON params field only inside this block.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(10, 10, 10, 10);
                webView.setLayoutParams(params);
                loadInBackground();
            }
            setTitleText(title);
        }
        // Page scripts reach this activity's methods through the "android" object, so this must be
        // registered before loadUrl runs.
        webView.addJavascriptInterface(this, "android");
        // 设置是否可以缩放
        webView.getSettings().setSupportZoom(false);
        // 设置是否启用js
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 设置缓存模式
        // LOAD_CACHE_ELSE_NETWORK：只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 设置webView加载页面的渲染优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不是每打开一个网页就跳到系统的浏览器里去，而是在应用里面显示
        webView.setWebViewClient(new MagusWebViewClient(this));
        webView.setWebChromeClient(new MagusWebChromeClient(this));
        // A null or empty path only shows a toast, so the WebView stays blank and the activity
        // stays open.
        if (!"".equals(path) && path != null) {
            webView.loadUrl(path);
        } else {
            Toast.makeText(this, "没有可用链接加载..", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving the window it is
        // attached to.
        if (null != progressDialog && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * 返回键优先在网页内后退
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        // 如果是返回键,返回上一页面
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            // Consuming the event here keeps the activity open while web history remains.
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no web history, it navigates to backClass and then still passes the key on to
            // super.onKeyDown.
            returnToMainActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动后台线程，结果交给handler处理
     */
    private void loadInBackground() {
        // The thread reports to this handler, which runs its work on the thread that created it.
        LoadTimeoutHandler loaderTimeHandler = new LoadTimeoutHandler(this);
        new TimeoutThread(this, loaderTimeHandler).start();
    }

    @Override
    protected void onResume() {
        returnTag = "";
        super.onResume();
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // On the account-home label it navigates and returns. Otherwise it steps back in
                // web history if possible, and only then falls through to the base class click
                // handling.
                if (!navigateIfAccountHome(MyAccountHomeActivity.class)) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return;
                    }
                    break;
                }
                return;
            case R.id.setting_ok:
                // Closes any open date picker dialogs, then still lets super.onClick see the
                // click.
                DatePickerDialogs.dismissDialogs();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    // 跳转回backClass指定的界面
    protected void returnToMainActivity() {
        if (!TextUtils.isEmpty(backClass)) {
            Intent intent;
            try {
                // A class name that cannot be found is only logged, and no navigation happens.
                intent = new Intent(this, Class.forName(backClass));
                // CLEAR_TOP with SINGLE_TOP brings an existing instance of the target forward and
                // drops the activities stacked above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The current title picks the "result" extra: "new" or "end" for the two result
                // titles, and none for any other title.
                if ("新增预赎结果".equals(titleView.getText())) {
                    intent.putExtra("result", "new");
                } else if ("终止预赎结果".equals(titleView.getText())) {
                    intent.putExtra("result", "end");
                }
                startActivity(intent);
                overridePendingTransition(2130968589, 2130968592);
            } catch (ClassNotFoundException e) {
                JsonUtils.logException(e);
            }
        }
    }

    // 解析网页回传的url参数
    protected HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // Worked example: for "scheme:confirm?json=%7B%7D" the "?" is at index 14, so substring(7,
        // 14) gives "confirm", which is stored under "agreement". A URL shorter than seven
        // characters, or with "?" before index 7, throws StringIndexOutOfBoundsException.
        int startIndex = url.indexOf("?");
        int endIndex = startIndex != -1 ? startIndex : url.length();
        String changeLabel = url.substring(7, endIndex);
        paramsMap.put("agreement", changeLabel);
        JsonUtils.log("webView返回协议=\n" + changeLabel);
        // Only the first key found, checked in the order json, type, mobile, is stored. Its value
        // is the text after the first occurrence of the key, so any later query parameters stay
        // attached to it.
        if (url.contains("json=")) {
            String json = url.split("json=")[1];
            // Only the json value is URL-decoded; type and mobile values are stored as received.
            json = URLDecoder.decode(json);
            JsonUtils.log("webView返回 son =\n" + json);
            paramsMap.put("json", json);
        } else if (url.contains("type=")) {
            String type = url.split("type=")[1];
            paramsMap.put("type", type);
        } else if (url.contains("mobile=")) {
            String type = url.split("mobile=")[1];
            paramsMap.put("mobile", type);
        }
        return paramsMap;
    }

    /**
     * 组包在参数后面添加mac值
     */
    private String signRequest(StringBuffer extaParams) {
        // Worked example: with account A1, extras "&planId=5", time 1000 and macTimestamp T, it
        // signs "tradeAccountNo=A1&planId=5&time=1000|T". It returns only "&time=1000&mac=<MD5>",
        // so the caller's URL must already carry the signed fields.
        String time = String.valueOf(System.currentTimeMillis());

        // 拼接待签名字符串
        StringBuffer signvalues = new StringBuffer();
        signvalues.append("tradeAccountNo=").append(UserSession.tradeAccountNo).toString();
        signvalues.append(extaParams.toString());
        signvalues.append("&time=").append(time).append("|").append(UserSession.macTimestamp);
        // The same time string goes into both the signed text and the returned query, so the two
        // match.
        String mac = signMd5(signvalues);

        //链接追加
        StringBuffer params = new StringBuffer();
        params.append("&time=").append(time).append("&mac=").append(mac);
        JsonUtils.log("加密后:\n" + params.toString());

        return params.toString();
    }

    /**
     * 创建url链接地址
     *
     * @param args 基础参数
     * @param link 接口链接
     */
    private String buildRequestUrl(JSONObject args, String link) {
        // Every key is written in the order args.keys() yields, joined by "&" with no URL
        // encoding. Worked example: {"amount":"1,000","mobile":"139"} becomes
        // base+link+"?amount=1000&mobileNo=139&tradeAccountNo=<session account>".
        StringBuffer url = new StringBuffer(ServerUrls.payBaseUrl);
        url.append(link);
        url.append("?");
        String key, value;
        Iterator<String> iterator = args.keys();
        boolean isFirst = true;
        while (iterator.hasNext()) {
            key = String.valueOf(iterator.next());
            value = args.optString(key);
            // Empty values are only logged and are still appended as "key=".
            if (TextUtils.isEmpty(value))
                JsonUtils.log(key + "的数值是空的");
            if (isFirst) {
                isFirst = false;
            } else {
                url.append("&");
            }
            // These renames and the comma stripping match the names and values that buildParams
            // puts into the signed text.
            if (key.equals("payMentAccountId")) {
                key = "paymentAccountId";
            } else if (key.equals("amount")) {
                value = value.replaceAll(",", "");
            } else if (key.equals("mobile")) {
                key = "mobileNo";
            }
            url.append(key);
            url.append("=");
            url.append(value);
        }
        // The session account is added only when args lacks tradeAccountNo or holds an empty
        // value. For empty args the query becomes "?&tradeAccountNo=...".
        if (TextUtils.isEmpty(args.optString("tradeAccountNo"))) {
            url.append("&");
            url.append("tradeAccountNo");
            url.append("=");
            url.append(UserSession.tradeAccountNo);
        }
        JsonUtils.log(url.toString());
        return url.toString();
    }

    /**
     * 按参数名从params中取值进行组包
     *
     * @param params 额外添加参数
     * @return 组包后的字符串
     */
    private StringBuffer buildParams(String... params) {
        // Each name yields "&name=value" read from the params field, and missing keys give an
        // empty value. Worked example: ("planId", "amount") with {"planId":"7","amount":"2,500"}
        // gives "&planId=7&amount=2500".
        StringBuffer extraParams = new StringBuffer();
        for (String param : params) {
            extraParams.append("&").append(param).append("=");
            String value = this.params.optString(param);
            // paymentAccountId falls back to the differently cased payMentAccountId key, which
            // buildRequestUrl renames the same way.
            if (TextUtils.isEmpty(value) && param.equals("paymentAccountId"))
                value = this.params.optString("payMentAccountId");
            if (param.equals("amount"))
                value = this.params.optString("amount").replaceAll(",", "");
            extraParams.append(value);
        }
        return extraParams;
    }

    /**
     * 对字符串进行加密
     *
     * @param buffer 需要进行加密的字符串
     * @return 大写字符串
     */
    private String signMd5(StringBuffer buffer) {
        String temp = buffer.toString();
        return Md5Util.md5(temp, 32).toUpperCase();
    }

    /**
     * 左侧按钮为账户首页时跳转到指定界面
     *
     * @param myActivity class
     */
    private boolean navigateIfAccountHome(Class<?> myActivity) {
        // The button text is the one set in onCreate from the "leftText" extra.
        boolean isFundAccount = TextUtils.equals(getLeftButton().getText().toString(), "账户首页");
        if (isFundAccount) {
            Intent intent = new Intent(MagusWebViewActivity.this, myActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(2130968578, 2130968584);
        }
        return isFundAccount;
    }

    /**
     * 确认或修改余额定期计划
     */
    void confirmPeriodicPlan(boolean isModifyPlan) {
        String url;
        // A new plan first sets the result-page header hint and uses the confirm endpoint; a
        // modification uses the update endpoint with no hint.
        if (!isModifyPlan) {
            requestHeaderHint(DetailPageUrls.xzyelcjgResultPage);
            url = buildRequestUrl(params, "periodicBalancePlanTradeConfirm.json");
        } else {
            url = buildRequestUrl(params, "periodicBalancePlanTradeUpdateConfirm.json");
        }
        url += signRequest(buildParams("trustChannelID"));
        // The task is only constructed here, and its showEmptyDialog flag is set after the
        // constructor returns.
        FinanceBalanceTask task = new FinanceBalanceTask(this, this, "POST", getString(2131230724), true,
                new String[]{url}, isModifyPlan);
        task.showEmptyDialog = true;
    }

    /**
     * 终止计划接口
     */
    final void deletePeriodicPlan() {
        String url = buildRequestUrl(params, "periodicBalancePlanTradeDelete.json");
        // Delete, stop and cancel each sign a single identifier field on top of the full query
        // built from params.
        url += signRequest(buildParams("planId"));
        FinanceBalanceManageTask task = new FinanceBalanceManageTask(this, this, "POST", getString(2131230724),
                true, url);
        task.showEmptyDialog = true;
    }

    /**
     * 终止预约赎回计划
     */
    final void stopPeriodicPlan() {
        String url = buildRequestUrl(params, "stopPlanRedeem.json");
        url += signRequest(buildParams("planId"));
        EndAppointmentRedemptionTask task = new EndAppointmentRedemptionTask(this, this, "POST", getString(2131230724), true, url);
        task.showEmptyDialog = true;
    }

    /**
     * 取消交易
     */
    final void cancelTrade() {
        String url = buildRequestUrl(params, "cancel.json");
        url += signRequest(buildParams("tradeRequestId"));
        CancelOrderTask task = new CancelOrderTask(this, this, "POST", getString(2131230724), true, url);
        task.showEmptyDialog = true;
    }

    /**
     * 转换
     */
    final void convertFund() {
        requestHeaderHint(DetailPageUrls.zhResultPage);
        String url = buildRequestUrl(params, "convert.json");
        url += signRequest(buildParams("trustChannelId", "fundCode", "fundCodeBill",
                "amount"));
        FundTransformTask task = new FundTransformTask(this, this, "POST", getString(2131230724),
                true, new String[]{url});
        task.showEmptyDialog = true;
    }

    /**
     * 赎回
     */
    final void redeemInsurePlan() {
        String url = buildRequestUrl(params, "insurePlanRedeem.json");
        url += signRequest(buildParams("fundCode", "trustChannelId",
                "amount"));
        AppointmentRedemptionTask task = new AppointmentRedemptionTask(this, this, "POST",
                getString(2131230724), true, url);
        task.showEmptyDialog = true;
    }

    /**
     * 预约计划申购接口
     */
    final void subscribeInsurePlan() {
        try {
            // The amount is rewritten inside params without commas, so every later read of params
            // sees the plain number.
            params.put("amount", params.optString("amount").replace(",", ""));
        } catch (JSONException e) {
            JsonUtils.logException(e);
        }
        String url = buildRequestUrl(params, "insurePlanSubscribe.json");
        url += signRequest(buildParams("fundCode", "paymentAccountId", "amount"));
        FixedLimitSureTask task = new FixedLimitSureTask(this, this, "POST", getString(2131230724),
                true, url);
        task.showEmptyDialog = true;
    }

    /**
     * 预约计划转换功能
     * 包含预约计划转换
     * 修改定投计划
     * 终止定投计划
     */
    final void convertPlan(String link, String resultTitle, String leftTitle, String resultTip, String tag) {
        try {
            // Worked example: "ab1、15c" becomes "ab1,15c", and substring(2, 6) then yields "1,15",
            // stored as tradeDates. The replacement keeps the length unchanged, so the original
            // length is valid for the end index. A missing tradeDate is caught, and tradeDates is
            // then left unset.
            String tmp = params.get("tradeDate").toString().replace("、", ",");//将接口传进来的中文顿号转换成英文逗号
            String tmps = tmp.substring(2, params.get("tradeDate").toString().length() - 1);//去掉开头两个字符和末尾一个字符
            params.put("tradeDates", tmps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = buildRequestUrl(params, link);
        StringBuffer extaParams = null;
        // Each supported link signs its own field set. Any other link leaves extaParams null, and
        // signRequest then throws NullPointerException.
        if ("stopPlanConvert.json".equals(link)) {
            extaParams = buildParams("planId");
        } else if ("modifyPlanConvert.json".equals(link)) {
            extaParams = buildParams("planId", "fundCode", "targetFundCode", "amount");
        } else if ("insurePlanConvert.json".equals(link)) {
            extaParams = buildParams("fundCode", "targetFundCode", "trustChannelId", "amount");
        }
        url += signRequest(extaParams);
        PlanTerminationTask task = new PlanTerminationTask(this, this, "POST", getString(2131230724), true,
                new String[]{url}, resultTip, resultTitle, leftTitle, tag);
        task.showEmptyDialog = true;
    }

    /**
     * 申购计划修改相关接口
     */
    final void modifyPlan(String link, String tag) {
        String url = buildRequestUrl(params, link);
        StringBuffer extaParams = null;
        // Only modifyPlanSubscribe.json signs the amount; every other link signs planId alone.
        if ("modifyPlanSubscribe.json".equals(link)) {
            extaParams = buildParams("planId", "amount");
        } else {
            extaParams = buildParams("planId");
        }
        url += signRequest(extaParams);
        FixedLimitManageTask task = new FixedLimitManageTask(this, this, "POST", getString(2131230724),
                true, new String[]{url}, tag);
        task.showEmptyDialog = true;
    }

    /**
     * 信用卡核对最终接口
     */
    final void confirmCreditCardTrade() {
        requestHeaderHint(DetailPageUrls.xzxykhkjgResultPage);
        String url = buildRequestUrl(params, "creditCardTradeConfirm.json");
        url += signRequest(buildParams("creditCardNo"));
        CreditCardResultTask task = new CreditCardResultTask(this, this, "POST", getString(2131230724),
                true, url);
        task.showEmptyDialog = true;
    }

    /**
     * 根据状态打开基金申购或认购
     */
    void handleSubscribeResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            String status = object.optString("status");
            // A status of "0" selects the 申购 title; any other status, including a missing one,
            // selects the 认购 title.
            boolean isSubscribe = status.equals("0");
            String title = isSubscribe ? "基金申购" : "基金认购";
            FundTransactionActions.queryFundDetail(this, object.optString("fundCode"), status, title);
        } catch (JSONException e) {
            JsonUtils.logException(e);
        }
    }

    /**
     * 自定义显示弹框
     */
    final void showAlert(String message) {
        DialogUtil.showMessageDialog(this, message);
    }

    /**
     * 请求工作日接口
     */
    final void requestWorkDay() {
        // The workday request is unsigned, carries no params, and does not alert on failure.
        String url = ServerUrls.payBaseUrl + "getWorkDay.json";
        NoOpTask task = new NoOpTask(this, this, "POST", false, url);
        task.alertOnFailure = false;
    }

    /**
     * 退款
     */
    final void refundTrade() {
        String url = buildRequestUrl(params, "refund.json");
        url += signRequest(buildParams("trustChannelId", "amount"));
        RefundResultTask task = new RefundResultTask(this, this, "POST", getString(2131230724), true, url);
        task.showEmptyDialog = true;
    }

    /**
     * 提交交易确认请求
     */
    void confirmConvert(String tag, String path) {
        requestHeaderHint(tag);
        String[] urls = new String[1];
        urls[0] = buildRequestUrl(params, path);
        StringBuffer extaparams = buildParams("trustChannelId", "fundCode", "amount");
        urls[0] += signRequest(extaparams);
        RedemptionTask task = new RedemptionTask(this, this, "POST", getString(2131230724), true, urls, path);
        task.showEmptyDialog = true;
    }

    /**
     * 基金转换
     */
    final void openFundTransform() {
        // optString gives empty strings for missing keys, so the next screen always receives both
        // extras.
        String fundCode = params.optString("fundCode");
        String trustChannelId = params.optString("trustChannelId");
        Intent intent = new Intent(this, FundTransformApplyActivity.class);
        intent.putExtra("fundCode", fundCode);
        intent.putExtra("trustChannelId", trustChannelId);
        intent.putExtra("leftButtonString", "基金转换");
        startActivity(intent);
        overridePendingTransition(2130968578, 2130968584);
    }

    /**
     * 修改分红方式
     */
    final void changeDividendMethod(String fundCode, String dividendMethod) {
        // The query is assembled by hand rather than from params, so modifyDividendMethodUrl must
        // already end ready for "tradeAccountNo=". Only fundCode and dividendMethod are signed as
        // extras.
        String url = FundTradeUrls.modifyDividendMethodUrl;
        url += "tradeAccountNo=" + UserSession.tradeAccountNo;
        url += "&fundCode=" + fundCode;
        url += "&dividendMethod=" + dividendMethod;
        StringBuffer extaparams = new StringBuffer();
        extaparams.append("&fundCode=").append(fundCode).append("&dividendMethod=").append(dividendMethod);
        url += signRequest(extaparams);
        ModifyDividendTask task = new ModifyDividendTask(this, this, "POST", getString(2131230724), true, url);
        task.showEmptyDialog = true;
    }
}
