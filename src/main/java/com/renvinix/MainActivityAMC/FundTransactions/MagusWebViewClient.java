/*
 * Routes navigation requests from the fund-trading web pages back into native code. A page signals
 * an action by navigating to a URL that starts with fgml. The activity parses the URL's
 * parameters, and the agreement parameter names the command. A long if-else chain then maps each
 * command to an activity method, a FundTransactionActions helper, a dialog, or another local or
 * server HTML page. Several commands first write extra keys into the activity's shared params
 * object, whose JSON text then becomes the next page's data. Every path that finishes returns
 * true, so the WebView never loads these URLs itself.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvinix.DetailPageUrls;
import com.renvinix.HtmlPaths;
import com.renvinix.ServerUrls;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ChangeTransferApplyActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagementFixedLimitTransformActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFixedLimitTransformActivity;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class MagusWebViewClient extends WebViewClient {
	/**
	 * Activity whose params object, dialogs and page-opening methods are used by every command.
	 */
	final MagusWebViewActivity activity;

	MagusWebViewClient(MagusWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
								String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedSslError(WebView view,
								   SslErrorHandler handler, SslError error) {
		// 证书校验失败时不加载页面
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			// Only URLs that begin with fgml are treated as commands. Any other URL skips the
			// chain but still reaches the return true at the end.
			if (url.startsWith("fgml")) {// 解析js返回值
				HashMap<String, String> commandMap = activity.parseUrlParams(url);
				// The agreement parameter holds the command name that every branch below compares
				// against.
				final String commandValue = commandMap.get("agreement");

				// This check runs before the dispatch chain, so any command containing _result,
				// for example transform_result, goes back to the main activity. No name tested
				// below contains _result, so no branch is shadowed.
				if (commandValue.contains("_result")) {
					activity.returnToMainActivity();
					return true;
				}

				if ("tel".equals(commandValue)) {
					// The tel command passes the mobile parameter to the dialog along with a fixed
					// title, a message string and a button label.
					DialogUtil.showDialog(activity,
							"提示", activity.getString(2131230742), commandMap.get("mobile"),
							"拨打");

				} else if ("showalert".equals(commandValue)) {// 显示MessageDialog
					// A malformed or missing "json" parameter throws JSONException, which is logged
					// at the bottom, so no dialog appears. A missing "text" key shows an empty message,
					// since optString returns "".
					String json = commandMap.get("json");
					JSONObject jsonObject = new JSONObject(json == null ? "" : json);
					final String showText = jsonObject.optString("text");// 获取'text'的value值
					DialogUtil.showMessageDialog(activity, showText);

				} else if ("subscribeBuy".equals(commandValue)) {
					String json = commandMap.get("json");
					// The raw json parameter goes to the activity without parsing. HashMap.get
					// returns null when the parameter is absent, so null is passed in that case.
					activity.handleSubscribeResult(json);
					return true;
				}
				// 申购
				else if ("subscribe_Transfer_guide".equals(commandValue)) {
					// Copies trustChannelId into bankTypeCode on the shared params object before
					// it is serialized. The new key stays on params for later commands too.
					activity.params.put("bankTypeCode", activity.params.optString("trustChannelId"));
					final String actionTitle = "转账指南";
					activity.openWebPageWithText(actionTitle, activity.params.toString(),
							"file:///android_asset/fundTransacions/html/transations/recognize_purchase_guide.html", "返回");

				} else if ("redeem_details".equals(commandValue)) {// 赎回
					FundTransactionActions.handleManageFinances(activity, activity.params, activity.getString(2131230804));

				} else if ("redeem_confirmations".equals(commandValue)) {
					// Redeem and fast-redeem confirmations share confirmConvert. The two calls
					// differ only in the result page constant and the request name.
					activity.confirmConvert(DetailPageUrls.shResultPage, "redeem.json");

				} else if ("fast_redeem_details".equals(commandValue)) {// 快速赎回
					FundTransactionActions.openQuickRedemptionApply(activity, activity.params.toString(), activity.getTitleText());

				} else if ("fast_redeem_confirmations".equals(commandValue)) {
					activity.confirmConvert(DetailPageUrls.ksshjgDetailPage, "quickRedeem.json");

				} else if ("fast_createPlanAgreement_confirmations".equals(commandValue)) {
					// Opens a server page built from ServerUrls.payBaseUrl and passes null as the
					// data, whereas the other agreement pages pass an empty string.
					activity.openWebPageWithText(activity.getString(2131230834),
							null, ServerUrls.payBaseUrl + "protocalQuickRedeem.jsp", activity.getTitleText());

				} else if ("convert_details".equals(commandValue)) { // 转换
					activity.openFundTransform();

				} else if ("convert_confirmations".equals(commandValue)) {
					activity.convertFund();

				} else if ("cancel_details".equals(commandValue)) { // 交易详情->撤单
					// optString gives an empty string when params has no tradeRequestId, and that
					// empty id is still passed to queryTradeRequest.
					final String tradeRequestID = activity.params.optString("tradeRequestId");
					final String actionTitle = "交易撤单";
					FundTransactionActions.queryTradeRequest(activity, tradeRequestID, actionTitle);

				}
				else if ("cancel_apply".equals(commandValue)) {
					activity.cancelTrade();

				} else if ("planRedeem_confirmations".equals(commandValue)) { // 终止预赎
					activity.stopPeriodicPlan();

				} else if ("planRedeem_apply".equals(commandValue)) { // 终止预赎
					activity.openWebPageWithText(activity.getString(2131230825),
							activity.params.toString(),
							"file:///android_asset/fundTransacions/html/transations/end_appointment_redemption_confirmations.html", "终止预赎");

				} else if ("createPlanRedeem_confirmations".equals(commandValue)) { // 申请提交
					activity.redeemInsurePlan();

				} else if ("createPlanAgreement_confirmations".equals(commandValue)) { // 打开协议
					activity.openWebPageWithText(activity.getString(2131230822), "",
							HtmlPaths.protocalPlanRedeemPage, activity.getString(2131231053));

				} else if ("modifyDividend_confirmations".equals(commandValue)) { // 修改分红
					final String json = commandMap.get("json");
					// Unlike showalert, this branch parses json with no null guard. Malformed text
					// throws JSONException, which is logged at the end, and no change is made.
					JSONObject jsonObject = new JSONObject(json);

					// A missing fundCode or dividendMethod key becomes an empty string through
					// optString.
					String fundCode = jsonObject.optString("fundCode");
					String dividendMethod = jsonObject.optString("dividendMethod");

					activity.changeDividendMethod(fundCode, dividendMethod);

				}
				// 定投
				else if ("planSubscribeInfo_details".equals(commandValue)) { // 基金定投
					// The fund code is taken from the shared params, not from the URL.
					FundTransactionActions.submitFundCode(activity.params.optString("fundCode"), activity, "基金定投");

				} else if ("planSubscribeInfo_confirmations".equals(commandValue)) { // 基金定投

					activity.subscribeInsurePlan();

				} else if ("agreement_regularlyPurchase".equals(commandValue)) { // 基金定投协议
					activity.openWebPageWithText("定投协议", "", HtmlPaths.protocalPlanSubscribePage, "返回");

				} else if ("managePlanChange_details".equals(commandValue)) { // 管理定投->修改定投
					FundTransactionActions.openFixedModifi(activity, activity.params, "定投管理");

				} else if ("managePlanTermination_details".equals(commandValue)) { // 管理定投->终止定投
					// The flag is written onto the shared params object before its JSON text
					// becomes the page data, so it also stays for any later command that
					// serializes params.
					activity.params.put("changeTermination", "1");// 标识是否是定转或定投的终止
					final String strActionTitle = activity.getString(2131230881);
					activity.openWebPageWithText(strActionTitle, activity.params.toString(),
							"file:///android_asset/fundTransacions/html/planTrading/cast_surely_manage_confirmations.html", "定投管理");

				} else if ("modifyPlanSubscribeInfo_confirmations".equals(commandValue)) { // 修改定投
					// Modifying a plan and stopping a plan both go through modifyPlan; the two
					// calls differ only in the request name and the title string.
					activity.modifyPlan("modifyPlanSubscribe.json", activity.getString(2131230882));

				} else if ("stopPlanSubscribeInfo_confirmations".equals(commandValue)) { // 终止定投
					activity.modifyPlan("stopPlanSubscribe.json", activity.getString(2131230883));
				}

				// 定转
				else if ("agreement_regularlyTransform".equals(commandValue)) { // 定转协议
					activity.openWebPageWithText(activity.getString(2131230860),
							"", HtmlPaths.protocalPlanConvertPage, activity.getString(2131231053));

				} else if ("planConvert_confirmations".equals(commandValue)) { // 基金定转
					// The fourth argument differs across the three plan-convert calls: empty for a
					// new plan, 0 for a modification and 1 for a stop. The new-plan call also
					// passes a different class name from the other two.
					activity.convertPlan("insurePlanConvert.json",
							"file:///android_asset/fundTransacions/html/planTrading/will_turn_result.html",
							activity.getString(2131230859), "",
							NewFixedLimitTransformActivity.class.getName());

				} else if ("modifyPlanConvert_confirmations".equals(commandValue)) { // 修改定转

					activity.convertPlan("modifyPlanConvert.json",
							"file:///android_asset/fundTransacions/html/planTrading/will_turn_manage_result.html",
							activity.getString(2131230892), "0",
							ManagementFixedLimitTransformActivity.class.getName());

				} else if ("managePlanConvertChange_details".equals(commandValue)) { // 定转修改
					// Opens ChangeTransferApplyActivity directly instead of a web page. The params
					// JSON text goes under object and a label under leftButton.
					Intent intent = new Intent(activity, ChangeTransferApplyActivity.class);
					intent.putExtra("leftButton", "定转管理");
					intent.putExtra("object", activity.params.toString());
					activity.startActivity(intent);
					// overridePendingTransition must run right after startActivity for the custom
					// transition to apply to this launch.
					activity.overridePendingTransition(2130968578, 2130968584);

				} else if ("managePlanConvertTermination_details".equals(commandValue)) { // 定转终止
					activity.params.put("changeTermination", "1");// 标识是否是定转或定投的终止
					final String strActionTitle = activity.getString(2131230893);
					activity.openWebPageWithText(strActionTitle, activity.params.toString(),
							"file:///android_asset/fundTransacions/html/planTrading/will_turn_manage_confirmations.html", "定转管理");

				} else if ("stopPlanConvert_confirmations".equals(commandValue)) { // 终止定转
					activity.convertPlan("stopPlanConvert.json",
							"file:///android_asset/fundTransacions/html/planTrading/will_turn_manage_result.html",
							activity.getString(2131230894), "1",
							ManagementFixedLimitTransformActivity.class.getName());

				} else if ("showChargebackDate_apply".equals(commandValue)) { //展示扣款日期
					// tradeDate comes from the shared params, while tradeType is read from the
					// json parameter in the URL.
					String tradeDate = activity.params.optString("tradeDate");
					String json = commandMap.get("json");
					JSONObject jsonObject = new JSONObject(json);
					// A tradeType of 0 selects the first pair of strings. Any other value,
					// including a missing key (optString gives an empty string), selects the
					// second pair. Both calls pass the same layout and a true flag.
					if (jsonObject.optString("tradeType").equals("0")) {
						DatePickerDialogs.showDayGridDialogWithFlag(activity, 2130903129, activity.getString(2131230896), activity.getString(2131230897), tradeDate, true);
					}else{
						DatePickerDialogs.showDayGridDialogWithFlag(activity, 2130903129, activity.getString(2131230898), activity.getString(2131230899), tradeDate, true);
					}

				} else if ("creditCardSubscribeInfo_confirmations".equals(commandValue)) { //信用卡还款 resultPage
					activity.confirmCreditCardTrade();

				} else if ("agreement_creditCard".equals(commandValue)) { //信用卡还款 protocol
					activity.openWebPageWithText("信用卡还款协议", "", HtmlPaths.protocalCreditCardPage, activity.getTitleText());

				} else if ("creditCard_reimbursement".equals(commandValue)) { //信用卡还款
					// leftText is set to the current title before params is posted, and the key
					// stays on params afterwards.
					activity.params.put("leftText", activity.getTitleText());
					FundTransactionActions.postJsonRequest(activity, activity.params);
				} else if ("creditCard_delete_reimbursement".equals(commandValue)) { //删除卡片
					// If creditCardAccountID is absent, it is passed as an empty string.
					FundTransactionActions.showDeleteCardDialog(activity, activity.params.optString("creditCardAccountID"));

				} else if ("balanceFinancial_delete_reimbursement".equals(commandValue)) { //余额理财 删除
					activity.params.put("leftText", "详情");
					// The balance-financial delete and update commands both set leftText to the
					// same fixed label on params before handing params over.
					FundTransactionActions.openStopManageWeb(activity, activity.params);

				} else if ("balanceFinancial_update_reimbursement".equals(commandValue)) { //余额理财修改
					activity.params.put("leftText", "详情");
					FundTransactionActions.openFinanceBalanceModify(activity, activity.params);

				} else if ("balanceFinancialStopSubscribeInfo_confirmations".equals(commandValue)) { //余额理财删除
					activity.deletePeriodicPlan();
				} else if ("balanceFinancialAdd_confirmations".equals(commandValue)) { //余额理财提交
					// Adding and updating share confirmPeriodicPlan: the add call passes false and
					// the update call passes true.
					activity.confirmPeriodicPlan(false);
				} else if ("balanceFinancialUpdateSubscribeInfo_confirmations".equals(commandValue)) { //余额理财修改
					activity.confirmPeriodicPlan(true);

				} else if ("agreement_balanceFinancial".equals(commandValue)) { //余额理财协议
					activity.openWebPageWithText("定期不定额协议", "", HtmlPaths.protocalBalanceFinancialPage, activity.getString(2131231053));

				} else if ("accounts_apply".equals(commandValue)) { //退款

					final String json = commandMap.get("json");
					// The raw json parameter is used directly as page data without parsing, so
					// this branch cannot raise JSONException.
					activity.openWebPageWithText("退款确认", json,
							"file:///android_asset/fundTransacions/html/account/refund_confirmations.html", "退款申请");

				} else if ("accounts_confirmations".equals(commandValue)) { //退款
					activity.refundTrade();

				}

			}

		} catch (JSONException e) {
			// Every JSON failure from any branch logs the same fixed text, with no exception
			// detail.
			JsonUtils.logError("json获取value失败");
		}
		// Returning true for every URL that reaches this point, whether it is a command or not,
		// tells the WebView not to load it itself.
		return true;
	}
}
