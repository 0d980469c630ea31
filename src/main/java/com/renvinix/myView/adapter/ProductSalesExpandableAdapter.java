/*
 * Shows a TreeMap of group names to string lists as an expandable list, with groups in the map's
 * key order. Group and child rows inflate the same layout: the group row gets white size-18 text
 * on the group background, while the child row only sets its text. Keys are copied once at
 * construction, and children are read from the map on each call.
 */
package com.renvinix.myView.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.ProductCenter.ProductSalesOrganizationActivity;
import com.renvinix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ProductSalesExpandableAdapter extends BaseExpandableListAdapter{
	private LayoutInflater inflater;
	private int layoutId;//ListView的每个列表项的资源ID
	private TreeMap<String, List<String>> childrenMap;
	private ProductSalesOrganizationActivity activity = null;
	private ArrayList<String> groupKeys;
	
	public ProductSalesExpandableAdapter(ProductSalesOrganizationActivity a, int layoutId, TreeMap<String, List<String>> childrenMap){//初始化类
		activity = a;
		this.inflater = LayoutInflater.from(activity);
		this.layoutId = layoutId;
		this.childrenMap = childrenMap;
		// Copying a TreeMap's keys yields them in the map's sorted order.
		groupKeys = new ArrayList<String>(childrenMap.keySet());
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override//得到子Item关联的数据  
	public Object getChild(int groupPosition, int childPosition) {
		return childrenMap.get(groupKeys.get(groupPosition)).get(childPosition);
	}

	@Override//得到子Item的id  
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are child positions, unique only within one group.
		return childPosition;
	}

	@Override//设置子Item的数据  
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null)v = inflater.inflate(layoutId, null);
		String childName = childrenMap.get(groupKeys.get(groupPosition)).get(childPosition);//获取子Item显示文字对应的信息数据
		TextView text = (TextView)v.findViewById(R.id.argument_name_text);//得到显示子Item文字的控件
		// A null entry leaves the reused view's earlier text in place.
		if(childName != null)text.setText(childName);//显示信息数据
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
		// Counts the map directly while getGroup reads groupKeys; the two agree only while the
		// map's keys match the copy made in the constructor.
		return childrenMap.size();
	}

	@Override//分组元素的id  
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override//设置分组元素的显示数据  
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null){
			v = inflater.inflate(layoutId, null);
		}
		String groupName = groupKeys.get(groupPosition);//获取分组Item元素显示文字对应的信息数据
		TextView text = (TextView)v.findViewById(R.id.argument_name_text);//得到显示分组Item文字的控件
		// Size 18 in scaled pixels, the unit setTextSize uses by default.
		text.setTextSize(18);
		text.setTextColor(Color.WHITE);
		LinearLayout color = (LinearLayout)v.findViewById(R.id.argument_name);
		color.setBackgroundResource(R.drawable.expandablelistview_default_bg);
		if(groupName != null)text.setText(groupName);//显示相关信息
		return v;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override//指明父Item下标为groupPosition、子Item下标为childPosition得到的view是否可以被点击(选择)  
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public boolean isEmpty() {
		// Reports non-empty even with zero groups.
		return false;
	}
	
	@Override//折叠分组组件时要执行的动作  
	public void onGroupCollapsed(int groupPosition) {
		
	}
	
	@Override//展开分组组件时要执行的动作  
	public void onGroupExpanded(int groupPosition) {
		
	}
}
