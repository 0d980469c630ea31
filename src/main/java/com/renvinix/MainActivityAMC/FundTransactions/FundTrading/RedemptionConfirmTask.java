/*
 * Handles the reply to an ordinary redemption request from RedemptionApplyActivity. On "0000" the
 * reply's infobj gains the trade account and payment type. It also gets the fund code, name and
 * share class given to this task under keys ending in "Bill", the text of btn_bank_name and
 * convertFee, and is then shown on the redemption confirmation page. "4003" hides the keyboard and
 * any other code shows respMsg. Any exception is logged and the activity shows its data error.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;
import android.widget.Button;

import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.net.BaseNetTask;

import org.json.JSONObject;

/**
 * 普通赎回确认请求
 */
class RedemptionConfirmTask extends BaseNetTask {

    /**
     * fundCode, fundName and shareClassName come from the caller, not from the reply, and are
     * copied into the confirmation JSON.
     */
    RedemptionConfirmTask(RedemptionApplyActivity activity,Context context, String method, String[] valueimage,String fundCode,String fundName,String shareClassName) {
        super(context, method, valueimage);
        this.activity=activity;
        this.fundCode=fundCode;
        this.fundName=fundName;
        this.shareClassName=shareClassName;
    }
    
    final RedemptionApplyActivity activity;
    final String fundCode;
    final String fundName;
    final String shareClassName;

    @Override
    protected void onResult(String... queryParams) {
        try {
			// An empty reply returns silently; a null one throws a NullPointerException, which the
			// catch turns into a data error.
			if (queryParams[0].equals("")) {return;}
			JSONObject json=null;
			json = new JSONObject(queryParams[0]);
			if (json == null) {return;}
			// get throws JSONException when "status" or "infobj" is missing. The outer catch logs
			// it and shows a message.
			JSONObject status = (JSONObject)json.get("status");
			if(status == null) {return;}
			String respCode = status.getString("respCode");
			String respMsg = status.getString("respMsg");
			if("0000".equals(respCode)) {
				JSONObject infobj = (JSONObject)json.get("infobj");
				infobj.put("tradeAccountNo", UserSession.tradeAccountNo);
				infobj.put("payType", activity.payType);
				infobj.put("fundCodeBill",fundCode);
				infobj.put("fundNameBill",fundName);
				infobj.put("shareClassNameBill",shareClassName);
				// If btn_bank_name is missing, findViewById returns null and the
				// NullPointerException is printed here. bankName then keeps whatever the server
				// sent, and the confirmation page still opens.
				try{
					Button btnBankName = (Button)activity.findViewById(R.id.btn_bank_name);
					infobj.put("bankName", btnBankName.getText().toString());
				}catch(NullPointerException e){
					e.printStackTrace();
				}
				// optString gives "" when convertFee is absent, so the page always receives the
				// key as text; a number is stored in its string form.
				infobj.put("convertFee", infobj.optString("convertFee"));
				activity.openWebPageWithText(activity.getString(R.string.redemption_payment_method), infobj.toString(),
						"file:///android_asset/fundTransacions/html/transations/redemption_trade_confirmations.html",
						activity.getTitleText());
			} else if(("4003").equals(respCode)){
        		activity.hideSoftKeyboard();
        	}else{
        		DialogUtil.showMessageDialog(activity,respMsg);
        	}

        } catch (Throwable e) {
            JsonUtils.logException(e);
            activity.showDataError();
        }
    }

}
