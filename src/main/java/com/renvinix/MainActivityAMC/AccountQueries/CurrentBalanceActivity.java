/*
 * Embedded balance screen that shows the account's holdings either as a list or as a pie chart.
 * onCreate records the screen size and calls onSuccess, which sets up the header, binds the two
 * tab buttons and the container, and then calls onFailure. onFailure sends getBalance.hx for the
 * accountid extra through CurrentBalanceTask. showBalanceList and showStatisticsChart read
 * balanceList, statisticsList and asOfDate, and draw nothing while their list is null. Tapping a
 * row stores that balance in QueryResultHolder and opens the details screen.
 */
package com.renvinix.MainActivityAMC.AccountQueries;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.AppConstants;
import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.QueryResultHolder;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.CurrentBalance;
import com.renvinix.domain.CurrentBalanceStatistics;
import com.renvinix.myView.PieChartView;
import com.renvinix.myView.adapter.SimpleItemAdapter;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class CurrentBalanceActivity extends BaseCurrentBalanceExitActivity implements AdapterView.OnItemClickListener,ActionCallback{
	/**
	 * Its only child is swapped between the list layout and the chart layout.
	 */
	LinearLayout contentContainer;
	/**
	 * Read once in onCreate, in pixels, and used only to size the pie chart.
	 */
	public int screenWidth;//屏幕宽度
	public int screenHeight;//屏幕高度
	List<CurrentBalance> balanceList;
	
	/**
	 * Built on the first showBalanceList call that has data, then reused on later switches back to
	 * the list tab.
	 */
	StripedSimpleAdapter balanceAdapter = null; //自定义adapter
	Button listTabButton = null;
	Button chartTabButton = null;
	
	String asOfDate;
	List<CurrentBalanceStatistics> statisticsList;
	
	@Override
	public void onSuccess() {
		// Set right button to search
		setRightButtonBackground(R.drawable.img_btn_search_style);
		// Set title
		setTitleText(getString(R.string.current_balance_menu_lbl));
    	// Modify left button
		setLeftButtonBackground(R.drawable.img_btn_left_route);
    	setLeftButtonText(getString(R.string.balance_title));
    	leftButton.setTextSize(13.0f);

    	
    	listTabButton = (Button)findViewById(R.id.list_tab_button);
		listTabButton.setOnClickListener(this);
		chartTabButton = (Button)findViewById(R.id.chart_tab_button);
		chartTabButton.setOnClickListener(this);
		
		contentContainer = (LinearLayout)findViewById(R.id.list_view_container);//listview容器
		// onFailure doubles as the load step here: calling it starts the balance request.
		onFailure();	
	}

	//进入界面  请求后台数据
	@Override
	public void onFailure() {
		String accountid = getIntent().getExtras().getString("accountid");//获取从上个界面传送的数据
		// The account id is appended to the query string without encoding.
		String url =  ServerUrls.mainApiBaseUrl + "getBalance.hx?accountid=" + accountid;
		new CurrentBalanceTask(this, this, "POST", url);
	}	

	//click on android two tab button
	@Override
	public void onClick(View v) {
		// The parent handles the close button, which opens the exit dialog.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.list_tab_button:
			listTabButton.setBackgroundResource(R.drawable.img_list_tab_button);
			listTabButton.setTextColor(Color.RED);
			
			chartTabButton.setBackgroundResource(R.drawable.img_chart_tab_button);
			chartTabButton.setTextColor(Color.BLACK);
			
			showBalanceList();
			break;
		case R.id.chart_tab_button:
			listTabButton.setBackgroundResource(R.drawable.img_list_tab_button_org);
			
			chartTabButton.setBackgroundResource(R.drawable.img_chart_tab_button_sel);
			chartTabButton.setTextColor(Color.RED);
			listTabButton.setTextColor(Color.BLACK);
			
			showStatisticsChart();
		}
	}
	
	/**
	 * Displays the list of funds that belongs to the user.
	 */
	//account list
	final void showBalanceList() {
		// Before the balance data arrives, the tab switch changes only the button styles.
		if (balanceList != null) {
			LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.balance_list_tab, null);
			ListView list = (ListView)root.findViewById(R.id.balance_list_view);
			
			if (balanceAdapter == null) {
				// Keys match the four view ids by position: fund name, date, total money and total
				// shares.
				String[] fieldsMapping = new String[] { "_fundname1", "funddate", "all_totalmoney", "all_fundtotal" };
				List currentBalanceList = JsonUtils.convertList(balanceList, CurrentBalance.class);
				balanceAdapter = new StripedSimpleAdapter(this, currentBalanceList, R.layout.balance_list_item, fieldsMapping, 
						new int[] { R.id.fund_name_t1, R.id.fund_code_t1, R.id.fund_totalmoney, R.id.fund_fundtotal	 });
				balanceAdapter.setRowBackgroundResources(R.drawable.list_bg_grey, R.drawable.list_bg_grey);
				balanceAdapter.setAmountIcon(R.drawable.money_green);
			}
			list.setAdapter(balanceAdapter);
			list.setOnItemClickListener(this);
			
			//将listItem添加到容器
			contentContainer.removeAllViews();
			contentContainer.addView(root);
		}
	}
	
	private void showStatisticsChart() {
		if (statisticsList != null) {
			LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.balance_chart_tab, null);
			LinearLayout canvasLayout = (LinearLayout)root.findViewById(R.id.line_chart_layout);
			TextView dateText = (TextView)root.findViewById(R.id.date_desc);
			dateText.setText(getString(R.string.participation_chart_desc) + "\n" + asOfDate);
			
			float[] angles = new float[statisticsList.size()];
			for (int i = 0; i < statisticsList.size(); i++) {
				// A weight such as "37.5%" splits at "%" to "37.5". A value that doesn't parse as
				// a float throws NumberFormatException.
				angles[i] = Float.parseFloat(statisticsList.get(i).getWeight().split("%")[0]);
			}
			
			// Sort angles in descending order
			for (int i = 0; i < angles.length; i++) {
				for (int j = i + 1; j < angles.length; j++) {
					if (angles[i] < angles[j]) {
						float temp = angles[j];
						angles[j] = angles[i];
						angles[i] = temp;
					}
				}
			}

			// Sort the fund statistics list based on sorted angles above
			List<CurrentBalanceStatistics> statisticsSorted = new ArrayList<CurrentBalanceStatistics>();
			// For each sorted value, every entry with that weight that isn't yet added is
			// appended. With two "25%" entries, both go in on the first match and none on the
			// second, so the list stays the same length as angles and in the same order.
			for (int i = 0; i < angles.length; i++) {
				for (int j = 0; j < statisticsList.size(); j++) {
					String[] weightSplit = statisticsList.get(j).getWeight().split("%");
					// equal weights would otherwise add the same entry more than once
					if (angles[i] == Float.parseFloat(weightSplit[0]) && !statisticsSorted.contains(statisticsList.get(j))) {
						statisticsSorted.add(statisticsList.get(j));
					}
				}
			}
			
			// Transform percentage into angles
			for (int i = 0; i < angles.length; i++) {
				// Percent to degrees: 50 becomes 180 and 37.5 becomes 135, so weights summing to
				// 100 fill the circle.
				angles[i] = angles[i] * 360 / 100;
			}

			PieChartView chart = new PieChartView(this, false, AppConstants.colorPalette, angles);

	    	// Only exact widths are special-cased: 320 uses a third of the screen height, 800 and
	    	// 600 use the full width and 260, and every other width gets width minus 30 and a
	    	// height of 170.
	    	if (screenWidth == 320) {
	    		LayoutParams params = new LayoutParams(screenWidth - 30, screenHeight/3);
	    		chart.setLayoutParams(params);
	    	} else if (screenWidth == 480) {
	    		LayoutParams params = new LayoutParams(screenWidth - 30, 170);
	    		chart.setLayoutParams(params);
	    	} else if(screenWidth == 800) {
	    		LayoutParams params = new LayoutParams(screenWidth, 260);
	    		chart.setLayoutParams(params);
	    	} else if(screenWidth == 600) {
	    		LayoutParams params = new LayoutParams(screenWidth, 260);
	    		chart.setLayoutParams(params);
	    	} else {
	    		LayoutParams param = new LayoutParams(screenWidth - 30, 170);
	    		chart.setLayoutParams(param);
	    	}
			
			canvasLayout.addView(chart);
			
			//显示详情列表
			ListView detailList = (ListView)root.findViewById(R.id.participation_detail_list);
			// The detail rows follow the same descending order as the angles given to the chart.
			SimpleItemAdapter statsAdapter = new SimpleItemAdapter(this, R.layout.participation_detail_list_item, statisticsSorted);
			detailList.setAdapter(statsAdapter);
			
			//将圆图和列表添加到容器
			contentContainer.removeAllViews();
			contentContainer.addView(root);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// to obtain the width and height of the screen, and set the view
		WindowManager windowManage = getWindow().getWindowManager(); // 用来获取屏幕的宽和高
		Display display = windowManage.getDefaultDisplay();

		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		//监听两个tab页的底部listener
		onSuccess();
	}

	//list item listener
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Intent intent = new Intent(this, CurrentBalanceDetailsActivity.class);
			// Indexes balanceList by row position, which assumes the adapter rows follow
			// balanceList's order. Any exception is logged, and the zoom transition is applied
			// even if the launch failed.
			QueryResultHolder.getInstance(this).setCurrentBalance(balanceList.get(position));
			startActivity(intent);
		} catch (Exception ex) {
			JsonUtils.logException(ex);
		}
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
