/*
 * Lists the funds the session's trade account can quickly redeem and routes taps on that list.
 * returnToMainActivity hands QuickRedemptionFundsTask the list request and a detail page URL. A
 * row tap opens a bundled HTML details page with the row's map as JSON, and a redeem button opens
 * the apply screen with the map held in the button's tag.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionActions;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class QuickRedemptionActivity extends RedemptionActivity{

	
	@Override
	protected void returnToMainActivity() {
		// The list URL comes first, with the session's account number appended, and the detail
		// page URL comes second.
		String[] params = {FundTradeUrls.quickRedeemListUrl+"tradeAccountNo="+UserSession.tradeAccountNo,DetailPageUrls.ksshlbDetailPage};
		new QuickRedemptionFundsTask(this, this, "POST",params);
	}

	@Override
	protected void onRedeemButtonClick(View v) {
		try {
			// The tag must be the row's HashMap. Any other type throws ClassCastException, which
			// is only logged, so nothing opens.
			HashMap<String, String> jsonData = (HashMap<String, String> )v.getTag();
			FundTransactionActions.openQuickRedemptionApply(this,JsonUtil.mapToJsonString(jsonData),getTitleText());
		}catch(Exception ex){
			JsonUtils.logException(ex);
		}
	}
	
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int index, long id) {
		HashMap<String, String> jsonData = (HashMap<String, String> ) listView.getAdapter().getItem(index);
		// A null row item opens nothing.
		if(jsonData!=null){
			JSONObject o = JsonUtil.mapToJson(jsonData);
			openWebPageWithText(getString(R.string.quick_redemption),o.toString(),
					"file:///android_asset/fundTransacions/html/transations/fast_redemption_details.html",getTitleText());
		}
	}

}
