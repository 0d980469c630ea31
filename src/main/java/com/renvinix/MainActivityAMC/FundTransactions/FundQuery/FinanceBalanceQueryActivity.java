/*
 * Reuses the CreditCardQueryActivity screen for balance plans. onCreate points the parent at a
 * different list URL and retitles the screen. returnToMainActivity binds the inherited records
 * list to a striped adapter, and the binding callback restyles two columns. Tapping a row opens a
 * bundled details page with that row's fields as JSON.
 */
package com.renvinix.MainActivityAMC.FundTransactions.FundQuery;

import com.renvinix.QueryApiUrls;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtil;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.HashMap;
import java.util.Map;

public class FinanceBalanceQueryActivity extends CreditCardQueryActivity {

	@Override
	protected void returnToMainActivity() {
		// from and to pair up by index. The two empty keys bind the new-tag and arrow views to no
		// data field, which leaves their look to the view binder.
		String[] from = new String[] { "trustChannelName", "", "debitDate",
				"debitMoney", "" };
		int[] to = new int[] { R.id.left, R.id.new_tag, R.id.middle,
				R.id.rightText, R.id.arrow };
		StripedSimpleAdapter ssa = new StripedSimpleAdapter(this, records,
				R.layout.recordslayout, from, to);
		listView.setAdapter(ssa);
		listView.setOnItemClickListener(FinanceBalanceQueryActivity.this);
		ssa.setViewBinder(this,
				to[4],// arrow
				to[1],// new_tag
				to[3]// rightText
		);
	}

	protected void onCreate(Bundle savedInstanceState) {
		// This is set before super.onCreate, so the new base URL is already in place during
		// whatever setup the parent runs there.
		updateUrlBase(QueryApiUrls.periodicBalancePlanListUrl);
		super.onCreate(savedInstanceState);
		setTitleText("余额理财查询");
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position,
			long id) {

		// Any failure while reading the row or opening the page is only logged, and the tap then
		// does nothing.
		try {
			ListAdapter la = (ListAdapter) adapter.getAdapter();
			@SuppressWarnings("unchecked")
			HashMap<String, String> item = (HashMap<String, String>) la
					.getItem(position);
			openWebPageWithText(this.getString(R.string.query_card_balance),
					JsonUtil.mapToJsonString(item),
					"file:///android_asset/fundTransacions/html/fundQuery/balanceFinancial_details.html",
					"扣款历史");
		} catch (Exception e) {
			JsonUtils.logException(e);
		}

	}

	@Override
	public boolean onItemLongClick(View view, Object data,
			View textView_pageCount_bottom,
			Map<String, ?> map, int columnIndex) {
		// For each bound view, the new tag is hidden and the amount text turns red before the
		// parent's handling runs. The parent's return value is passed straight through.
		switch (view.getId()) {
		case R.id.new_tag:
			view.setVisibility(View.GONE);
			break;
		case R.id.rightText:
			((TextView) view).setTextColor(getResources().getColor(
					R.color.red_rate));
			break;
		}
		return super.onItemLongClick(view, data,
				textView_pageCount_bottom, map, columnIndex);
	}

}
