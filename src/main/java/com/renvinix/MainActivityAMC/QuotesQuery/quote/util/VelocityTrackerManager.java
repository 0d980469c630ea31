package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

/**
 * Creates trackers for the pool. set() clears a tracker's samples, and attach() does nothing.
 */
final class VelocityTrackerManager implements ChainAccessor {

	@Override
	public void attach(Value e) {
		onAttach((PooledVelocityTracker) e);
	}

	public void onAttach(PooledVelocityTracker e) {
	}

	@Override
	public void set(Value e) {
		reset((PooledVelocityTracker) e);
	}

	public void reset(PooledVelocityTracker e) {
		e.clear();
	}

	@Override
	public Value createTracker() {
		return newTracker();
	}

	public PooledVelocityTracker newTracker() {
		return new PooledVelocityTracker();
	}
}
