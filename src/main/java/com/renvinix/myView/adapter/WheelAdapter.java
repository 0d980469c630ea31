package com.renvinix.myView.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 滚轮的数据源。换数据后通知观察者（使用它的WheelView会重绘）。
 */
public class WheelAdapter<T> {

	private T[] items;
	private final DataSetObservable observable = new DataSetObservable();

	public WheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	/**
	 * Replaces the items and notifies the observers. A null array counts as empty.
	 */
	public void setItems(T[] items) {
		this.items = items;
		observable.notifyChanged();
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public T getItem(int index) {
		return items[index];
	}

	/**
	 * The item at index, or null when index is out of range.
	 */
	public T getItemValue(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return items[index];
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observable.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observable.unregisterObserver(observer);
	}
}
