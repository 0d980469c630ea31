/*
 * Turns the list of funds open to quick redemption into the list screen of
 * QuickRedemptionActivity. onResult maps the first result string to CanRedeemFunds, and a missing
 * bean or status shows the activity's data error. On "0000" it adds a footer to the scroll_view
 * list, holding suggestion text from the second query parameter, then passes the funds to
 * showFunds. "4003" hides the keyboard and any other code shows respMsg in a dialog.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CanRedeemFunds;
import com.renvinix.net.BaseNetTask;

/**
 * 快速赎回基金产品列表请求
 */
class QuickRedemptionFundsTask extends BaseNetTask {

    QuickRedemptionFundsTask(QuickRedemptionActivity activity,Context context, String method, String... queryParams) {
        super(context, method, queryParams);
        this.activity=activity;
    }
    
    final QuickRedemptionActivity activity;

    @Override
    protected void onResult(String... queryParams) {
        try {
        	CanRedeemFunds redeemFunds = JsonUtils
                    .fromJson(queryParams[0], CanRedeemFunds.class);

            if (redeemFunds == null || redeemFunds.getStatus() == null) {
            	activity.showDataError();
            	return;
            }
            String respCode = redeemFunds.getStatus().getRespCode();
            
            if ("0000".equals(respCode)) {
            	ListView lv = (ListView) activity.findViewById(R.id.scroll_view);
            	LayoutInflater inflate = activity.getLayoutInflater();
                // The footer is inflated with no parent, so it takes list layout params when
                // addFooterView attaches it.
                View footerView= inflate.inflate(R.layout.scroll_view_bottom_area, null); 
                
				TextView suggest = (TextView)footerView.findViewById(R.id.suggest_content);
				// queryParams[1] must exist; with fewer than two parameters this throws, the catch
				// logs it, and no funds are shown.
				activity.applySuggestContent(suggest, queryParams[1]);
				activity.applySuggestContent(null, queryParams[1]);
				lv.addFooterView(footerView);	    
				
            	activity.showFunds(redeemFunds);
            	
            }else if(("4003").equals(respCode)){
        		activity.hideSoftKeyboard();
        	}else{
        		DialogUtil.showMessageDialog(activity,redeemFunds.getStatus()
                        .getRespMsg());
        	}

        } catch (Throwable e) {
            // Throwable is caught, so any parse or view error is only logged and the user sees
            // nothing.
            JsonUtils.logException(e);
        }
    }

}
