/*
 * Holds the arrow and delete buttons of the row opened last, for the click and touch listeners; a
 * touch reset or a delete sets both to null.
 */
package com.renvinix.MainActivityAMC.QuotesQuery;

import android.widget.Button;
import android.widget.ImageButton;

public class ItemViewHolder {

	final QuotesQueryAdapter adapter;
	
	public ItemViewHolder(QuotesQueryAdapter adapter) {
		this.adapter = adapter;
	}
	
	public ImageButton arrowButton;
	public Button deleteButton;
}
