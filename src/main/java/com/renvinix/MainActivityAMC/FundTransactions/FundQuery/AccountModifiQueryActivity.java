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
     * These file names serve both as the tab key kept in queryType2 and as the request name passed
     * to buildUrl.
     */
    private static final String PAYMENT_QUERY_JSON = "queryPaymentAccountModifyHistory.json";
    private static final String TRADE_QUERY_JSON = "queryTradeAccountModifyHistory.json";
    
    private TextView bankNameLabel = null;
    
    /**
     * Empty until a tab is chosen. loadData asks for no list while it is empty.
     */
    String queryType2 = "";
    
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
     * The button2Ids, button2Ricons and button2Nicons arrays are aligned by index. The selected
     * tab gets the _n icon, a blue background and white text. The others get the _r icon, a
     * transparent background and gray text.
     */
    private void selectTab2(View button2){
    	int[] button2Ids = {R.id.bankAccountButton, R.id.tradeAccountButton};
    	int[] button2Ricons = {R.drawable.tab_income_bank_r, R.drawable.tab_income_trade_r};
    	int[] button2Nicons = {R.drawable.tab_income_bank_n, R.drawable.tab_income_trade_n};
    	
    	for (int i = 0; i < button2Ids.length; i++) {
    		Button button_x2 = (Button) findViewById(button2Ids[i]);
			if(button_x2==button2){
				button_x2.setCompoundDrawablesWithIntrinsicBounds(0,
						button2Nicons[i], 0, 0);
				button_x2.setBackgroundResource(R.drawable.button_blue_bg);
				button_x2.setTextColor(Color.WHITE);
			}else{
				button_x2.setCompoundDrawablesWithIntrinsicBounds(0,
						button2Ricons[i], 0, 0);
				button_x2.setBackgroundColor(Color.TRANSPARENT);
				button_x2.setTextColor(Color.GRAY);
			}
			
		}
    }

    @Override
    protected void loadData() {
    	if(TextUtils.isEmpty(queryType2)==false){
    		// The channel text is cleared only for trade-account history.
    		if (TRADE_QUERY_JSON.equals(queryType2)){
    			channelView.setText("");
    		}
    		super.loadData();
    		// The old adapter is dropped before the new request, so rows from the previous query
    		// do not stay visible.
    		listView.setAdapter(null);
			String url = buildUrl(queryParams, queryType2);
			new AccountModifyQueryTask(this, this, "POST", url);
    	}
    }
   
	@Override
	protected void loadFilterOptions() {
		super.loadFilterOptions();
		if(queryType2.equals(TRADE_QUERY_JSON)){
			// Trade history hides filter rows 2–4, and payment history hides rows 2–3.
			DatePickerDialogs.hideButtonRows(new int[]{2,3,4});
		}else if(queryType2.equals(PAYMENT_QUERY_JSON)){
			DatePickerDialogs.hideButtonRows(new int[]{2,3});
		}
	}

	@Override
	public void onClick(View view) {
	   	 super.onClick(view);
		  switch (view.getId()) {
          case R.id.bankAccountButton:
          	queryType2 = PAYMENT_QUERY_JSON;
		    	selectTab2(view);
		    	showBankNameColumns();
		    	// The first interval tab runs the new tab's query.
		    	onClick(findViewById(R.id.queryInterval1Btn));
              break;
          case R.id.tradeAccountButton:
          	queryType2 = TRADE_QUERY_JSON;
		    	selectTab2(view);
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
