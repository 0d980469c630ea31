/*
 * Lists the account's monthly regular purchase plans from one request made on creation, and opens
 * RegularFixedPurchaseHistoryActivity for a tapped plan. The date column is hidden and the two
 * remaining headers renamed; logout is the only click handled here.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import com.renvinix.ScreenConfig;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.QueryApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;

import java.util.HashMap;

//定投查询
public class RegularFixedPurchaseQueryActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//返回按钮标签
		this.setLeftButtonTextRes(R.string.return_str);
		//主标题
		this.setTitleRes(R.string.regular_fixed_purchase_query);
		//页面名称
		this.setTitleResource(R.string.history_query);
		//隐藏交易日期
		TextView dataHeader=(TextView)findViewById(R.id.listView_header_column1);
		// GONE also removes the column's space from the header row.
		dataHeader.setVisibility(View.GONE);
		//交易列表头部
		TextView header=(TextView)findViewById(R.id.listView_header);	
		header.setText(this.getString(R.string.regular_fixed_purchase_query_fundname));
		TextView header2=(TextView)findViewById(R.id.listView_header_column2);
		header2.setText(this.getString(R.string.regular_fixed_purchase_query_assets));
		//手机屏幕为320*480时部分位置调整
		if(320==ScreenConfig.currentWidth){
			// Padding is in raw pixels: 40 on 320-wide screens, 35 on any other width.
			header2.setPadding(40, 0, 0, 0);
		}else
		{
			header2.setPadding(35, 0, 0, 0);
		}
		
		loadData();
		
	}

	private void  loadData(){
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(QueryApiUrls.monthlyPlanSubscribesUrl);
		buffer.append("tradeAccountNo=").append(UserSession.tradeAccountNo);		
		// tradeAccountNo= follows the URL constant directly; no separator is added here.
		new RegularFixedPurchaseQueryTask(this, this, "POST", buffer.toString());
	}
	
	
	
	
	@Override
	public void onItemClick(AdapterView<?> list, View row, int position,
			long id) {
		
		@SuppressWarnings("unchecked")
		HashMap<String,String> showMap= (HashMap<String, String>) list.getAdapter().getItem(position);
		// These four extras are the ones the history screen reads: planId for its request, the
		// other three for its title rows; the keys must match on both sides.
		Intent intent = new Intent(this,RegularFixedPurchaseHistoryActivity.class);
		intent.putExtra("planId", showMap.get("planId"));
		intent.putExtra("fundName", showMap.get("fundName"));
		intent.putExtra("fundCode", showMap.get("fundCode"));
		intent.putExtra("trustChannelName", showMap.get("trustChannelName"));
		this.startActivity(intent);
		// The slide-in animation is applied right after startActivity.
		this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
	}
	
	@Override
	public void onClick(View view){
		super.onClick(view);
		switch (view.getId()) {
	        case R.id.logoutBtn:{ // 退出按钮被点击
	        	showLogoutConfirmDialog(this);
	            break;
	        }
			default:{
				break;
			}
		}
	}
	
	
}
