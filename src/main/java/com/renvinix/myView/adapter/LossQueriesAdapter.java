/*
 * Lists BaseLossQueries entries, showing each fund's name and income text on a green or red row
 * background chosen from the income text. Long names are passed through TextFormatter.wrapAt and
 * then cut to a fixed length.
 */
package com.renvinix.myView.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvinix.MainActivityAMC.AccountQueries.LossQueriesActivity;
import com.renvinix.R;
import com.renvinix.dialog.JsonUtils;
import com.renvinix.dialog.TextFormatter;
import com.renvinix.domain.BaseLossQueries;

import java.util.List;

public class LossQueriesAdapter extends ArrayAdapter<BaseLossQueries> {
	LayoutInflater inflater;
	int layoutId = 0;
	LossQueriesActivity activity = null;
	/**
	 * Same list that was handed to the ArrayAdapter constructor, so getCount and getItem read one
	 * list.
	 */
	List<BaseLossQueries> items;
	
	public LossQueriesAdapter(LossQueriesActivity a, int layoutId, List<BaseLossQueries> items) {
		super(a, layoutId, items);
		activity = a;
		inflater = LayoutInflater.from(activity);
		this.layoutId = layoutId;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null) v = inflater.inflate(layoutId, null);
		BaseLossQueries singleItem = getItem(position);
		String name = singleItem.getFundname();//基金名称
		String income = singleItem.getIncome();//盈亏率
		TextView nameText = (TextView)v.findViewById(R.id.name_text);
		TextView incomeText = (TextView)v.findViewById(R.id.income_text);
		LinearLayout lyt = (LinearLayout)v.findViewById(R.id.loss_item_layout);
		try{
			// A leading "$" means any "-" in the text counts as a loss. Otherwise only a leading
			// "-" does. Losses get green and everything else red. An empty or null income throws,
			// is logged, and clears the background.
			if(income.substring(0, 1).equals("$")){
				if(income.contains("-"))lyt.setBackgroundResource(R.drawable.new_green);
				else lyt.setBackgroundResource(R.drawable.new_red);
			}else {
				if(income.substring(0, 1).equals("-"))lyt.setBackgroundResource(R.drawable.new_green);
				else lyt.setBackgroundResource(R.drawable.new_red);
			}
		}catch(Exception ex){
            // Needed because a reused row would otherwise keep the previous row's color.
            lyt.setBackgroundResource(0);
            JsonUtils.logException(ex);
        }
		// Names of up to 6 characters stay as they are, and longer names go through wrapAt with
		// width 6. Names over 12 characters keep only the first 12 characters of the wrapped text
		// plus an ellipsis, so anything wrapAt inserts counts toward those 12. A null name throws
		// here, outside the try block.
		if(name.length() > 6){
			String wrapped = TextFormatter.wrapAt(name, 6);
		   	if(name.length() > 12)
		   		wrapped = wrapped.substring(0, 12) + "...";
		   	name = wrapped;
		}
		nameText.setText(name);
		incomeText.setText(income);

		return v;
	}
	
	

}
