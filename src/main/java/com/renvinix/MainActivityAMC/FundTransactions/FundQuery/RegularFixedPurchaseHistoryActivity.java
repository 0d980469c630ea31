/*
 * Shows the execution history of one regular purchase plan, named by the planId, fundCode,
 * fundName and trustChannelName extras that RegularFixedPurchaseQueryActivity puts on the intent.
 * onCreate fills the title and header texts, hides the filter button, wires the paging buttons and
 * requests page 1. loadPage builds each request, and onClick moves one page back or forward.
 * Paging works only once currentPage is above 0, and these counters are not assigned in this
 * class.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import com.renvinix.ScreenConfig;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.QueryApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.TextFormatter;

import java.util.HashMap;

import org.json.JSONObject;

//定投查询
public class RegularFixedPurchaseHistoryActivity extends FundTradingBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	//当前页
	int  currentPage = 0;
	//总页数
	int totalPages;
	//历史交易列表
	ListView listView;
	TextView totalPagesView;
	TextView currentPageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化标题
		setLeftButtonTextRes(R.string.back_to_regular_fixed_purchase_query);
		setTitleRes(R.string.regular_fixed_purchase_query_history);
		//顶部文字
		TextView title1=(TextView)findViewById(R.id.title_view1);
		title1.setText( TextFormatter.wrapAt(this.getIntent().getStringExtra("trustChannelName"), 6));
		TextView title2=(TextView)findViewById(R.id.title_view2);
		title2.setText("【"+this.getIntent().getStringExtra("fundCode")+"】");
		TextView title3=(TextView)findViewById(R.id.title_view3);
		title3.setText(this.getIntent().getStringExtra("fundName"));
		
		//列表头部
		TextView headerLabel1=(TextView)findViewById(R.id.listView_header_column1);
		TextView headerLabel2=(TextView)findViewById(R.id.listView_header_column2);
		headerLabel1.setText(this.getString(R.string.regular_fixed_purchase_query_confrim_time));
		
		// Padding is in raw pixels and depends on ScreenConfig.currentWidth: 320, then 480 or 720, then all other
		// values.
		if(ScreenConfig.currentWidth==320){
			headerLabel1.setPadding(23, 0, 0, 0);
			headerLabel2.setPadding(0, 0, 10, 0);
		}else if(ScreenConfig.currentWidth==480||ScreenConfig.currentWidth==720){
			headerLabel1.setPadding(28, 0, 0, 0);
			headerLabel2.setPadding(0, 0, 15, 0);
		}else{
			headerLabel1.setPadding(28, 0, 0, 0);
			headerLabel2.setPadding(0, 0, 50, 0);
		}
		TextView headerLabel=(TextView)findViewById(R.id.listView_header);		
		headerLabel.setText(this.getString(R.string.regular_fixed_purchase_query_confirm_date));
		headerLabel2.setText(this.getString(R.string.regular_fixed_purchase_query_confrim_asset));
		
		//隐藏查询条件部分
		((ImageButton) this.findViewById(R.id.pagingQueryOptionBtn)).setVisibility(View.GONE);
		
		// 绑定分页按钮
		ImageButton nextButton = (ImageButton)findViewById(R.id.queryNextPageBtn);
		ImageButton prevButton = (ImageButton)findViewById(R.id.queryPrevPageBtn);
		
		nextButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		//总页数文本
		totalPagesView=(TextView)findViewById(R.id.totalPageNumLabel);
		//当前页
		currentPageView=(TextView)findViewById(R.id.currentPageIndex);
		// Until a reply arrives both labels read page 0 of 0.
		currentPageView.setText("第"+currentPage+"页");
		totalPagesView.setText("共"+totalPages+"页");
		
		this.listView = (ListView)this.findViewById(R.id.transferAccountList);
		// The first request always asks for page 1.
		loadPage(1);
		
	}
	
	/**
	 * 加载指定页面上的交易信息
	 * @param pageIndex
	 */
	private void loadPage(int pageIndex){
		StringBuffer buffer = new StringBuffer();
		buffer.append(QueryApiUrls.planSubscribeExecutionsUrl);
		// tradeAccountNo= is appended straight after the URL constant, with no '?' or '&' added
		// here.
		buffer.append("tradeAccountNo=").append(UserSession.tradeAccountNo);
		buffer.append("&planId=").append(this.getIntent().getStringExtra("planId"));
		buffer.append("&pageIndex=").append(pageIndex);
		// The page size sent is fixed at 20.
		buffer.append("&pageSize=").append(20);
		new RegularFixedPurchaseHistoryTask(this, this, "POST", buffer.toString());
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> list, View row, int position,
			long id) {
		
		@SuppressWarnings("unchecked")
		HashMap<String, String> queryResult =(HashMap<String, String>)list.getAdapter().getItem(position);
		
		// The tapped row's map is turned into JSON text and handed, with the two titles, to a
		// bundled HTML page.
		JSONObject json = JsonUtil.mapToJson(queryResult);
		 String lastTitle = getString(R.string.regular_fixed_purchase_query_history_details);
		 
		 String callBackTitle = getString(R.string.back_to_regular_fixed_purchase_query_history);
		 
		 openWebPageWithText(lastTitle, json.toString(), "file:///android_asset/fundTransacions/html/fundQuery/cast_surely_history_details.html", callBackTitle);
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		// 上一页
		case R.id.queryPrevPageBtn:{
			// From page 1 a message is shown. Otherwise the page before is requested; the counter
			// follows the reply.
			if(this.currentPage>0){
				if(currentPage<2){
					DialogUtil.showMessageDialog(this, "您已经到达第一页");
					break;
				}
				loadPage(currentPage-1);
			}
			break;
		}
		//下一页
		case R.id.queryNextPageBtn:{
			// Both paging buttons do nothing while currentPage is 0.
			if(this.currentPage>0){
				// The check is true once currentPage reaches totalPages: with 3 of 3 it reads 3 >
				// 2 and shows the message, while 2 of 3 loads page 3.
				if(currentPage>Integer.valueOf(totalPages)-1){
					DialogUtil.showMessageDialog(this, "您已经到达最后一页");
					break;
				}
				loadPage(currentPage+1);
			}
			break;
		}
		}
		
	}
}
