/*
 * Caches the seven child views of one quote row, looked up once at inflation and stored as the
 * row's tag.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
	final QuoteListAdapter owner;

	ViewHolder(QuoteListAdapter owner) {
		this.owner = owner;
	}

	TextView nameView;
	TextView codeView;
	TextView priceView;
	TextView changeView;
	TextView rateView;
	RelativeLayout container;
	ImageView arrow;
}
