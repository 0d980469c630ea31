/*
 * Get and set access plus attach; chainedAccessor wraps implementations in BoundedObjectPool.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

public interface ChainAccessor<T extends Value<T>> {
	T get();

	void set(T v);

	void attach(T v);
}// end ChainAccessor
