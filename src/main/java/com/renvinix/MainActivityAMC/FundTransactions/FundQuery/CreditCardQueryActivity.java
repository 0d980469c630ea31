/*
 * Pages through the current trade account's credit card repayment records. The constructor builds
 * a base URL ending in "&pageIndex=", and each page load appends the page number and starts a
 * CreditCardQueryTask. returnToMainActivity binds records to the list and clears firstLoad. The
 * prev and next buttons keep pageIndex between 1 and pageCount, and tapping a row opens the
 * repayment details page with that row as JSON.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.QueryApiUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.listener.ItemLongClickListener;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @ClassName: CreditCardQueryActivity 信用卡还款查询
 *
 */
public class CreditCardQueryActivity extends FundTradingBaseActivity implements
		AdapterView.OnItemClickListener, ItemLongClickListener{

	/**
	 * returnToMainActivity hands this list to a new adapter exactly as it is at that moment.
	 */
	protected List<HashMap<String, Object>> records;
	protected StripedSimpleAdapter adapter;

	protected boolean firstLoad = true;

	protected ListView listView = null;
	TextView pageIndexView;
	TextView pageCountView;
	/**
	 * This 1-based page number is appended to baseUrl for every load.
	 */
	int pageIndex = 1;
	/**
	 * This starts at 0, and while it is 0 the next button always reports the last page, because 1
	 * > -1.
	 */
	int pageCount = 0;

	private String baseUrl;
	private String pageSize="10";
	Handler handler = new CreditCardHandler(this);

	public CreditCardQueryActivity() {
		super();

	// UserSession.tradeAccountNo is read when the activity instance is constructed, and pageSize
	// fixes 10 rows per page.
	baseUrl = QueryApiUrls.creditCardRepaymentListUrl +
			"tradeAccountNo=" + UserSession.tradeAccountNo + "&pageSize=" +pageSize + "&pageIndex=";
	}

	protected void returnToMainActivity() {
		// 列表中的属性字段
		String[] from = { "creditCardBankName","creditCardBankNo1", "applicationTime", "repaymentMoney",""};

		// 列表中的属性字段的值所显示在并上面的位置 布局对应组件
		int[] to = { R.id.itemValue0,R.id.itemValue1, R.id.itemValue2
				, R.id.itemValue4, R.id.fundStatus};

		// 绑定数据到其 适配器
		adapter = new StripedSimpleAdapter(this,
				records, R.layout.activity_fund_query_credit_card_item,
				from, to);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		
		// Passes this activity and the itemValue0 and fundStatus ids to the adapter;
		// onItemLongClick acts on exactly those two ids.
		adapter.setViewBinder(this, R.id.itemValue0,R.id.fundStatus);
		
		firstLoad = false;

	}

	protected void loadPage(String url) {
		new CreditCardQueryTask(this, this, "POST", url);

	}


	@Override
	public boolean onItemLongClick(View view, Object data,
			View textView, Map<String, ?> bindData,
			int index) {
		
		switch (view.getId()) {
		case R.id.itemValue0:
			((TextView) view).setTextColor(getResources().getColor(R.color.red));
			break;
		case R.id.fundStatus:
			view.setVisibility(View.GONE);
			break;
		default:
		}
		
		
		return false;
	}

	protected void updateUrlBase(String addParams) {
		
		// Keeps everything after the first "?" and puts addParams in front, so "u?a=1&pageIndex="
		// with "v?" gives "v?a=1&pageIndex=". With no "?", indexOf returns -1 and the whole URL is
		// kept.
		this.baseUrl =addParams+this.baseUrl.substring(this.baseUrl.indexOf("?")+1);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.selectButton:
			showLogoutConfirmDialog(this);
			break;
		case R.id.prevButton:
			// Page 1 is the first page, so going back from it only shows a toast and loads
			// nothing.
			if (pageIndex < 2) {
				Toast.makeText(this, getString(R.string.first_page),
						Toast.LENGTH_SHORT).show();
				return;
			}

			pageIndex--;
			loadPage((baseUrl + pageIndex));
			break;
		case R.id.nextButton:

			// Example: with pageCount 3, pageIndex 3 passes this test and shows the last-page
			// toast, while pageIndex 2 moves on to page 3.
			if (pageIndex > pageCount - 1) {
				Toast.makeText(this, getString(R.string.last_page),
						Toast.LENGTH_SHORT).show();
				return;
			}

			pageIndex++;
			loadPage((baseUrl + pageIndex));
			break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleResource(R.string.heading_query);
		ImageButton btn_pre_page = (ImageButton) this
				.findViewById(R.id.prevButton);// 上一页
		btn_pre_page.setOnClickListener(this);

		ImageButton btn_next_page = (ImageButton) this
				.findViewById(R.id.nextButton);// 下一页
		btn_next_page.setOnClickListener(this);

		pageIndexView = (TextView) findViewById(R.id.pageIndex);
		pageCountView = (TextView) findViewById(R.id.pageCount);

		listView = (ListView) this.findViewById(R.id.pendingList);

		// The first page is requested as soon as the views have been found.
		loadPage((baseUrl + pageIndex));

	
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long l) {

		try {
			Adapter adapter = adapterView.getAdapter();
			@SuppressWarnings("unchecked")
			HashMap<String, Object> data = (HashMap<String, Object>) adapter
					.getItem(index);
			
			String json = JsonUtil.mapToJsonString(data);
			// 进入信用卡还款详情界面
			openWebPageWithText(getString(R.string.creditCardRepayment_title), json,
					"file:///android_asset/fundTransacions/html/fundQuery/credit_card_details.html",
					"信用卡还款");

		} catch (Exception e) {
			JsonUtils.logException(e);
		}

	}
}
