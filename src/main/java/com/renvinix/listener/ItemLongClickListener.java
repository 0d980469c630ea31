package com.renvinix.listener;

import android.view.View;

import java.util.Map;

/**
 * Long-press callback for a view inside a list item; the item's Map row is passed along.
 */
public interface ItemLongClickListener {
	/**
	 * 
	 * @param value
	 *            item中的值
	 * @param item
	 *            item的数据源
	 * @return true 表示消费事件，防止事件向上传递
	 */
	boolean onItemLongClick(View v, Object key, View value,
			Map<String, ?> item, int childIndex);
}
