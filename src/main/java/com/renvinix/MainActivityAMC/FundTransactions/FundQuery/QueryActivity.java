/*
 * Base screen for fund trade queries: it binds the interval tabs, the result list, the paging
 * buttons and the range and channel labels, then loads the first interval. Every search goes
 * through queryParams and loadData. The three interval tabs reset the map to one interval and page
 * 1. The filter panel callback onResponse writes dates and fund, business and channel filters.
 * turnPage changes only pageIndex, so paging keeps whatever filters are set. loadData here only
 * fetches the work day and any missing filter options; subclasses call it first and then send
 * their own request built by buildUrl. Paging state lives in currentPage and totalPages, which
 * updatePageInfo sets from a PageBean.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.ResultCallback;
import com.renvinix.MiscApiUrls;
import com.renvinix.QueryApiUrls;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.UserSession;
import com.renvinix.dialog.DatePickerDialogs;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.PageBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易查询基类
 */
public class QueryActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener ,ResultCallback{
	
	/**历史交易列表*/
	protected ListView listView = null;
	/**列表头部第1栏*/
	protected TextView headerLabel1 = null;
	/**列表头部第2栏*/
	protected TextView headerLabel2 = null;
	/**列表头部第3栏*/
	protected TextView headerLabel3 = null;
		
	/**分页：当前页位置*/
	protected TextView pageIndexView = null;
	/**分页：总页数位置*/
	protected TextView pageTotalView = null;
		
	/**限制查询时间范围的文本视图*/
	protected TextView dateRangeView = null;
	/**限制查询渠道的文本视图*/
	protected TextView channelView = null;
	
	/**查询类型，决定加载哪类业务选项*/
	protected String queryType = "";
	/**查询分页参数的Map，用于拼凑下次查询请求的参数*/
	protected HashMap<String, String> queryParams = new HashMap<String, String>();
	/**下一页按钮*/
	private ImageButton nextButton = null;
	/**上一页按钮*/
	private ImageButton prevButton = null;
	/**是否为首次加载查询条件*/
	private boolean firstLoad = true;
	/*当前页*/
	private int currentPage = 0;
	/**总页数*/
	private int totalPages = 0; 	
	/**查询使用的当前日期*/
	protected String date;
	/**
	 * 翻页，转到指定的页面
	 * @param operation
	 */
	private void turnPage(String operation){
		// Page 0 or a total of 0 means no page info is held (none loaded yet, or the last PageBean
		// was null), so both paging buttons do nothing.
		if(this.currentPage == 0 || this.totalPages==0){
			return;
		}
		
		// This local target shadows the field, and the field itself changes only in
		// updatePageInfo; with currentPage 3, "up" gives 2 and "down" gives 4.
		int currentPage = this.currentPage + ("up".equals(operation)?-1:1);
		 
		//判断是否到达最前一页
		if(currentPage == 0){
			// Going up from page 1 gives 0, so no request is sent.
			DialogUtil.showMessageDialog(this, "您已经到达第一页");
		}
		//判断是否到达最后一页
		else if(currentPage == totalPages+1){
			// Going down from the last page, for example page 5 of 5, gives 6, which equals
			// totalPages+1.
			DialogUtil.showMessageDialog(this, "您已经到达最后一页");
		}
		//查询指定页数
		else{
			// Only pageIndex is overwritten, so the interval or the date, fund, business and
			// channel filters already in queryParams are sent again with the new page.
			queryParams.put("pageIndex", currentPage+"");
			loadData();
		}
	}
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 给查询条件按钮绑定事件监听
		findViewById(R.id.queryInterval1Btn).setOnClickListener(this);
		findViewById(R.id.queryInterval2Btn).setOnClickListener(this);
		findViewById(R.id.queryInterval3Btn).setOnClickListener(this);
		findViewById(R.id.queryIntervalOptionBtn).setOnClickListener(this);
		
		// 绑定列表元素
		listView = (ListView)findViewById(R.id.queryHistoryList);
		// Row taps reach onItemClick, which is empty here; subclasses override it to open a detail
		// page.
		listView.setOnItemClickListener(this);
		headerLabel1 = (TextView) findViewById(R.id.queryTableHeaderLabel1);
		headerLabel2 = (TextView) findViewById(R.id.queryTableHeaderLabel2);
		headerLabel3 = (TextView) findViewById(R.id.queryTableHeaderLabel3);
		
