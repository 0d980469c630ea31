/*
 * Mutable pair of buttons in which the adapter keeps the open row's menu and delete buttons.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.widget.Button;

public class MineItemButtons {
	public Button mainButton;
	public Button deleteButton;
	
	public MineItemButtons() {
	}
}
