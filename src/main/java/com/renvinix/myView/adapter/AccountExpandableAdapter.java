/*
 * Feeds an expandable list from one of two maps held by the list activity: fundNames when the
 * constructor flag is true, salesOrganizations otherwise. The group keys are copied once in the
 * constructor, but every child lookup goes back to the chosen map by key on each call. So the map
 * must keep every copied key for as long as the adapter is in use. Group and child rows inflate
 * the same layout and differ only in text color and the group background. A child shows the fund
 * name or the agency name of its entry.
 */
package com.renvinix.myView.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.AccountQueries.ListActivity;
import com.renvinix.R;

import java.util.ArrayList;
import java.util.List;

public class AccountExpandableAdapter extends BaseExpandableListAdapter{
	private LayoutInflater inflater;
	private int layoutId;//ListView的每个列表项的资源ID
	private ListActivity activity = null;
	/**
	 * Snapshot of the chosen map's keys in its iteration order; keys added to the map later are
	 * not shown until a new adapter is built.
	 */
	public List<String> groupKeys = null;
	/**
	 * Chooses which activity map every child lookup and count reads.
	 */
	boolean byFund = false;
	
	public AccountExpandableAdapter(ListActivity a, int layoutId, boolean ordered){//初始化类
		activity = a;
		this.inflater = LayoutInflater.from(this.activity);
		this.layoutId = layoutId;
		byFund = ordered;
		if (byFund)
			groupKeys = new ArrayList<String>(activity.fundNames.keySet());
		else groupKeys = new ArrayList<String>(	activity.salesOrganizations.keySet());
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override//得到子item关联的数据  
	public Object getChild(int groupPosition, int childPosition) {
		// The group position picks a key, the key picks a list from the chosen map, and the child
		// position indexes that list.
		return byFund ? activity.fundNames.get(groupKeys.get(groupPosition)).get(childPosition)	:
			activity.salesOrganizations.get(groupKeys.get(groupPosition)).get(childPosition);
	}

	@Override//得到子item的ID  
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group, so they are unique only within a group;
		// hasStableIds reports false to match.
		return childPosition;
	}

	@Override//设置子item的显示数据  
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null)v = inflater.inflate(layoutId, null);
		String childText = byFund ? activity.fundNames.get(groupKeys.get(groupPosition)).get(childPosition).getFundname()
				:activity.salesOrganizations.get(groupKeys.get(groupPosition)).get(childPosition).getAgencyname();
		TextView text = (TextView)v.findViewById(R.id.argument_name_text);//得到显示子Item文字的控件
		// When the name is null, the reused view keeps its earlier text and color.
		if (childText != null){
			text.setTextColor(Color.BLACK);//设置子元素字体颜色
			text.setText(childText);//显示相关信息
		}
		return v;
	}

	@Override//分组元素下属子元素的数目  
	public int getChildrenCount(int groupPosition) {
		return byFund ? activity.fundNames.get(groupKeys.get(groupPosition)).size()	:
			activity.salesOrganizations.get(groupKeys.get(groupPosition)).size();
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
		if(v == null) v = inflater.inflate(layoutId, null);
		String groupText = groupKeys.get(groupPosition);//获取分组Item元素显示文字对应的信息数据
		TextView text = (TextView)v.findViewById(R.id.argument_name_text);//得到显示分组item文字的控件
		LinearLayout lyt = (LinearLayout)v.findViewById(R.id.argument_name);
        lyt.setBackgroundResource(R.drawable.expandablelistview_default_bg);//设置分组Item元素的背景内容
		if(groupText != null){
			text.setTextColor(Color.WHITE);
			text.setText(groupText);//显示相关信息
		}
		return v;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override//指明父item下标为groupPosition，子item下标为childPosition得到的view是否可以被点击（选择）  
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public boolean isEmpty() {
		return false;
	}
	
	@Override//折叠分组组件时要执行的动作  
	public void onGroupCollapsed(int groupPosition) {
		
	}
	
	@Override//展开分组组件时要执行的动作  
	public void onGroupExpanded(int groupPosition) {
		
	}
}
