/*
 * Lists the funds of one fund type, chosen from a horizontal tab strip, and lets the user open a
 * fund's details or mark funds while a filter panel is open. onTypeSelected turns a tab index into
 * a fundType code and a title, clears the list and calls onFailure, which requests that type's
 * list through ProductCenterLoadTask. fillFundList binds the returned funds. The right button
 * toggles filterPanel, and that panel's visibility decides what onItemClick does and how
 * onItemLongClick draws each row's selector box. fundType is shared state read by the load URL,
 * the column headers, the row drawing and the details intent.
 */
package com.renvinix.MainActivityAMC.ProductCenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.ActionCallback;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.R;
import com.renvinix.ServerUrls;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.domain.ProductCenterFund;
import com.renvinix.domain.ProductCenterTitle;
import com.renvinix.listener.ItemLongClickListener;
import com.renvinix.myView.FundListHorizontalScrollView;
import com.renvinix.myView.FundViewBinder;
import com.renvinix.myView.adapter.StripedSimpleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ProductCenterActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		ActionCallback, ItemLongClickListener, FundViewBinder {

	/**
	 * Row-map key that holds "true" for funds marked in filter mode; any other value draws the box
	 * unchecked.
	 */
	private static final String SELECTOR_KEY = "selector";
	private ListView fundListView = null;
	private StripedSimpleAdapter fundAdapter = null;
	private View filterPanel = null;
	/**
	 * Empty until onTypeSelected runs. "7" is the currency fund type from tab 6.
	 */
	private String fundType = "";

	/**
	 * Called from onCreate before fundListView is looked up. So the onTypeSelected(0) call here skips
	 * clearing the list and only starts loading type "4".
	 */
	@Override
	public void onSuccess() {
		setRightButtonText(getString(R.string.bttn_fund_filter));
		setRightButtonBackground(R.drawable.btn_history_bg);
		hideRightButton();
		super.showLoading();
		setLeftButtonBackground(R.drawable.btn_history_bg);
		setLeftButtonText(getString(R.string.fund_historical_query));
		onTypeSelected(0, "");

	}

	/**
	 * 填充基金列表
	 * @param productCenterFunds
	 * @param productCenterTitle
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	void fillFundList(List<ProductCenterFund> productCenterFunds,
			ProductCenterTitle productCenterTitle) {
		final TextView name = (TextView) findViewById(R.id.fundtitletext);
		name.setText(productCenterTitle.getT_name());
		final TextView value = (TextView) findViewById(R.id.fundtitlevalue);
		final TextView yield = (TextView) findViewById(R.id.fundyield);

		// For type "7" the value header is hidden and the title's value text goes into the yield
		// header instead. Other types show value and yield as given.
		if ("7".equals(fundType)) {
			/* 货币基金隐藏该列 */
			value.setVisibility(View.INVISIBLE);
			yield.setText(productCenterTitle.getT_value());
		} else {
			value.setText(productCenterTitle.getT_value());
			value.setVisibility(View.VISIBLE);
			yield.setText(productCenterTitle.getT_yield());
		}

		// The seven keys pair with the seven view ids by position. The empty last key goes to the
		// selector, whose look is set in onItemLongClick.
		final String[] keyArr = { "fundname1", "fundcode1", "fundvalue", "publishdate1",
				"risefallvalue", "risefallyield", "" };
		final List list = (List) JsonUtils.convertList(productCenterFunds, ProductCenterFund.class);
		fundAdapter = new StripedSimpleAdapter(this, list, R.layout.fund_info_list_item, keyArr,
				new int[] { R.id.iteminnerlinearlayout, R.id.fundcode, R.id.fundvalue,
						R.id.fundvaluetime, R.id.yieldvalue, R.id.yieldvaluetip, R.id.selector });
		// The four ids given here are the same ones onItemLongClick handles, with this activity
		// passed as the binder.
		fundAdapter.setViewBinder(this, R.id.yieldvaluetip, R.id.yieldvalue, R.id.fundvaluetime,
				R.id.selector);
		fundListView.setAdapter(fundAdapter);
	}

	/**
	 * Reloads the list for the current fundType. onTypeSelected depends on this after every tab change.
	 */
	@Override
	public void onFailure() {
		// load fund list
		String url = ServerUrls.plainApiBaseUrl+"getFundByType_new.hx?fundType=" + fundType;
		// Example: after tab 2 the URL ends in "getFundByType_new.hx?fundType=3".
		new ProductCenterLoadTask(this, this, "POST", url);
	}

	
	/**
	 * Tab indexes 0 to 6 map to type codes "4", "29", "3", "1", "8", "2" and "7". Any other index
	 * keeps the previous fundType and title but still clears and reloads the list.
	 */
	@Override
	public void onTypeSelected(int index, String tag) {
		// set fund type
		switch (index) {
		case 0:
			fundType = "4";
			this.setTitleText(getString(R.string.fund_center_main_force));
			break;

		case 1:
			fundType = "29";
			this.setTitleText(getString(R.string.product_center_other_fund));
			break;

		case 2:
			fundType = "3";
			this.setTitleText(getString(R.string.fund_center_gsilient_fund));
			break;

		case 3:
			fundType = "1";
			this.setTitleText(getString(R.string.fund_center_mixture_fund));
			break;

		case 4:
			fundType = "8";
			this.setTitleText(getString(R.string.fund_center));
			break;

		case 5:
			fundType = "2";
			this.setTitleText(getString(R.string.bond_type_funds));
			break;

		case 6:
			fundType = "7";
			this.setTitleText(getString(R.string.fund_center_currency));
			break;
		}
		// clean fund list
		if (fundListView != null) {
			// Removing the adapter first keeps the previous type's rows off screen while the new
			// load runs.
			fundListView.setAdapter(null);
		}

		// refresh fund list
		this.onFailure();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.btn_right:
			// Opening the panel reserves 40dp below the list and relabels the button; closing it
			// restores both.
			if (filterPanel.getVisibility() == View.GONE) {
				filterPanel.setVisibility(View.VISIBLE);
				setRightButtonText(getString(R.string.done));
				/* add padding */
				fundListView.setPadding(0, 0, 0, JsonUtils.dipToPx(40.0F));
			} else {
				setRightButtonText(getString(R.string.bttn_fund_filter));
				filterPanel.setVisibility(View.GONE);
				/* remove padding */
				fundListView.setPadding(0, 0, 0, 0);
			}
			// Refreshes the rows, because how onItemLongClick draws the selector depends on the
			// panel visibility just changed.
			fundAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public boolean onItemLongClick(View v, Object data, View view,
			Map<String, ?> map, int position) {
		try {
			switch (v.getId()) {
			case R.id.selector:
				if (filterPanel.getVisibility() == View.GONE) {
					/* hide selector */
					v.setVisibility(View.GONE);
				} else {
					/* show selector */
					v.setVisibility(View.VISIBLE);
					// Only a stored "true" draws the checked box. Any other value is cleared to
					// null, so the row shows unselected.
					if (!"true".equals(JsonUtils.asString(map.get(SELECTOR_KEY)))) {
						/* Unselected */
						v.setBackgroundResource(R.drawable.nullxuanzhongkuang);
						/* clear selector */
						map.put(SELECTOR_KEY, null);
					} else {
						/* Selected */
						v.setBackgroundResource(R.drawable.gouxuanzhong);
					}
				}
				break;
			case R.id.fundvaluetime:
				// For currency type "7" the date's parent layout is made INVISIBLE, which keeps
				// its space in the row.
				if ("7".equals(fundType)) {
					((LinearLayout) v.getParent()).setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.yieldvalue:
				String yieldvalueText = JsonUtils.asString(map.get("risefallyield"));
				String risefallvalueText = JsonUtils.asString(map.get("risefallvalue"));
				// The yield view is hidden when both change fields are empty, and always for types
				// "4" and "29". This branch never makes it visible again.
				if (TextUtils.isEmpty(yieldvalueText) && TextUtils.isEmpty(risefallvalueText)) {
					v.setVisibility(View.GONE);
				}
				if (fundType.equals("4") || fundType.equals("29")) {
					v.setVisibility(View.GONE);
				}
				break;
			case R.id.yieldvaluetip:
				String backgroundColor = JsonUtils.asString(map.get("riseorfall"));
				View layout = (View) v.getParent();
				// Only "green" gets the other background. "red" and any other text both get
				// s_zhengliu_bg.
				if (backgroundColor.equals("red")) {
					layout.setBackgroundResource(R.drawable.s_zhengliu_bg);
				} else if (backgroundColor.equals("green")) {
					layout.setBackgroundResource(R.drawable.s_xialiu_bg);
				} else {
					layout.setBackgroundResource(R.drawable.s_zhengliu_bg);
				}
				break;
			}
		} catch (Exception e) {
			// Any exception while adjusting a row view is logged, and the method still returns
			// false.
			JsonUtils.logException(e);
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView-dependent lookups below only if the base class sets the
		// layout. Here it leaves fundListView null during the first onTypeSelected.
		onSuccess();

		// These are looked up only after onSuccess has already run.
		fundListView = (ListView) findViewById(R.id.fundlist);
		filterPanel = findViewById(R.id.filterpanel);

		final FundListHorizontalScrollView horizontalScrollView = (FundListHorizontalScrollView) findViewById(R.id.fund_scrollview);
		// Tab labels come from the funds array, so their order must match the index cases in
		// onTypeSelected.
		horizontalScrollView.setItems(getResources().getStringArray(R.array.funds));

		/* listen on item click */
		fundListView.setOnItemClickListener(this);
		/* listen on tab change */
		horizontalScrollView.setListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Map<String, String> item = (HashMap<String, String>) parent
					.getAdapter().getItem(position);

			// With the panel closed a tap opens details. With it open the tap only marks the row,
			// and a second tap leaves it marked.
			if (filterPanel.getVisibility() == View.GONE) {
				/* filter status closed */

				/* show details screen */
				Intent intent = new Intent(this,
						ProductCenterDetailsActivity.class);
				// leftText carries this screen's current title. fundcode and monetaryFund come
				// from the tapped row's map.
				intent.putExtra("fundType", fundType);
				intent.putExtra("fundcode",
						JsonUtils.asString(item.get("fundcode")));
				intent.putExtra("leftText", getTitleText());
				intent.putExtra("monetaryFund",
						JsonUtils.asString(item.get("monetaryFund")));
				startActivity(intent);
				overridePendingTransition(R.anim.zoom_enter,
						R.anim.push_left_out);
			} else {
				/* filter status open */

				/* select fund */
				item.put(SELECTOR_KEY, "true");
				/* update screen */
				fundAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}

	}
}
