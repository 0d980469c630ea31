package com.renvinix.myView.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvinix.R;

import java.util.List;

/**
 * 字母索引列表(A-Z)的适配器：每行显示一个首字母，getItem(position) 即该字母。
 * 行布局含有 id 为 TextView_characters_item 的TextView（可以是根）。
 */
public class FundNameAdapter extends ArrayAdapter<String> {
	/** 加粗显示字母（基金列表的索引用 true） */
	boolean bold = false;

	public FundNameAdapter(Context context, int layoutId, List<String> letters, boolean bold) {
		super(context, layoutId, R.id.TextView_characters_item, letters);
		this.bold = bold;
	}

	public FundNameAdapter(Context context, int layoutId, List<String> letters) {
		this(context, layoutId, letters, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter inflates the row and shows the letter in TextView_characters_item.
		View v = super.getView(position, convertView, parent);
		TextView letterText = (TextView) v.findViewById(R.id.TextView_characters_item);
		letterText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		return v;
	}
}
