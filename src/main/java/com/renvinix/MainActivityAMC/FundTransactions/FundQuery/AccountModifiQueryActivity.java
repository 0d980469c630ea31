package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.JsonUtils;

/**
 * 
 * @ClassName: AccountModifiQueryActivity
 * @Description: 账户变更查询
 *
 */
public class AccountModifiQueryActivity extends QueryActivity {
    /**
     * These file names serve both as the tab key kept in accountQueryPath and as the request name
     * passed to buildUrl.
     */
    private static final String PAYMENT_QUERY_JSON = "queryPaymentAccountModifyHistory.json";
    private static final String TRADE_QUERY_JSON = "queryTradeAccountModifyHistory.json";
    
    private TextView bankNameLabel = null;
    
    /**
     * Empty until a tab is chosen. loadData asks for no list while it is empty.
     */
    String accountQueryPath = "";
    
    /**
     * 显示银行名称/银行户名列
     * */
    private void showBankNameColumns(){
    	headerLabel3.setVisibility(View.VISIBLE);
    	headerLabel2.setVisibility(View.VISIBLE);
    	headerLabel2.setText("变更内容");
    	bankNameLabel.setText("银行户名");
    	headerLabel3.setText("银行名称");
    	int dp14 = JsonUtils.dipToPx(14.0F);
    	headerLabel3.setPadding(dp14, 0, 0, 0);
    	int dp30 = JsonUtils.dipToPx(30.0F);
    	headerLabel2.setPadding(dp30, 0, 0, 0);
    }
    
    /**
     * 显示交易账户列
     * */
    private void showTradeColumns(){
    	headerLabel3.setVisibility(View.GONE);
    	bankNameLabel.setVisibility(View.VISIBLE);
    	bankNameLabel.setText("变更内容");
    	headerLabel2.setVisibility(View.INVISIBLE);
    	headerLabel2.setPadding(0, 0, 0, 0);
    	headerLabel1.setText("申请时间");
    }
    
    /**
     * The tabIds, idleIcons and selectedIcons arrays are aligned by index. The selected
     * tab gets the _n icon, a blue background and white text. The others get the _r icon, a
     * transparent background and gray text.
     */
    private void selectAccountTab(View selected){
    	int[] tabIds = {R.id.bankAccountButton, R.id.tradeAccountButton};
    	int[] idleIcons = {R.drawable.tab_income_bank_r, R.drawable.tab_income_trade_r};
    	int[] selectedIcons = {R.drawable.tab_income_bank_n, R.drawable.tab_income_trade_n};
    	
    	for (int i = 0; i < tabIds.length; i++) {
    		Button tab = (Button) findViewById(tabIds[i]);
			if(tab==selected){
				tab.setCompoundDrawablesWithIntrinsicBounds(0,
						selectedIcons[i], 0, 0);
				tab.setBackgroundResource(R.drawable.button_blue_bg);
				tab.setTextColor(Color.WHITE);
			}else{
				tab.setCompoundDrawablesWithIntrinsicBounds(0,
						idleIcons[i], 0, 0);
				tab.setBackgroundColor(Color.TRANSPARENT);
				tab.setTextColor(Color.GRAY);
			}
			
		}
    }

    @Override
    protected void loadData() {
    	if(TextUtils.isEmpty(accountQueryPath)==false){
    		// The channel text is cleared only for trade-account history.
    		if (TRADE_QUERY_JSON.equals(accountQueryPath)){
    			channelView.setText("");
    		}
    		super.loadData();
    		// The old adapter is dropped before the new request, so rows from the previous query
    		// do not stay visible.
    		listView.setAdapter(null);
			String url = buildUrl(queryParams, accountQueryPath);
			new AccountModifyQueryTask(this, this, "POST", url);
    	}
    }
   
	@Override
	protected void loadFilterOptions() {
		super.loadFilterOptions();
		if(accountQueryPath.equals(TRADE_QUERY_JSON)){
			// Trade history hides filter rows 2–4, and payment history hides rows 2–3.
			DatePickerDialogs.hideButtonRows(new int[]{2,3,4});
		}else if(accountQueryPath.equals(PAYMENT_QUERY_JSON)){
			DatePickerDialogs.hideButtonRows(new int[]{2,3});
		}
	}

	@Override
	public void onClick(View view) {
	   	 super.onClick(view);
		  switch (view.getId()) {
          case R.id.bankAccountButton:
          	accountQueryPath = PAYMENT_QUERY_JSON;
		    	selectAccountTab(view);
		    	showBankNameColumns();
		    	// The first interval tab runs the new tab's query.
		    	onClick(findViewById(R.id.queryInterval1Btn));
              break;
          case R.id.tradeAccountButton:
          	accountQueryPath = TRADE_QUERY_JSON;
		    	selectAccountTab(view);
		    	showTradeColumns();
		    	onClick(findViewById(R.id.queryInterval1Btn));
              break;
	  	}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  	  super.onCreate(savedInstanceState);
	  	  this.findViewById(R.id.bankAccountButton).setOnClickListener(this);
	  	  this.findViewById(R.id.tradeAccountButton).setOnClickListener(this);
	  	  findViewById(R.id.tabs).setVisibility(View.VISIBLE);
	  	  bankNameLabel = (TextView)findViewById(R.id.bankAccountText);
	  	  // Must run after bankNameLabel is assigned, because showTradeColumns uses it. The trade
	  	  // tab opens first.
	  	  onClick(findViewById(R.id.tradeAccountButton));
	}
}
