/*
 * Backs an expandable list with a list of group titles and a parallel list of child-string lists,
 * where the child list at index i belongs to group i. Every group and child row is a new TextView
 * built by createTextView, so convertView is never reused. The child whose indices match
 * selectedGroup and selectedChild is drawn red. Both start at 0, so the first child of the first
 * group is red.
 */
package com.renvinix.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

public class ExpandableTextAdapter extends BaseExpandableListAdapter{
	public ExpandableTextAdapter(Context context, List<String> groups, List<List<String>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}
	
	private int selectedGroup = 0;
	private int selectedChild = 0;
	
	private List<String> groups;
	
	private List<List<String>> children;
	
	private Context context;
	
	/**
	 * Builds a row 50 pixels high that fills the parent's width. The black text is left-aligned,
	 * vertically centered and indented 50 pixels.
	 */
	public TextView createTextView(String name){
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 50);
		TextView textView = new TextView(context);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		textView.setPadding(50, 0, 0, 0);
		textView.setText(name);
		textView.setTextColor(Color.BLACK);
		textView.setBackgroundResource(2130837924);
		return textView;
	}
	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Child text is trimmed and all its newlines are removed, so " a\nb " shows as "ab".
		TextView textView = createTextView(getChild(groupPosition, childPosition).toString().trim().replace("\n",""));
		if(selectedGroup == groupPosition && selectedChild == childPosition){
			textView.setTextColor(Color.RED);
		}
		return textView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		return createTextView(groups.get(groupPosition).toString());
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
