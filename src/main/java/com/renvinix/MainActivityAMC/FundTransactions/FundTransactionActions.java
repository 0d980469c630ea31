/*
 * Static entry points for fund-trading screens. Some open an activity with extras and the
 * push_left_in/push_right_out transition. Others build a request URL, mostly with
 * UserSession.tradeAccountNo as a parameter, and pass it with "POST" to a callback class that
 * handles the reply. Two of them build confirmation dialogs from R.layout.dialog_confirmation.
 * handleManageFinances chooses between a redeem-day check and requestManageFinance.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.PlanApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFixedModifiActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.NewFinanceBalanceActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTrading.QuickRedemptionApplyActivity;
import com.renvinix.dialog.JsonUtils;

import org.json.JSONObject;

public class FundTransactionActions {

	/**
	 * Asks before deleting a credit card. Confirming hands ctx and the card id to
	 * RetryDialogClickListener; cancelling goes to CloseDialogListener.
	 */
	public static void showDeleteCardDialog(final Activity ctx, final String id){
		AlertDialog.Builder dia = new AlertDialog.Builder(ctx);
		View root =  LayoutInflater.from(ctx).inflate(R.layout.dialog_confirmation, null);
		TextView text = (TextView) root.findViewById(R.id.confirm_dia_textview);
		text.setText("您确认删除该信用卡吗?");
		dia.setView(root);
		dia.setTitle("提示");
		dia.setPositiveButton("确认删除", new RetryDialogClickListener(ctx,id));
		dia.setNegativeButton("取消", new CloseDialogListener());
		dia.show();
	}
	
	public static void postJsonRequest(Activity ctx, JSONObject json){
		// The JSON body and the full credit-card info URL from JsonUtils.buildRequestUrl go to
		// NewCreditCardCallback, with ctx passed as both context and activity.
		NewCreditCardCallback task = new NewCreditCardCallback(ctx, "POST", new String[]{JsonUtils.buildRequestUrl(PlanApiUrls.creditCardInfoUrl)}, ctx, json);
	}
	
	
	public static void queryTradeRequest(Context context, String tradeRequestId,String leftTxt){
		// Parameters are joined by plain concatenation without URL encoding, so each base URL
		// constant must end where a parameter can follow. The detail page URL is passed as the
		// second entry of the URL array.
		String url = FundTradeUrls.getCancelInfoUrl+"tradeAccountNo="+UserSession.tradeAccountNo+"&tradeRequestId="+tradeRequestId;
		CancelTradeCallback cancelTradeCallback = new CancelTradeCallback(context, "POST", new String[]{url,DetailPageUrls.jycdDetailPage}, context,leftTxt);
	}
	
	public static void queryFundDetail(Context context,String fundCode,String leftTxt,String leftTopText){
		// The fundCode is sent in the query and also handed to RecPurchaseTask along with both
		// label texts.
		String url = FundTradeUrls.canBuyUrl+"fundCode="+fundCode+"&tradeAccountNo="+UserSession.tradeAccountNo;
		RecPurchaseTask queryFundDetailTask = new RecPurchaseTask(context, "POST", new String[]{url},context,leftTxt,leftTopText,fundCode);
	}
	
	
	public static void openFixedModifi(Context context,JSONObject json,String leftButton){
		Intent intent = new Intent(context,ManagerFixedModifiActivity.class);
		intent.putExtra("json", json.toString());
		intent.putExtra("leftButton", leftButton);
		// The context must be an Activity, because the next line casts it to set the transition.
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
	public static void openQuickRedemptionApply(BaseActivity context,String json,String leftText){
		Intent intent = new Intent(context,QuickRedemptionApplyActivity.class);
		intent.putExtra("leftText", leftText);
		intent.putExtra("json", json);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
	public static void handleManageFinances(BaseActivity context,JSONObject json,String leftText){
		// Missing or empty isManageFinances does nothing. "0" with isRedeem "1" validates the
		// redeem day through TradeQueryCallback; every other case calls requestManageFinance. For
		// example, {"isManageFinances":"0","isRedeem":"1","redeemDay":"5"} posts
		// manageFinancesValidateUrl + "redeemDay=5".
		if(!TextUtils.isEmpty(json.optString("isManageFinances"))){
			if("0".equals(json.optString("isManageFinances"))){
				if("1".equals(json.optString("isRedeem"))){
					String url = FundTradeUrls.manageFinancesValidateUrl+"redeemDay="+json.optString("redeemDay");
					TradeQueryCallback callback = new TradeQueryCallback(context, "POST", new String[]{url},context,json,leftText);
				}else{
					requestManageFinance(context,json,leftText);
				}
			}else{
				requestManageFinance(context,json,leftText);
			}
		}
	}
	
	public static void submitFundCode(String fundCode,Activity context,String leftText){
		// The fundCode travels in an Intent handed to FixedLimitCallback as its data, alongside
		// the can-plan URL.
		Intent data = new Intent();
		String url = PlanApiUrls.canPlanUrl+"tradeAccountNo="+UserSession.tradeAccountNo+"&fundCode="+fundCode;
		data.putExtra("fundCode", fundCode);
		FixedLimitCallback fixedLimitCallback = new FixedLimitCallback(context, "POST", new String[]{url},data,context,leftText);
	}
	public static void openFinanceBalanceModify(Activity activity,JSONObject json){
		Intent intent = new Intent(activity, NewFinanceBalanceActivity.class);
		// JsonUtils.putJsonExtras copies the JSON fields into extras. Unlike the other openers, no
		// transition animation is set here.
		JsonUtils.putJsonExtras(json, intent);
		intent.putExtra("modifi", "yes");
		intent.putExtra("title", activity.getString(R.string.title_modifi_balance_finance));
		activity.startActivity(intent);
	}
	public static void openStopManageWeb(final Activity context,JSONObject json){
		Intent intent = new Intent(context, MagusWebViewActivity.class);
		intent.putExtra("title", context.getString(R.string.title_stop_manage));
		intent.putExtra("leftText", json.optString("leftText"));
		intent.putExtra("json",json.toString());
		// Loads a bundled HTML page from the app's assets in MagusWebViewActivity. Here leftText
		// is read from the JSON itself, not passed in.
		intent.putExtra("path", "file:///android_asset/fundTransacions/html/planTrading/balanceFinancial_stop_manage_confirmations.html");
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	
	
	static void deleteCreditCard(Activity ctx,String id){
		// Posts the trade account and the card id as creditCardAccountID to the delete URL.
		String url = PlanApiUrls.deleteCreditCardUrl+"tradeAccountNo="+UserSession.tradeAccountNo+"&creditCardAccountID="+id;
		CreditCardCallback deleteCardCallback = new CreditCardCallback(ctx, "POST", new String[]{url}, ctx);
	}
	
	static void showHelpDialog(final Context context,String msg,final String url){
		AlertDialog.Builder dia = new AlertDialog.Builder(context);
		View root =  LayoutInflater.from(context).inflate(R.layout.dialog_confirmation, null);
		TextView text = (TextView) root.findViewById(R.id.confirm_dia_textview);
		text.setText(msg);
		dia.setView(root);
		dia.setTitle("提示");
		// The "帮助" button navigates to url through ActivityNavigateClickListener, and cancel only
		// dismisses.
		dia.setPositiveButton("帮助", new ActivityNavigateClickListener(context,url));
		dia.setNegativeButton("取消", new DismissDialogListener());
		dia.show();
	}
	static void requestManageFinance(BaseActivity context,JSONObject json,String leftText){
		// The redeem-info URL takes its query from the JSON through JsonUtils.buildUrl.
		String url = JsonUtils.buildUrl(FundTradeUrls.getRedeemInfoUrl, json);
		RedemptionResponseCallback callback = new RedemptionResponseCallback(context, "POST", new String[]{url},context,leftText);
	}
}
