package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

/**
 * 操作定义
 * 
 * @param <T>
 */
public interface Accessor<T extends Value<T>> {
	T get();

	void set(T v);
}// end Accessor
