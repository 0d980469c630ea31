/*
 * Handles the add button on fund list rows: it stores the fund described by the button's tag
 * through QuotesQueryDao, confirms in a dialog and refreshes the adapter so the row is redrawn
 * with the added label.
 */
package com.renvinix.myView.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.renvinix.db.QuotesQueryDao;
import com.renvinix.dialog.DialogUtil;

class AddToSelfSelectListener implements View.OnClickListener {
	 final FundListExpandableAdapter parent;
	 AddToSelfSelectListener(FundListExpandableAdapter parent) {
		 this.parent = parent;
	 }
	@Override
	public void onClick(View v) {
		String addButtonTag = (String) v.getTag();
		if (TextUtils.isEmpty(addButtonTag)
				|| (!((Button)v).getText().equals("加入自选"))) {
			DialogUtil.showTitledMessage(parent.activity, "提示",
					"该基金已经添加到自选");
		} else {
			// The tag holds eight colon-separated fields in the order FundListExpandableAdapter
			// writes them; a field that itself contains a colon shifts every later field.
			String [] tagComponent = addButtonTag.split(":");
			QuotesQueryDao queryQuotesDao = new QuotesQueryDao(parent.activity);
			queryQuotesDao.insert(tagComponent[0], tagComponent[1],	tagComponent[2],
					tagComponent[3], tagComponent[4], tagComponent[5], tagComponent[6],
					tagComponent[7]);
			DialogUtil.showTitledMessage(parent.activity, "提示", "添加成功");
			parent.notifyDataSetChanged();
		}
		
	}

}
