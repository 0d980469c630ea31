/*
 * Lists the funds held through one payment channel. The channel data arrives as a JSON string in
 * the "json" extra, and the channel's index in its infarr list arrives in the "position" extra.
 * initViews parses it, shows the channel name and total value, and binds the channel's funds to
 * the list through FundListAdapter. Tapping a fund opens the fund details page with that row's
 * data plus payChannelId.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.FundTransactions.FundTradingBaseActivity;
import com.renvinix.R;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.TextFormatter;
import com.renvinix.domain.FundShareQueryChannel;
import com.renvinix.myView.adapter.FundListAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFundListActivity extends FundTradingBaseActivity implements AdapterView.OnItemClickListener{
    private void initViews(){
		setLeftButtonTextRes(R.string.return_fund_index);
		setTitleRes(R.string.amcFundShare_btn_shareOfAmc);

		TextView payAccountText = (TextView) findViewById(R.id.item3);
		ListView listView = (ListView) findViewById(R.id.fundListview);
		// A 320-wide display gets 20 raw pixels of right padding on item3; every other width gets
		// 30.
		if(320 == displayWidth){
			payAccountText.setPadding(0, 0, 20, 0);
		}else{
			payAccountText.setPadding(0, 0, 30, 0);
		}
		// 列表的行布局
		int itemResource = R.layout.activity_fund_channel_fund_item;
		
		String jsonStr =getIntent().getStringExtra("json");
		// Without a position extra, the channel at index 0 is shown.
		int position =getIntent().getIntExtra("position", 0);
		
		
		
		// Any exception from parsing or lookup, such as a position past the end of infarr, is
		// swallowed. The screen then keeps whatever was set before the failing step and has no
		// list adapter.
		try {
			FundShareQueryChannel amcFundBean = JsonUtils.fromJson(jsonStr, FundShareQueryChannel.class);	
			FundShareQueryChannel payAccountBean=(FundShareQueryChannel) amcFundBean.getInfarr().get(position);
			((TextView)findViewById(R.id.channelName)).setText(TextFormatter.wrapAt(payAccountBean.getTrustChannelName(),6));
			((TextView)findViewById(R.id.channelFundAll)).setText(payAccountBean.getCurrentValueAll());
			// Each fund becomes one map row, and the from keys and to view ids below pair up by
			// index; for example, currentValue fills fundMoneyAmount.
			List<HashMap<String, Object>> sourceList = JsonUtils.convertList(payAccountBean.getFund(), FundShareQueryChannel.class);
			
			// 列表行中的属性字段
			String[] from = { "fundName","fundCode", "currentValue","currentVolume"};

			// 列表中的属性字段的值所显示在并上面的位置 布局对应组件
			int[] to = {
					R.id.channelFundName,
					R.id.fundCode,
					R.id.fundMoneyAmount,
					R.id.fundEquity };

			// 绑定数据到其 适配器
			FundListAdapter fundListAdapter = new FundListAdapter(
					this, sourceList, itemResource, from, to,"channelFundList");
			listView.setAdapter(fundListAdapter);
		
			listView.setOnItemClickListener(this);
		} catch (Exception e) {
		}
		

    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  	  super.onCreate(savedInstanceState);
	  	  initViews();
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long l) {
		
		Adapter adapter = adapterView.getAdapter();
		@SuppressWarnings("unchecked")
		HashMap<String, Object> data = (HashMap<String, Object>)adapter.getItem(index);
		
		
		JSONObject jsonObj = JsonUtil.mapToJson(data);		
		
		try {
			// payChannelId is set to "1" here, replacing any value the row map had under that key.
			jsonObj.put("payChannelId", "1");
		} catch (JSONException e) {
			JsonUtils.logException(e);
		}
		

		openWebPageWithText(getString(R.string.query_fundDetails_title),
				jsonObj.toString(), "file:///android_asset/fundTransacions/html/fundQuery/fund_details.html",
				getString(R.string.query_fundDetails_key_title));
		
	}
}
