package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

/**
 * 值定义
 * 
 * @param <T>
 */
public interface Value<T> {
	T get();

	void set(T v);
}// end Value
