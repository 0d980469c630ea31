/*
 * Holds a search result row's code and name text views, and is stored as the row's tag.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.view;

import android.widget.TextView;

class SearchResultViewHolder {
	TextView codeView;
	TextView nameView;
	
	SearchResultViewHolder(){
	}
}
