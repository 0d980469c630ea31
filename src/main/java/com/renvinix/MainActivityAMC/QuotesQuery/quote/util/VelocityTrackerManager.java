/*
 * Supplies the pool's hooks for trackers: get builds a new PooledVelocityTracker, set clears a
 * tracker's recorded sample times, and attach does nothing.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

final class VelocityTrackerManager implements ChainAccessor<PooledVelocityTracker> {

	@Override
	public void attach(PooledVelocityTracker e) {
		onAttach(e);
	}

	public void onAttach(PooledVelocityTracker e) {
	}

	@Override
	public void set(PooledVelocityTracker e) {
		reset(e);
	}

	public void reset(PooledVelocityTracker e) {
		e.clear();
	}

	@Override
	public PooledVelocityTracker get() {
		return newTracker();
	}

	public PooledVelocityTracker newTracker() {
		return new PooledVelocityTracker();
	}
}
