/*
 * Binds each map in a list to a row layout, then reshapes the row for the screen it appears on.
 * The constructor used decides the mode: the one taking a ResultCallback stores it, and the
 * non-null test in getView then sends rows through the pageType rules, which also shorten and
 * bracket fund names and codes and wire buttons. The one taking a listType leaves the callback
 * null, so rows go through the listType rules and the shared "pay" rule instead. setPageType can
 * be called at any time and takes effect on the next bind. Many sizes are picked by matching
 * activity.displayWidth or displayHeight against exact values.
 */
package com.renvinix.myView.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.MainActivityAMC.BaseActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FixedLimit.ManagerFixedLimitActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.PastDetailQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.FundQuery.TransferFundQueryActivity;
import com.renvinix.MainActivityAMC.FundTransactions.ResultCallback;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.TextFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundListAdapter extends SimpleAdapter {

	/**
	 * Used only when getView receives no recycled row.
	 */
	LayoutInflater inflater;
	/**
	 * Supplies displayWidth and displayHeight, which select the fixed sizes applied in the
	 * listType branches.
	 */
	BaseActivity activity;
	int itemLayoutResId;
	/**
	 * Row maps, read by position; its size also identifies the last row for backgrounds.
	 */
	List<? extends Map<String, ?>> dataList;
	/**
	 * Paired with viewIds by index: the value under fieldKeys[i] fills the view whose id is
	 * viewIds[i].
	 */
	String[] fieldKeys;
	int[] viewIds;
	/**
	 * Null until setPageType is called; null matches none of the pageType branches, so such rows
	 * get no layout changes there.
	 */
	private String pageType;
	/**
	 * Only ever tested for null: non-null routes binding through the pageType branch, null through
	 * the listType branch.
	 */
	ResultCallback transactionInfo = null;
	/**
	 * Empty unless the second constructor sets it; an empty value matches no listType branch,
	 * leaving only the pay rule.
	 */
	String listType = "";
	
	/**
	 * Callback mode: a non-null callback sends every row through the pageType rules, and listType
	 * stays empty.
	 */
	public FundListAdapter(BaseActivity activity, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to,ResultCallback transactionInfo) {
		super(activity, data, resource, from, to);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.itemLayoutResId = resource;
		this.dataList = data;
		this.fieldKeys = from;
		this.viewIds = to;
		this.transactionInfo = transactionInfo;
	}
	
	/**
	 * List mode: the callback field keeps its null default, so rows take the listType rules;
	 * listType must not be null, since getView calls listType.equals on it.
	 */
	public FundListAdapter(BaseActivity activity, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, String listType) {
		super(activity, data, resource, from, to);
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.itemLayoutResId = resource;
		this.dataList = data;
		this.fieldKeys = from;
		this.viewIds = to;
		this.listType = listType;
	}
	
	/**
	 * Takes effect on the next getView; rows already on screen keep their layout until they are
	 * rebound.
	 */
	public void setPageType(String pageType) {
		this.pageType = pageType;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating without a parent means the row carries no list layout params from XML; the
		// myAccoutHome and accountQuery branches set AbsListView.LayoutParams on it directly.
		if (convertView == null) {
			convertView = this.inflater.inflate(this.itemLayoutResId, null);
		}
		// With an empty list the row is returned unbound.
		if (dataList.size() > 0) {
			@SuppressWarnings("unchecked")
			Map<String, Object> dataSet = (Map<String, Object>) this.dataList.get(position);

			// Views are looked up again on every bind; no holder is kept on the row.
			final int count = this.viewIds.length;
			final View[] dataView = new View[count];
			for (int i = 0; i < count; i++)
				dataView[i] = convertView.findViewById(this.viewIds[i]);
			// The loop runs over the keys while indexing dataView, so fieldKeys must not be longer
			// than viewIds.
			final int fieldCount = this.fieldKeys.length;
			for (int i = 0; i < fieldCount; i++) {
				final View v = dataView[i];
				final Object data = dataSet.get(this.fieldKeys[i]);
				// A missing value shows as an empty string, so the length checks below see 0.
				String text = (data == null) ? "" : data.toString();
				
				// The fixed-limit transform page shows names and codes as stored; every other
				// pageType, including null, gets the reformatting below.
				if(!"ManagementFixedLimitTransform".equals(pageType)){
					// Names longer than 6 characters go through TextFormatter.wrapAt and have
					// ASCII brackets swapped for full-width ones. Names longer than 12 are also
					// cut to the first 12 characters of that wrapped string, plus "...".
					if(fieldKeys[i].equals("fundName")){
						if(text.length() > 6){
							String wrapped = TextFormatter.wrapAt(text,6).replace("(", "（").replace(")", "）");
							// the cut depends on the length of the original name
							if(text.length() > 12){
								text = wrapped.substring(0, 12) + "...";
							}else{
								text = wrapped;
							}
						}
					}else if(fieldKeys[i].equals("fundName2")){
						// Uses a threshold of 5 and is never cut, however long the name.
						if(text.length() > 5){
							text = TextFormatter.wrapAt(text,5).replace("(", "（").replace(")", "）");
						}
						if(text.contains("25环境")){
							text = "25环境测试";
						}
					}else if(fieldKeys[i].equals("fundCode") || fieldKeys[i].equals("targetFundCode")){
						// Codes are framed in 【】, so a code of 000001 shows as 【000001】.
						text = "【" + text + "】";
					}else if(fieldKeys[i].equals("targetFundName")){
						// Same handling as fundName, but wrapping begins above 5 characters; the
						// 12-character cut still applies.
						if(text.length() > 5){
							String wrapped = TextFormatter.wrapAt(text,5).replace("(", "（").replace(")", "）");
							if(text.length() > 12){
								text = wrapped.substring(0, 12) + "...";
							}else{
								text = wrapped;
							}
						}
					}
				}

				if(transactionInfo != null){
					// Button is a TextView, so a button bound to a key gets the text here and then
					// the listener and enable state below.
					if (v instanceof TextView) {
						((TextView) v).setText(text);
					}
					if(v instanceof Button){
						// A new listener is attached on every bind, carrying this row's map and
						// position. It comes first, as attaching it makes the button clickable.
						v.setOnClickListener(new FundQueryState(this, dataSet, position));
						// The balance is compared as the exact string "0.00". A missing balance
						// leaves the button as it was, and any other value, including a number
						// object, enables it.
						if(dataSet.get("balance") != null){
							if("0.00".equals(dataSet.get("balance"))){
								disableView(v);
							}else{
								enableView(v);
							}
						}
						// canModify and canStop act on the row's tv_modify and tv_stop views, not
						// on v, and are reapplied once for each Button among the bound views. "0"
						// disables the view; any other non-null value enables it.
						if(dataSet.get("canModify") != null){
							View view = convertView.findViewById(R.id.tv_modify);
							if("0".equals(dataSet.get("canModify"))){
								disableView(view);
							}else{
								enableView(view);
							}
						}
						if(dataSet.get("canStop") != null){
							View view = convertView.findViewById(R.id.tv_stop);
							if("0".equals(dataSet.get("canStop"))){
								disableView(view);
							}else{
								enableView(view);
							}
						}
					}
					// These pageType layout changes sit inside the field loop, so they run once
					// per bound field; each one sets fixed values, so repeats give the same
					// result. Because rows are recycled, a view hidden here stays hidden when the
					// row is reused.
					if("removeSingle".equals(pageType)){
						LinearLayout balanceLayout = (LinearLayout) convertView.findViewById(R.id.ll_balance);
						balanceLayout.setVisibility(View.GONE);
					}else if("trans".equals(pageType)){
						View modify = convertView.findViewById(R.id.tv_trans);
						modify.setVisibility(View.GONE);
					}else if("refund".equals(pageType)){
						// Refund rows drop balance, operations and amount, and show tv_lid on one
						// line at a fixed width of dipToPx(100).
						View tvBalance = convertView.findViewById(R.id.ll_balance);
						tvBalance.setVisibility(View.GONE);
						convertView.findViewById(R.id.ll_operation).setVisibility(View.GONE);
						TextView tvTanweiSW = (TextView) convertView.findViewById(R.id.tv_lid);
						tvTanweiSW.setSingleLine();
						tvTanweiSW.setLayoutParams(new LinearLayout.LayoutParams(JsonUtils.dipToPx(100),LinearLayout.LayoutParams.WRAP_CONTENT));
						tvTanweiSW.setVisibility(View.VISIBLE);
						TextView stop = (TextView) convertView.findViewById(R.id.tv_amount);
						stop.setVisibility(View.GONE);
						TextView riqi = (TextView) convertView.findViewById(R.id.tv_date);
						riqi.setTextColor(Color.BLACK);
					}else if("modifi".equals(pageType)){
						convertView.findViewById(R.id.ll_operation).setVisibility(View.GONE);
						convertView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
					}else if(ManagerFixedLimitActivity.TAG.equals(pageType)){
						convertView.findViewById(R.id.ll_balance).setVisibility(View.GONE);
						convertView.findViewById(R.id.tv_modify).setVisibility(View.VISIBLE);
						TextView amountView = (TextView) convertView.findViewById(R.id.tv_amount);
						amountView.setPadding(0, 0, 1, 0);
					}else if("ManagementFixedLimitTransform".equals(pageType)){
						LinearLayout tradeDateLayout = (LinearLayout) convertView.findViewById(R.id.ll_trade_date);
						tradeDateLayout.setLayoutParams(new LinearLayout.LayoutParams(JsonUtils.dipToPx(112),LinearLayout.LayoutParams.WRAP_CONTENT));
						convertView.findViewById(R.id.tv_modify).setVisibility(View.VISIBLE);
						TextView amountView = (TextView) convertView.findViewById(R.id.tv_amount);
						amountView.setPadding(0, 0, 1, 0);
						convertView.findViewById(R.id.tv_date).setVisibility(View.GONE);
						convertView.findViewById(R.id.ll_balance).setVisibility(View.GONE);
					}else if(PastDetailQueryActivity.TAG.equals(pageType)){
						convertView.findViewById(R.id.detail_price).setVisibility(View.GONE);
					}else if("redemptionTransform".equals(pageType)){
						convertView.findViewById(R.id.ll_balance).setVisibility(View.GONE);
						TextView tvBalance = 		(TextView) convertView.findViewById(R.id.tv_amount);
						tvBalance.setVisibility(View.GONE);
						((TextView)convertView.findViewById(R.id.tv_lid_name)).setVisibility(View.VISIBLE);
						((TextView)convertView.findViewById(R.id.tv_lid)).setVisibility(View.VISIBLE);
					}else if(TransferFundQueryActivity.TAG.equals(pageType)){
						convertView.findViewById(R.id.tv_modify).setVisibility(View.VISIBLE);
						convertView.findViewById(R.id.ll_balance).setVisibility(View.GONE);
						convertView.findViewById(R.id.ll_operation).setVisibility(View.GONE);
						TextView fundName = (TextView) convertView.findViewById(R.id.tv_lid);
						fundName.setVisibility(View.VISIBLE);
						fundName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						fundName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
						// TextView.length() reads the text tv_lid holds at this moment, which may
						// come from an earlier field in this pass or from a previous row. Above 10
						// characters the view is forced onto one line ending in an ellipsis,
						// replacing the marquee set just before.
						if(fundName.length() > 10){
							fundName.setSingleLine();
							fundName.setEllipsize(TextUtils.TruncateAt.END);
						}
						convertView.findViewById(R.id.tv_amount).setVisibility(View.GONE);
						TextView zero = (TextView) convertView.findViewById(R.id.tv_date);
						zero.setTextColor(Color.BLACK);
						View line = convertView.findViewById(R.id.iv_line);
						line.setBackgroundResource(R.drawable.fgx4);
					} 
				}else{
					// Without a callback, ImageViews are also bound: an Integer value becomes
					// their background resource, and other value types leave them untouched.
					if (v instanceof TextView) {
						((TextView) v).setText(text);
					}else if(v instanceof ImageView && data instanceof Integer){
						((ImageView) v).setBackgroundResource((Integer) data);
					}
					// Rows are skinned by position: first header_bg, last list_bg3, others
					// yinyin_middle. A one-row list gets header_bg, because position 0 is tested
					// first.
					if(listType.equals("list")){
						if(position==0){
							convertView.setBackgroundResource(R.drawable.header_bg);
						}else if(position==dataList.size()-1){
							convertView.setBackgroundResource(R.drawable.list_bg3);
						}else{
							convertView.setBackgroundResource(R.drawable.yinyin_middle);
						}
					}else if(listType.equals("myAccoutHome")){
						// displayHeight 480 gives 22 dp rows, 800 gives 25 dp, and any other value
						// gives 33 dp.
						if(480 == activity.displayHeight ){
							convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, JsonUtils.dipToPx(22)));
						}else if(800 == activity.displayHeight){
							convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, JsonUtils.dipToPx(25)));
						}else{
							convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, JsonUtils.dipToPx(33)));
						}
						// The last row takes the bottom variant of its stripe; for three rows,
						// positions 0, 1 and 2 get stripe_opaque, yinyin and stripe_bottom.
						if(position==dataList.size()-1){
							convertView.setBackgroundResource((position%2 == 0 ) ? R.drawable.stripe_bottom : R.drawable.yinyin_bottom);
						}else{
							convertView.setBackgroundResource((position%2 == 0 ) ? R.drawable.stripe_opaque : R.drawable.yinyin);
						}
					}else if("channelQuery".equals(listType)){
						// INVISIBLE keeps ll_date's space in the layout, unlike GONE.
						LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
						dateLayout.setVisibility(View.INVISIBLE);
						LinearLayout fundNameLayout = (LinearLayout) convertView.findViewById(R.id.ll_fund_name);
						fundNameLayout.setPadding(20, 0, 0, 0);
					}else if("fundQuery".equals(listType)){
						LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
						dateLayout.setVisibility(View.VISIBLE);
						TextView date3View = (TextView)convertView.findViewById(R.id.tv_date3);
						// These widths are passed straight to LayoutParams, so they are pixels:
						// 120 at width 480, 80 at 320, 200 otherwise, applied to both tv_date1 and
						// tv_date3.
						if(activity.displayWidth == 480){
							TextView date1View = (TextView) convertView.findViewById(R.id.tv_date1);
							date1View.setLayoutParams(new LinearLayout.LayoutParams(120,LayoutParams.WRAP_CONTENT));
							date3View.setLayoutParams(new LinearLayout.LayoutParams(120,LayoutParams.WRAP_CONTENT));
						}else if(activity.displayWidth == 320){
							TextView date1View = (TextView) convertView.findViewById(R.id.tv_date1);
							date1View.setLayoutParams(new LinearLayout.LayoutParams(80,LayoutParams.WRAP_CONTENT));
							date3View.setLayoutParams(new LinearLayout.LayoutParams(80,LayoutParams.WRAP_CONTENT));
						}else{
							TextView date1View = (TextView) convertView.findViewById(R.id.tv_date1);
							date1View.setLayoutParams(new LinearLayout.LayoutParams(200,LayoutParams.WRAP_CONTENT));
							date3View.setLayoutParams(new LinearLayout.LayoutParams(200,LayoutParams.WRAP_CONTENT));
						}
						date3View.setVisibility(View.VISIBLE);		
						TextView date4View = (TextView)convertView.findViewById(R.id.tv_date4);
						date4View.setVisibility(View.GONE);
					}else if("channelFundList".equals(listType)){
						// Same widths as fundQuery, except 210 for other screen widths, and
						// tv_fund_name is shown.
						TextView fundNameView = (TextView) convertView.findViewById(R.id.tv_fund_name);
						fundNameView.setVisibility(View.VISIBLE);
						TextView date3View = (TextView)convertView.findViewById(R.id.tv_date3);
						if(activity.displayWidth == 480){
							TextView date1View = (TextView) convertView.findViewById(R.id.tv_date1);
							date1View.setLayoutParams(new LinearLayout.LayoutParams(120,LayoutParams.WRAP_CONTENT));
							date3View.setLayoutParams(new LinearLayout.LayoutParams(120,LayoutParams.WRAP_CONTENT));
						}else if(activity.displayWidth == 320){
							TextView date1View = (TextView) convertView.findViewById(R.id.tv_date1);
							date1View.setLayoutParams(new LinearLayout.LayoutParams(80,LayoutParams.WRAP_CONTENT));
							date3View.setLayoutParams(new LinearLayout.LayoutParams(80,LayoutParams.WRAP_CONTENT));
						}else{
							TextView date1View = (TextView) convertView.findViewById(R.id.tv_date1);
							date1View.setLayoutParams(new LinearLayout.LayoutParams(210,LayoutParams.WRAP_CONTENT));
							date3View.setLayoutParams(new LinearLayout.LayoutParams(210,LayoutParams.WRAP_CONTENT));
						}
						date3View.setVisibility(View.VISIBLE);		
						TextView date4View = (TextView)convertView.findViewById(R.id.tv_date4);	
						date4View.setVisibility(View.GONE);
					}else if("dayTradingQuery".equals(listType)){
						LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
						dateLayout.setVisibility(View.INVISIBLE);
						TextView fundNameView = (TextView) convertView.findViewById(R.id.tv_fund_name);
						fundNameView.setVisibility(View.VISIBLE);
						fundNameView.setTextColor(0xFF4C4C4C);
						((TextView)convertView.findViewById(R.id.tv_fund_code)).setTextColor(0xFFCD0000);
						// tv_date4 gets 140 px at width 480 and 180 px otherwise.
						if(activity.displayWidth ==480){
							TextView date4View = (TextView)convertView.findViewById(R.id.tv_date4);
							date4View.setLayoutParams(new LinearLayout.LayoutParams(140,LayoutParams.WRAP_CONTENT));
						}else{
							TextView date4View = (TextView)convertView.findViewById(R.id.tv_date4);
							date4View.setLayoutParams(new LinearLayout.LayoutParams(180,LayoutParams.WRAP_CONTENT));
						}
						// This padding is added on top of the 180 px width chosen just above for
						// displayWidth 320.
						if(activity.displayWidth ==320){
							TextView date4View = (TextView)convertView.findViewById(R.id.tv_date4);
							date4View.setPadding(20, 0, 0, 0);
						}
					}else if("arhq".equals(listType)){
						TextView fundNameView = (TextView) convertView.findViewById(R.id.tv_fund_name);
						fundNameView.setVisibility(View.VISIBLE);
						// ll_date is 120 px wide at 320 and 177 px at 480. At 720 and any other
						// width it is dipToPx(130), with tv_date1 and tv_date4 given margins of
						// dipToPx(15) or of dipToPx(30) and dipToPx(23); tv_date4 is aligned
						// right.
						if(activity.displayWidth == 320){
							LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
							dateLayout.setLayoutParams(new LinearLayout.LayoutParams(120,LayoutParams.WRAP_CONTENT));
						}else if(activity.displayWidth ==480){
							LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
							dateLayout.setLayoutParams(new LinearLayout.LayoutParams(177,LayoutParams.WRAP_CONTENT));
						}else if(activity.displayWidth ==720){
							LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
							dateLayout.setLayoutParams(new LinearLayout.LayoutParams(JsonUtils.dipToPx(130),LayoutParams.WRAP_CONTENT));
							LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
							lp1.leftMargin = JsonUtils.dipToPx(15);
							convertView.findViewById(R.id.tv_date1).setLayoutParams(lp1);
							LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
							lp2.rightMargin = JsonUtils.dipToPx(15);
							lp2.gravity = Gravity.RIGHT;
							convertView.findViewById(R.id.tv_date4).setLayoutParams(lp2);
						}else{
							LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
							dateLayout.setLayoutParams(new LinearLayout.LayoutParams(JsonUtils.dipToPx(130),LayoutParams.WRAP_CONTENT));
							LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
							lp.leftMargin = JsonUtils.dipToPx(30);
							convertView.findViewById(R.id.tv_date1).setLayoutParams(lp);
							LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
							lp2.rightMargin = JsonUtils.dipToPx(23);
							lp2.gravity = Gravity.RIGHT;
							convertView.findViewById(R.id.tv_date4).setLayoutParams(lp2);
						}
					}else if("rfpq".equals(listType)){
						// Dates are removed with GONE and the name block is indented by 50 px.
						TextView fundNameView = (TextView) convertView.findViewById(R.id.tv_fund_name);
						fundNameView.setVisibility(View.VISIBLE);
						LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
						dateLayout.setVisibility(View.GONE);
						LinearLayout fundNameLayout = (LinearLayout) convertView.findViewById(R.id.ll_fund_name);
						fundNameLayout.setPadding(50, 0, 0, 0);
					}else if("fltfh".equals(listType)){
						// ll_date is 100 px at 320, 155 px at 480, and dipToPx(135) otherwise.
						TextView fundCodeView = (TextView) convertView.findViewById(R.id.tv_fund_code);
						fundCodeView.setTextColor(0xFFCD0000);
						LinearLayout dateLayout = (LinearLayout) convertView.findViewById(R.id.ll_date);
						if(activity.displayWidth == 320)
							dateLayout.setLayoutParams(new LinearLayout.LayoutParams(100,LayoutParams.WRAP_CONTENT));
						else if(activity.displayWidth == 480)
							dateLayout.setLayoutParams(new LinearLayout.LayoutParams(155,LayoutParams.WRAP_CONTENT));
						else
							dateLayout.setLayoutParams(new LinearLayout.LayoutParams(JsonUtils.dipToPx(135),LayoutParams.WRAP_CONTENT));
					}else if("fltq".equals(listType)){
						// Swaps tv_date1 for tv_date2 and shows both name views; ll_fund_name is
						// 80, 110 or 150 px wide depending on screen width.
						TextView fundNameView = (TextView) convertView.findViewById(R.id.tv_fund_name);
						fundNameView.setVisibility(View.VISIBLE);
						TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
						nameView.setVisibility(View.VISIBLE);
						TextView date1View = (TextView) convertView.findViewById(R.id.tv_date1);
						date1View.setVisibility(View.GONE);
						TextView date2View = (TextView) convertView.findViewById(R.id.tv_date2);
						date2View.setVisibility(View.VISIBLE);
						if(activity.displayWidth == 320)
							((LinearLayout) convertView.findViewById(R.id.ll_fund_name)).setLayoutParams(new LinearLayout.LayoutParams(80,LayoutParams.WRAP_CONTENT));
						else if(activity.displayWidth == 480)
							((LinearLayout) convertView.findViewById(R.id.ll_fund_name)).setLayoutParams(new LinearLayout.LayoutParams(110,LayoutParams.WRAP_CONTENT));
						else
							((LinearLayout) convertView.findViewById(R.id.ll_fund_name)).setLayoutParams(new LinearLayout.LayoutParams(150,LayoutParams.WRAP_CONTENT));
					}else if("accountQuery".equals(listType)){
						// Even positions get stripe_opaque and odd ones yinyin, and every row is
						// dipToPx(75) tall. At width 720, detail_price and label are placed side
						// by side, with label RIGHT_OF detail_price.
						convertView.setBackgroundResource((position%2 == 0 ) ? R.drawable.stripe_opaque : R.drawable.yinyin);
						convertView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, JsonUtils.dipToPx(75)));
						if(activity.displayWidth == 720){
							TextView tvTotalProfit = (TextView) convertView.findViewById(R.id.detail_price);
							TextView label = (TextView) convertView.findViewById(R.id.label);
							RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(JsonUtils.dipToPx(85),LayoutParams.WRAP_CONTENT);
							rp.addRule(RelativeLayout.CENTER_VERTICAL);
							tvTotalProfit.setGravity(Gravity.CENTER);
							RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(JsonUtils.dipToPx(85),LayoutParams.WRAP_CONTENT);
							rp1.addRule(RelativeLayout.CENTER_VERTICAL);
							rp1.addRule(RelativeLayout.RIGHT_OF, R.id.detail_price);
							label.setGravity(Gravity.CENTER);
							rp1.leftMargin = JsonUtils.dipToPx(5);
							label.setLayoutParams(rp1);
							rp.leftMargin = JsonUtils.dipToPx(105);
							tvTotalProfit.setLayoutParams(rp);
						}
					}
					// Applies only when there is no callback, whatever listType is.
					if ("pay".equals(pageType)) {
						TextView tvDate = (TextView) convertView.findViewById(R.id.tv_state);
						RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(JsonUtils.dipToPx(100),LayoutParams.WRAP_CONTENT);
						// displayWidth 320 and 480 use a 25 dp right margin; other values use 35 dp.
						if(activity.displayWidth == 320 || activity.displayWidth == 480)
							rp.rightMargin = JsonUtils.dipToPx(25);
						else
							rp.rightMargin = JsonUtils.dipToPx(35);
						// tv_state is pinned to the parent's right edge, vertically centred, at
						// dipToPx(100) wide.
						rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						rp.addRule(RelativeLayout.CENTER_VERTICAL);
						tvDate.setLayoutParams(rp);
						tvDate.setGravity(Gravity.RIGHT);
					}
				}
			}
		}
		return convertView;
	}
	/**
	 * Turns off clicking as well as swapping the background, so touches no longer trigger the
	 * click listener set at bind time.
	 */
	private void disableView(View view){
		view.setBackgroundResource(R.drawable.button_disable);
		view.setClickable(false);
	}
	/**
	 * Restores clicking, which matters because a recycled row may still carry a disabled state
	 * from an earlier row.
	 */
	private void enableView(View view){
		view.setBackgroundResource(R.drawable.button_enable);
		view.setClickable(true);
	}
}
