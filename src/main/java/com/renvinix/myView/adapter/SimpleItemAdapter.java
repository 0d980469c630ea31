package com.renvinix.myView.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvinix.R;
import com.renvinix.domain.CurrentBalanceStatistics;

import java.util.List;

/**
 * 持仓统计明细列表：每行显示基金名称(fundName)、占比(percentage)、合计(amount)。
 */
public class SimpleItemAdapter extends ArrayAdapter<CurrentBalanceStatistics> {
	LayoutInflater inflater;
	int layoutId = 0;

	public SimpleItemAdapter(Context context, int layoutId, List<CurrentBalanceStatistics> items) {
		super(context, layoutId, items);
		inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) v = inflater.inflate(layoutId, parent, false);
		CurrentBalanceStatistics item = getItem(position);
		((TextView) v.findViewById(R.id.fundName)).setText(item.getFundname());//基金名称
		((TextView) v.findViewById(R.id.percentage)).setText(item.getWeight());//占比
		((TextView) v.findViewById(R.id.amount)).setText(item.getAddupto());//合计
		return v;
	}
}
