/*
 * Shows funds open for subscription or purchase, grouped by a type picked in a horizontal scroll
 * view. onCreate finds scrollView, runs the initViews hook and calls loadFundList. requestFundList
 * registers this class as the scroll view's listener and posts RecognizePurchaseLoadTask. onResume
 * calls returnToMainActivity, which requests the header hint. onTypeSelected binds the selected
 * group from fundsJson to the list. Binder callbacks style the date cell and wire each purchase
 * button to open the fund's detail, while a row tap opens an HTML details page.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundTrading;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.DetailPageUrls;
import com.renvinix.FundTradeUrls;
import com.renvinix.R;
import com.renvinix.UserSession;
import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundTransactionActions;
import com.renvinix.bean.ReInfo;
import com.renvinix.dialog.DialogUtil;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.RecognizePurchaseList;
import com.renvinix.listener.ItemLongClickListener;
import com.renvinix.myView.FundListHorizontalScrollView;
import com.renvinix.myView.FundViewBinder;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecognizePurchaseActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener,
		ItemLongClickListener, FundViewBinder {

	/**
	 * Public, static and not final, so any code can reassign it.
	 */
	public static String LOG_TAG="RecognizePurchaseActivity";
	
	/**
	 * Maps each type key to a JSON array of funds. While it is null, showFundList throws, and the
	 * exception is caught and logged.
	 */
	protected JSONObject fundsJson = null;

	protected FundListHorizontalScrollView scrollView = null;
	
	/**
	 * 显示基金列表
	 * @param funcode
	 * */
	void showFundList(String funcode){
		// Wraps the type's array as {"funds": [...]} so it can be parsed into ReInfo. Under
		// org.json, a missing key gives a null array, and putting null removes the key, leaving
		// "{}".
		try {
			JSONArray arrs = fundsJson.optJSONArray(funcode);
			JSONObject json = new JSONObject();
			json.put("funds", arrs);
			
			ReInfo info = JsonUtils.fromJson(json.toString(), ReInfo.class);
			ArrayList<?> funds = info.getFunds();
			
			ListView listView = (ListView) findViewById(R.id.fundList);
			if(funds!=null){
				List<Map<String, Object>> convertList = JsonUtils.convertList(funds, RecognizePurchaseList.class);
				// Keys match view ids by position, so "currentNav" fills dqjz and "btnName" fills
				// purchaseBtn.
				String[] text = new String[] { "fundName1", "fundCode1", "currentNav", "currentNavDate", "btnName" };
				StripedSimpleAdapter adapter = new StripedSimpleAdapter(
						this, convertList, R.layout.recpurchase_fund_listitem, text,
						new int[] { R.id.fundName, R.id.fundCode, R.id.dqjz, R.id.fpr,
								R.id.purchaseBtn });
				// These two ids are the ones handled in onItemLongClick.
				adapter.setViewBinder(this, Integer.valueOf(R.id.purchaseBtn),
						Integer.valueOf(R.id.fpr));
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(this);
			}else{
				DialogUtil.showMessageDialog(this, "暂无信息。");
				// Clearing the adapter hides the rows of an earlier type.
				listView.setAdapter(null);
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

	protected void returnToMainActivity() {
		requestHeaderHint(DetailPageUrls.rgsgDetailPage);
	}

	/**
	 * The listener is set before the load so that type selections reach onTypeSelected.
	 */
	protected void requestFundList(String url) {
		if (scrollView != null) {
			scrollView.setListener(this);
		}
		new RecognizePurchaseLoadTask(this, this, "POST", url);
	}

	protected void openFundDetail(View view) {
		// The tag is the row map that onItemLongClick stored on the purchase button.
		HashMap<String, String> jsonData = (HashMap<String, String> ) view.getTag();
		if(jsonData!=null){
			FundTransactionActions.queryFundDetail(this, formatValue(jsonData.get("fundCode")),formatValue(jsonData.get("status")),
					getString(R.string.recognize_fund_title));
		}
	}

	@Override
	public boolean onItemLongClick(View v, Object data, View templateView,
			Map<String, ?> statusDataMap, int textViewResourceId) {
		switch (v.getId()) {
		// Only cells with id fpr or purchaseBtn are changed. A purchase button gets this class as
		// its click listener and its row map as its tag.
		case R.id.fpr:
			TextView fpr = (TextView) v;
			fpr.setTextSize(12);
			fpr.setTextColor(getResources().getColor(R.color.darkRed));
			break;
		case R.id.purchaseBtn:
			v.setOnClickListener(this);
			v.setTag(statusDataMap);
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * An overridable hook that loads from getFundsUrl here.
	 */
	protected void loadFundList(){
		requestFundList(FundTradeUrls.getFundsUrl);
	}
	
	/**
	 * An empty hook that runs before loadFundList in onCreate.
	 */
	protected void initViews(){
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.purchaseBtn:
			openFundDetail(v);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		scrollView = (FundListHorizontalScrollView) findViewById(R.id.scrollView);
		initViews();
		loadFundList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//获取list item的数据，并转成json
		@SuppressWarnings("unchecked")
		HashMap<String, String> jsonData = (HashMap<String, String> ) parent.getAdapter().getItem(position);
		JSONObject o = JsonUtil.mapToJson(jsonData);

		// status must be present, or equals throws. "0" titles the page 基金申购, and any other value
		// titles it 基金认购. The value is stored in UserSession before the page opens.
		String status = jsonData.get("status");
		
		//状态为0时为基金申购，否则为基金认购
		boolean isZero = status.equals("0");		
		UserSession.purchaseStatus=status;  //设置认申购状态
		
		openWebPageWithText(isZero?"基金申购":"基金认购", o.toString(),
				"file:///android_asset/fundTransacions/html/transations/recognize_purchase_details.html",
				getString(R.string.recognize_fund_title));

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The header hint is requested each time the screen resumes, including on first start.
		returnToMainActivity();
	}

	@Override
	public void onTypeSelected(int URL, String result) {
		showFundList(result);
	}
}
