/*
 * A thin SimpleAdapter subclass that hands its constructor arguments and getView calls straight to
 * SimpleAdapter. The formatted, plain and red-point adapters extend it and replace getView with
 * their own binding.
 */
package com.renvinix.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class BaseSimpleAdapter extends SimpleAdapter {


	@SuppressWarnings("unchecked")
	public BaseSimpleAdapter(Context context,
			List<? extends Map<String, Object>> data, int resource,
			String[] from, int[] to)
	{
		super(context, data, resource, from,
				to);
	}


	@Override
	public View getView(int positions, View convertView, ViewGroup viewGroup) {
		return super.getView(positions, convertView, viewGroup);
	}





}
