/*
 * Callback that receives an item change as a Bundle, keyed by the constants below for old and new
 * index, old and new data, view id and view tag.
 */
package com.renvinix.listener;

import android.os.Bundle;

public interface ItemChangeListener {
	String KEY_OLD_INDEX="oldindex";
	String KEY_NEW_INDEX="newindex";
	String KEY_OLD_DATA="olddata";
	String KEY_NEW_DATA="newdata";
	String KEY_VIEW_ID="viewid";
	String KEY_VIEW_TAG="viewtag";
	void onItemChanged(Bundle data);
}
