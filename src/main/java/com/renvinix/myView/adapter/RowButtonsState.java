package com.renvinix.myView.adapter;

import android.widget.Button;
import android.widget.ImageButton;

/*
 * Holds the expand and delete buttons of the row whose delete button is shown
 */
public class RowButtonsState {
	final FundQuotesAdapter adapter;
	/**
	 * Both fields are set together when a row expands. They are cleared on a delete or an outside
	 * touch.
	 */
	public ImageButton expandButton;
	public Button deleteButton;

	public RowButtonsState(FundQuotesAdapter adapter) {
		this.adapter = adapter;
	}
}
