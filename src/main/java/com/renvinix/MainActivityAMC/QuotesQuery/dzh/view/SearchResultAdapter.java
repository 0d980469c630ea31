/*
 * List adapter for search results, where each entry is a String array with the code at index 0 and
 * the name at index 1. The list can be replaced with setItems or emptied with clearItems, and both
 * refresh the view. release drops the inflater and the list.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import com.renvinix.R;

/**
 * 股票查询记录适配器
 */
class SearchResultAdapter extends BaseAdapter
{
	private LayoutInflater inflater = null;
	/**
	 * Starts empty, so a null list passed to the constructor still leaves a usable adapter.
	 */
	private ArrayList<String[]> items = new ArrayList<String[]>();
	final StockSearchListScreen screen;
	
	public SearchResultAdapter(StockSearchListScreen screen,Context context,ArrayList items){
		this.screen = screen;
		inflater = LayoutInflater.from(context);
		
		if(items != null){
			this.items = items;
		}
	}
	
	public void clearItems(){
		items.clear();
		this.notifyDataSetChanged();
	}
	
	public void setItems(ArrayList<String[]> itemList){
		// A null list is ignored and the current items stay.
		if(itemList != null){
			items = itemList;
			this.notifyDataSetChanged();
		}
	}
	
	public int getItemCount(){
		return items.size();
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

    /**
     * After release both fields are null, so getCount and getView must not be called again.
     */
    public void release(){
    	inflater = null;
    	items = null;
    }

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored. The holder is set as the
		// tag only when the position has an item.
		SearchResultViewHolder holder = new SearchResultViewHolder();
		View view = inflater.inflate(R.layout.stock_search_result_item, null);
		holder.codeView = (TextView) view.findViewById(R.id.result_code);
		holder.nameView = (TextView) view.findViewById(R.id.result_name);
		if(position < items.size()){
			holder.codeView.setText(items.get(position)[0]);
			holder.nameView.setText(items.get(position)[1]);
			view.setTag(holder);
		}
		
		return view;
	}
	
	
	
}
