/*
 * Wraps an Accessor so get and set each run inside synchronized(lock). The lock is the wrapper
 * itself unless a lock object is supplied, and the delegate is reached only under that lock.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

/**
 * 同步
 * 
 * @param <T>
 */
class SyncAccessor<T extends Value<T>> implements Accessor<T> {
	private final Accessor<T> delegate;
	private final Object lock;

	public SyncAccessor(Accessor<T> delegate) {
		this.delegate = delegate;
		this.lock = this;
	}

	public SyncAccessor(Accessor<T> delegate, Object lock) {
		this.delegate = delegate;
		this.lock = lock;
	}

	@Override
	public T get() {
		synchronized (lock) {
			return delegate.get();
		}
	}

	@Override
	public void set(T v) {
		synchronized (lock) {
			delegate.set(v);
		}
	}
}// end SyncAccessor
