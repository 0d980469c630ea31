package com.renvinix.myView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.bean.FixedLimitDateButton;

import java.util.List;

/**
 * 日期按钮网格的适配器：每格显示 buttonText，字色 textColor，背景 resource。
 * 行布局的根是TextView(Button)，或含有 id 为 TextView_fixed_limit_date_item 的TextView。
 */
public class DateButtonAdapter extends ArrayAdapter<FixedLimitDateButton> {
	LayoutInflater inflater;
	int layoutId = 0;

	public DateButtonAdapter(Context context, int layoutId, List<FixedLimitDateButton> items) {
		super(context, layoutId, items);
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) v = inflater.inflate(layoutId, parent, false);
		TextView dateText = (v instanceof TextView) ? (TextView) v
				: (TextView) v.findViewById(R.id.TextView_fixed_limit_date_item);
		FixedLimitDateButton button = getItem(position);
		dateText.setText(button.getButtonText());
		dateText.setTextColor(button.getTextColor());
		// resource 0 clears the background
		dateText.setBackgroundResource(button.getResource());
		// The grid handles the clicks (OnItemClickListener), so the cell itself must not take them.
		dateText.setClickable(false);
		dateText.setFocusable(false);
		return v;
	}
}
