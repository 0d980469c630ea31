/*
 * Static factories that wrap an accessor: synchronizedAccessor serializes get and set on a lock,
 * and chainedAccessor hands a ChainAccessor to a BoundedObjectPool, optionally capped by MAX_SIZE.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

/**
 * 数据操作的控制类
 */
public class Accessors {
	public static <T extends Value<T>> Accessor<T> synchronizedAccessor(
			Accessor<T> delegate) {
		return new SyncAccessor<T>(delegate);
	}

	/**
	 * Passing a shared lock serializes several wrappers against each other; the other overload
	 * locks each wrapper on itself.
	 */
	public static <T extends Value<T>> Accessor<T> synchronizedAccessor(
			Accessor<T> delegate, Object lock) {
		return new SyncAccessor<T>(delegate, lock);
	}

	public static <T extends Value<T>> Accessor<T> chainedAccessor(
			ChainAccessor<T> delegate) {
		return new BoundedObjectPool<T>(delegate);
	}

	public static <T extends Value<T>> Accessor<T> chainedAccessor(
			ChainAccessor<T> delegate, final int MAX_SIZE) {
		return new BoundedObjectPool<T>(delegate, MAX_SIZE);
	}

	private Accessors() {
	}
}// end Accessors
