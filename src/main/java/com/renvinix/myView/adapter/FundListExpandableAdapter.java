/*
 * Shows fund quotes grouped under the keys of the supplied map: a group row shows its key, and a
 * child row shows the fund's name, code, date and net value. When FundListActivity.selectedTab3 is
 * 10, each child row also shows a quotes area with a button. The button reads as added or offers
 * adding, depending on whether QuotesQueryDao already holds the fund code, and
 * AddToSelfSelectListener parses its tag. Group keys are copied once at construction, while
 * children are read from the live map on each call.
 */
package com.renvinix.myView.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.QuotesQuery.FundListActivity;
import com.renvinix.R;
import com.renvinix.db.QuotesQueryDao;
import com.renvinix.domain.QuotesQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FundListExpandableAdapter extends BaseExpandableListAdapter{
	private LayoutInflater inflater;
	private int groupLayoutId;//ListView的每个列表项的资源ID
	int childLayoutId;//ListView的每个列表项的资源ID
	/**
	 * Shared with the caller, not copied; each key in groupKeys must stay mapped to a list.
	 */
	Map<String, List<QuotesQuery>> childrenMap = null;
	FundListActivity activity = null;
	public List<String> groupKeys = null;
	/**
	 * Scratch fields holding the child bound by the latest getChildView call; every call
	 * overwrites them.
	 */
	private String fundId="";
	private String activityTag = "";
	private String fundCode = "";
	private String fundName = "";
	private String tradeDate = "";
	private String netValue = "";
	private String commission = "";
	private String availableValue = "";
	public FundListExpandableAdapter(FundListActivity activity, int groupLayoutId, int childLayoutId, Map<String, List<QuotesQuery>> childrenMap){//初始化类
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.groupLayoutId = groupLayoutId;
		this.childLayoutId = childLayoutId;
		this.childrenMap = childrenMap;
		// Group order is the map's key iteration order at this moment.
		groupKeys = new ArrayList<String>(childrenMap.keySet());
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override//得到子item关联的数据  
	public Object getChild(int groupPosition, int childPosition) {
		return childrenMap.get(groupKeys.get(groupPosition)).get(childPosition);
	}

	@Override//得到子item的ID  
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override//设置子item的显示数据  
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null)v = inflater.inflate(childLayoutId, null);
		fundName = childrenMap.get(groupKeys.get(groupPosition)).get(childPosition).getFnm();//获取获取子Item显示名字文字对应的信息数据
		fundCode = childrenMap.get(groupKeys.get(groupPosition)).get(childPosition).getFcd();//获取子Item显示代码文字对应的信息数据
		tradeDate = childrenMap.get(groupKeys.get(groupPosition)).get(childPosition).getDte();//获取子Item显示日期文字对应的信息数据
		netValue = childrenMap.get(groupKeys.get(groupPosition)).get(childPosition).getVlu();//获取子Item显示基金净值文字对应的信息数据
		fundId = childrenMap.get(groupKeys.get(groupPosition)).get(childPosition).getFid();//获取子Item显示基金id文字对应的信息数据
		commission = childrenMap.get(groupKeys.get(groupPosition)).get(childPosition).getCom();
		availableValue = childrenMap.get(groupKeys.get(groupPosition)).get(childPosition).getAvlu();
		// Converted to text so it can be joined into the button tag.
		activityTag = FundListActivity.selectedType + "";
		
		TextView textViewName = (TextView)v.findViewById(R.id.fund_list_name);//得到显示子Item文字的控件
		TextView textViewCode = (TextView)v.findViewById(R.id.fund_list_code);//得到显示子Item文字的控件
		TextView textViewDate = (TextView)v.findViewById(R.id.fund_list_date);//得到显示子Item文字的控件
		TextView textViewNetValue = (TextView)v.findViewById(R.id.fund_list_net_value);//得到显示子Item文字的控件
		// A new store instance is made for every bound child row.
		QuotesQueryDao selfSelectStore = new QuotesQueryDao(activity);//自选基金数据库
		Button addButton = (Button)v.findViewById(R.id.fund_dddddd_button);
		if(FundListActivity.selectedTab3 == 10){
			View linearLayoutQuotes = v.findViewById(R.id.quotes_layout);
			linearLayoutQuotes.setVisibility(View.VISIBLE);
			// No tag is set on this branch, so a reused view may keep an older tag;
			// AddToSelfSelectListener also checks the button label, so it still reports the fund
			// as already added.
			if(selfSelectStore.exists(fundCode)){
				addButton.setText("已添加");
			}else {
				addButton.setText("加入自选");
				// Eight fields joined by colons, in the order AddToSelfSelectListener passes them
				// to insert; for example, id 12, type 3 and code 000001 start the tag as
				// 12:3:000001:. A null field is written as the text null.
				addButton.setTag(fundId + ":" + activityTag + ":" + fundCode + ":" + fundName + ":" + netValue + ":" + tradeDate + ":" + commission + ":" + availableValue);
			}
			// A new listener is attached on every bind; it keeps this adapter so it can reach the
			// activity and refresh the list after adding.
			addButton.setOnClickListener(new AddToSelfSelectListener(this));
		}else {
			View linearLayoutQuotes = v.findViewById(R.id.quotes_layout);
			linearLayoutQuotes.setVisibility(View.GONE);
		}
		textViewName.setText(fundName);//显示相关信息
		// The code is shown inside 【】 brackets, or cleared when null so that a reused view shows
		// no stale code.
		if(fundCode != null)textViewCode.setText("【" + fundCode + "】");
		else textViewCode.setText("");
		textViewDate.setText(tradeDate);
		textViewNetValue.setText(netValue);
		return v;
	}

	@Override//分组元素下属子元素的数目  
	public int getChildrenCount(int groupPosition) {
		return childrenMap.get(groupKeys.get(groupPosition)).size();
	}

	@Override//得到分组view对应的数据  
	public Object getGroup(int groupPosition) {
		return groupKeys.get(groupPosition);
	}

	@Override//分组元素的个数  
	public int getGroupCount() {
		return groupKeys.size();
	}

	@Override//分组元素的id  
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override//设置分组元素的显示数据  
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null)v = inflater.inflate(groupLayoutId, null);
		String groupName = groupKeys.get(groupPosition);//获取分组Item元素显示文字对应的信息数据
		TextView textViewGroup = (TextView)v.findViewById(R.id.argument_name_text);//得到显示分组Item文字的控件
		LinearLayout lyt = (LinearLayout)v.findViewById(R.id.argument_name);
		lyt.setBackgroundResource(R.drawable.expandablelistview_default_bg);
		if(groupName != null){
			// Padding values are in pixels.
			textViewGroup.setPadding(10, 5, 0, 5);
			textViewGroup.setTextColor(Color.WHITE);
			textViewGroup.setText(groupName);//显示相关信息
		}
		return v;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override//指明父Item下标为groupPosition，子Item下标为childPosition得到的view是否可以被点击（选择）  
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public boolean isEmpty() {
		// Reports non-empty even when there are no groups.
		return false;
	}
	
	@Override//折叠分组组件时要执行的动作  
	public void onGroupCollapsed(int groupPosition) {
		
	}
	
	@Override//展开分组组件时要执行的动作  
	public void onGroupExpanded(int groupPosition) {
		
	}
}