		// 绑定分页按钮
		nextButton = (ImageButton)findViewById(R.id.queryNextPageBtn);
		prevButton = (ImageButton)findViewById(R.id.queryPrevPageBtn);
		pageIndexView = (TextView)findViewById(R.id.currentPageIndex);
		pageTotalView = (TextView)findViewById(R.id.totalPageNumLabel);
		
		// 绑定查询时间范围和渠道
		this.dateRangeView = (TextView) findViewById(R.id.timeOnOnQueryType);
		this.channelView = (TextView) findViewById(R.id.queryChannelOnOnQueryType);
		
		// Both paging buttons share onClick with the interval tabs; the first query runs at the
		// end of onCreate, after every view it touches has been bound.
		this.nextButton.setOnClickListener(this);
		this.prevButton.setOnClickListener(this);
		
		//页面视图显示
		initHeader();
		
		//默认按查询区间1加载数据
		queryInterval1();
	}
	 
	 /**
	  * 显示页面头部信息
	  */
	protected void initHeader(){
		//显示返回按钮标签
		this.setLeftButtonTextRes(R.string.return_str);
		//显示页面标题
		this.setTitleResource(R.string.history_query);
		
		//获取展示请求的文字
		String bottomTitle = this.getIntent().getStringExtra("title");
		// The title extra replaces the resource title only when it is present and non-empty.
		if(!TextUtils.isEmpty(bottomTitle)){
			this.setTitleText(bottomTitle);
		}
		
	}
	 
	@Override
	protected String getLayoutName() {
		return "query";
	}

	@Override
	public void onItemClick(AdapterView<?> list, View row, int position,
			long id) {
	}

	@Override
	public void onClick(View view){
		super.onClick(view);
    	// runWithLoading is called for every click, including ids the switch ignores.
    	runWithLoading(view);
    	
		switch (view.getId()) {
			
			// 上一页下一页
			case R.id.queryNextPageBtn:{
				this.turnPage("down");
				break;
			}
			case R.id.queryPrevPageBtn:{
				this.turnPage("up");
				break;
			}
	        case R.id.logoutBtn:{ // 退出按钮被点击
	        	showLogoutConfirmDialog(this);
	            break;
	        }
	        // 查询条件被点击
			case R.id.queryInterval1Btn:{
				// 查询区间1
				selectTab(view);
				// selectTab restyles the tabs first; queryInterval1 then drops any filters set
				// from the panel.
				queryInterval1();
				break;
			}
			case R.id.queryInterval2Btn:{
				// 查询区间2
				selectTab(view);
				queryInterval2();
				break;
			}
			case R.id.queryInterval3Btn:{
				// 查询区间3
				selectTab(view);
				queryInterval3();
				break;
			}
			case R.id.queryIntervalOptionBtn:{
				// 查询条件设置按钮
				loadFilterOptions();
				break;
			}
			default:{
				break;
			}
		}
	}
	/**
	 * 按查询区间3查询
	 */
	 protected void queryInterval3(){
		 channelView.setText("全部渠道");
		 // Each interval tab resets the channel label and clears the whole map, so fund, business,
		 // channel and date filters from an earlier panel search are dropped before interval and
		 // page 1 are set.
		 queryParams.clear();
		 
 		queryParams.put("interval", "3");
 		queryParams.put("pageIndex", "1");
 		this.loadData();
	 }
	 /**
	  * 按查询区间2查询
	  */
	 protected void queryInterval2(){
		 channelView.setText("全部渠道");
		 queryParams.clear();
		 
 		queryParams.put("interval", "2");
 		queryParams.put("pageIndex", "1");
		this.loadData();
	 }
	 /**
	  * 按查询区间1查询
	  */
	 protected void queryInterval1(){
		 channelView.setText("全部渠道");
		 queryParams.clear();
		 
 		queryParams.put("interval", "1");
 		queryParams.put("pageIndex", "1");
		this.loadData();
	 }
	 
	 /**
	  * 根据显示的查询数据
	  */
	 protected void loadData(){
		 
		 // date is never assigned in this class; while it is empty, every load also starts the
		 // work-day request through loadTrustChannels.
		 if(TextUtils.isEmpty(this.date)){
			this.loadTrustChannels();
		 }	 
		 //如果选项数据缺失，下载选项
		 if(DatePickerDialogs.isOptionsMissing()){
			 // The request-type list is used only when queryType is "history"; any other value,
			 // including the default empty string, gets the confirm-type list.
			 String loadUrl =  "history".equals(this.queryType)?QueryApiUrls.tradeRequestTypesUrl:QueryApiUrls.tradeConfirmTypesUrl;
			 String loadUrl2 = QueryApiUrls.trustChannelsUrl+"?tradeAccountNo="+UserSession.tradeAccountNo;
			 String loadUrl3 = QueryApiUrls.fundListUrl;
			 // Options are fetched only while DatePickerDialogs reports them missing; one batch
			 // task asks for the fund list, the business types and the trust channels of the
			 // current trade account.
			 new QueryBatchTask(this,this, "POST", loadUrl3, loadUrl,loadUrl2).alertOnFailure = false;
		 }
	 }
	
	/**
	 * 拼接查询请求地址
	 * @param params 查询参数
	 * @param path 接口路径
	 */
	protected String buildUrl(HashMap<String, String> params, String path){
		// The result is the pay base URL, then the path, then tradeAccountNo, then each entry of
		// params as &key=value, with the value passed through formatValue. Entries follow HashMap
		// order, not insertion order: path "queryTradeConfirm.json" with interval 1 and pageIndex
		// 1 gives base + "queryTradeConfirm.json?tradeAccountNo=" + account +
		// "&interval=1&pageIndex=1", the last two in either order.
		StringBuffer buffer = new StringBuffer(ServerUrls.payBaseUrl);
		buffer.append(path);
		buffer.append("?");
		buffer.append("tradeAccountNo=").append(UserSession.tradeAccountNo);
		int size = params.size();
		Object[] keys = params.keySet().toArray();
		for(int i=0;i<size;i++){
			buffer.append("&").append(keys[i]).append("=").append(formatValue((Object) params.get(keys[i])));
		}
		return buffer.toString();
	}
	
	/**
     * 切换tab页的样式
     * @param view
     */
    protected void selectTab(View view){	
    	
    		// Views that are not direct children of the tab row are ignored, and styles and the
    		// option table stay as they are.
    		LinearLayout tabContainer = (LinearLayout) this.findViewById(R.id.queryTypeGroup);
    		if(tabContainer.indexOfChild(view)==-1){
        		return;
        	}
    		
    		View queryTypeTable = findViewById(R.id.queryTypeTable);
    		// The option table is hidden on every accepted tab change; onResponse shows it again
    		// after calling this.
    		queryTypeTable.setVisibility(View.INVISIBLE);
    		
    		// The three arrays are parallel: index i gives the button id, its selected drawable
    		// and its unselected drawable, and i also picks the ith child of the label row.
    		int[] ids = new int[]{R.id.queryInterval1Btn,R.id.queryInterval2Btn,R.id.queryInterval3Btn};
    		int[] imgs = new int[]{R.drawable.history_query_choice,R.drawable.previous_query_choice,R.drawable.last_query_choice};
    		int[] bgs = new int[]{R.drawable.hisrory_button_on_unselected,R.drawable.previou_button_on_unselected,R.drawable.last_button_on_unselected};
    		int count = ids.length;   			
    			
    		LinearLayout labelContainer = (LinearLayout)this.findViewById(R.id.queryTypeBtnLabelRow);
    			
    		//重置选中按钮背景色
    		for(int i=0;i<count;i++){
    			
    			// If view is not one of the three interval buttons, for instance the option button
    			// passed by onResponse, every tab is drawn unselected.
    			Button button = (Button)this.findViewById(ids[i]);
    			// Child 0 of each label container is the marker made visible under the chosen tab.
    			LinearLayout container = (LinearLayout)labelContainer.getChildAt(i);
    			
    			//选中某个按钮
    			if(view == button){//tab页
    				container.getChildAt(0).setVisibility(View.VISIBLE);
    				button.setBackgroundResource(imgs[i]);
    				button.setTextColor(Color.RED);
    			}else{
    				container.getChildAt(0).setVisibility(View.INVISIBLE);
    				button.setBackgroundResource(bgs[i]);
    				button.setTextColor(Color.BLACK);
    			}   			
    			
    		}
    			
    	}
	/**
	 * 刷新界面上的分页信息显示
	 * @param pageBean
	 */
	protected void updatePageInfo(PageBean pageBean){
		
		//如果没有分页信息
		if(pageBean == null){
			
			// Without page info both counters become 0, which makes turnPage ignore the paging
			// buttons.
			this.totalPages = 0;
			this.currentPage = 0;
			
			pageTotalView.setText("共0页");
			pageIndexView.setText("第0页");
			
		}else{
		
			// Both strings are format patterns; the server's page values are inserted as strings.
			String page_index_format = this.getString(R.string.page_index_format);
			String page_total_format = this.getString(R.string.page_total_format);
		
			String pageIndex = pageBean.getPageIndex();
			String pageTotal = pageBean.getPageTotal();
			
			//页码
			String pageIndexText = String.format(page_index_format, pageIndex);
			String pageTotalText = String.format(page_total_format, pageTotal);
			
			pageTotalView.setText(pageTotalText);
			pageIndexView.setText(pageIndexText);
						
			try{
				// A non-numeric pageIndex keeps both old counters, while a non-numeric pageTotal
				// updates only currentPage; the labels have been set before this either way.
				this.currentPage = Integer.valueOf(pageIndex);
				this.totalPages = Integer.valueOf(pageTotal);
			}catch(Exception e){
				System.out.println("页数字段转换出错");
			}
					
		}		
	}
	@Override
	public void onResponse(Map<String, Object> queryParams, int pageIndex){
		
		View btnContainer = this.findViewById(R.id.queryTypeTable);
		View tabBtn = this.findViewById(R.id.queryIntervalOptionBtn);
		// selectTab with the option button clears all three tab styles and hides the option table,
		// so the table has to be made visible after the call, not before.
		this.selectTab(tabBtn);
		btnContainer.setVisibility(View.VISIBLE);
		
		// Values come from the filter panel; serch1 to serch3 map below to fund code, business
		// code and trust channel id.
		String queryTimeFrom = (String)queryParams.get("startDate");
		String queryTimeEnd = (String)queryParams.get("endDate");		
		String filter1 = (String) queryParams.get("serch1_value");
		String filter2 = (String) queryParams.get("serch2_value");
		String filter3 = (String) queryParams.get("serch3_value");
		
		// An empty interval with page 1 starts a date-range search from its first page; the map is
		// not cleared, but each key the interval tabs set is overwritten here.
		this.queryParams.put("interval", "");
		this.queryParams.put("pageIndex", "1");
		this.queryParams.put("startDate", queryTimeFrom);
		this.queryParams.put("endDate", queryTimeEnd);
		this.queryParams.put("fundCode", filter1);
		this.queryParams.put("businessCode", filter2);
		this.queryParams.put("trustChannelId", filter3);
		this.channelView.setText((String)queryParams.get("trustName"));
		
		this.dateRangeView.setText(queryTimeFrom+"至"+queryTimeEnd);
		
		this.loadData();
	}
	
    /**
     * 解析查询表格
     * @param option   区分不同的查询选项[0代表基金 1代表业务 2代表交易渠道]
     */
    protected String[][] parseTable(JSONArray jsonArray, int option){
    	
    	int length = jsonArray.length();
    	
    	// Row 0 holds codes and row 1 labels; column 0 is the "all" entry with an empty code, and
    	// array element i fills column i+1, so three objects give a 2 by 4 table.
    	String[][] options = new String[2][length+1];
    	
    	for(int i=0;i<length;i++){
    		 
    		try {
    			// Column 0 is written only inside the loop, so for an empty array both of its
    			// cells stay null.
    			options[0][0] = "";
    			
    			// option picks the "all" label: 0 for funds, 1 for business types, any other value
    			// for channels.
    			if(option == 0){
    				options[1][0] = "全部基金";
    			}else if(option == 1){
    				options[1][0] = "全部业务";
    			}else{
    				options[1][0] = "全部渠道";
    			}
				
				JSONObject json = jsonArray.getJSONObject(i);   				
				@SuppressWarnings("unchecked")
				Iterator<String> keys = json.keys();
				
				while(keys.hasNext()){
					String key = String.valueOf(keys.next());
					String value = json.optString(key);
					
					// A key containing "Name" supplies the label and any other key supplies the
					// code; if an object has several non-Name keys, the one iterated last wins.
					if(key.contains("Name")){
						options[1][i+1] = value;
					}else{
						options[0][i+1] = value;
					}
				}
   		
			} catch (JSONException e) {
				// A bad element is logged and its column keeps whatever it held, null if nothing
				// was written before the exception.
				JsonUtils.logException(e);
			}
    	}
    	
    	return options;    	
    }
    /**
     * 加载查询条件
     */
    protected void loadFilterOptions(){
    	String[] qeuryOptions = null;
     	String defaultQueryDateStart = "";
		String defaultQueryDateEnd = "";
		//首次加载，初始化数据对象
		if (firstLoad) {
			if(!TextUtils.isEmpty(this.date)){
				// date is split on "-" into year, month and day; the start keeps month and day and
				// moves the year back by one, so the range spans one year ending at date.
				String[] nodes = this.date.split("-");
					
				// If the year is not a number or the date has fewer than three parts, the
				// exception is swallowed and qeuryOptions stays null when passed to
				// showButtonPanel.
				try{					
					//从一个日期获取近一年的日期
					int year = Integer.valueOf(nodes[0]);
					defaultQueryDateStart = (year-1)+"-"+nodes[1]+"-"+nodes[2];
					defaultQueryDateEnd = this.date;		
					qeuryOptions = new String[]{defaultQueryDateStart,defaultQueryDateEnd,"全部基金","全部业务","全部渠道"};
				}catch(Exception e){
					
				}					
			}else{
				
				//计算默认的查询起始日期（当前日期往前推一个自然年份)
				Calendar calendar = Calendar.getInstance();
				// Without a known date the device clock is used; Calendar.MONTH counts from 0,
				// hence the +1.
				int dateYear = calendar.get(Calendar.YEAR);
				int dateMonth = calendar.get(Calendar.MONTH) + 1;
				int dateDay = calendar.get(Calendar.DATE);
				String dateMonthString = "" + dateMonth;
				String dateDayString = "" + dateDay;
				// Month and day are zero-padded to two digits, so month 3 becomes "03" and both
				// dates keep the year-month-day form.
				if (dateMonth < 10 && dateMonth > 0) {
					dateMonthString = "0" + dateMonth;
				}
				if (dateDay < 10 && dateDay > 0) {
					dateDayString = "0" + dateDay;
				}
				//计算一年前到今天的日期
				defaultQueryDateEnd = dateYear + "-" + dateMonthString + "-" + dateDayString;
				defaultQueryDateStart = (dateYear -1)+ "-" + dateMonthString + "-" + dateDayString;
				qeuryOptions = new String[]{defaultQueryDateStart,defaultQueryDateEnd,"全部基金","全部业务","全部渠道"};
			}
			
		}
		//不是第一次加载
		else{
			// After the first opening the panel is given the texts it last held, so earlier
			// choices carry over.
			qeuryOptions = DatePickerDialogs.getButtonTexts();
		}
		// This activity is the callback, so a confirmed choice ends up in onResponse; firstLoad is
		// cleared afterwards even when the options were null.
		DatePickerDialogs.showButtonPanel(this,qeuryOptions, this);
		//首次加载标志置为false
		this.firstLoad = false;
    }
    /**
     * 加载查询所需的日期数据
     */
    protected void loadTrustChannels(){
    	// Despite its name, this starts only the work-day request, with failure alerts turned off.
    	new QueryWorkDayTask(this,this,"POST",MiscApiUrls.workDayUrl).alertOnFailure = false;
    }
}
