package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.view.MotionEvent;

/**
 * Keeps a ring of HISTORY_SIZE samples per pointer. Slots holding Long.MIN_VALUE as their time are
 * empty. Only pointer 0 is ever recorded.
 */
public final class PooledVelocityTracker implements Value<PooledVelocityTracker> {

    public static final int POINTER_COUNT = 1;

    static final String TAG = "VelocityTracker";
    static final boolean DEBUG = false;
    static final boolean DEBUG_VERBOSE = false;

    /**
     * Amount of data to retain.
     */
    static final int HISTORY_SIZE = 10;

    /**
     * Samples older than this many ms before the newest one are ignored. For example, with the
     * newest sample at 1000 the oldest used is 800.
     */
    static final int MAX_AGE_MS = 200;

    static final PooledVelocityTracker[] sTrackers = new PooledVelocityTracker[1];

    /**
     * Implements a pooled cache of {@link PooledVelocityTracker} objects.
     */
    private static final Accessor<PooledVelocityTracker> sPool = Accessors.synchronizedAccessor(
    		Accessors.chainedAccessor(new VelocityTrackerManager(), 2));

    int mIndex;
    private PooledVelocityTracker mNext;

    final float[][] mXHolder;
    final float[][] mYHolder;
    final long[][] mTimeHolder;

    float mYVelocity[];
    float mXVelocity[];

    /**
     * mIndex starts at 0, and clear() marks every slot empty.
     */
    PooledVelocityTracker() {
        mXHolder = new float[POINTER_COUNT][HISTORY_SIZE];
        mYHolder = new float[POINTER_COUNT][HISTORY_SIZE];
        mTimeHolder = new long[POINTER_COUNT][HISTORY_SIZE];

        mYVelocity = new float[POINTER_COUNT];
        mXVelocity = new float[POINTER_COUNT];
        
        clear();
    }

    /**
     * Retrieves a tracker from the pool.
     */
    public static PooledVelocityTracker obtain() {
        return sPool.get();
    }

	@Override
	public PooledVelocityTracker get() {
		return getNext();
	}

	@Override
	public void set(PooledVelocityTracker e) {
		setNext(e);
	}

    /**
     * Return a VelocityTracker object back to be re-used by others.  You must
     * not touch the object after calling this function.
     */
	public void recycle() {
		// The caller must drop its reference after this call.
		sPool.set(this);
	}
    
    public void clear() {
        long[][] mTimeHolder = this.mTimeHolder;
        for (int i = 0; i < POINTER_COUNT; i++) {
            for (int j = 0; j < HISTORY_SIZE; j++) {
                // Long.MIN_VALUE marks a slot as empty. It also fails the time window test in
                // computeCurrentVelocity, so cleared data is never used.
                mTimeHolder[i][j] = Long.MIN_VALUE;
            }
        }
    }
  
    public void addMovement(MotionEvent ev) {
        final int N = ev.getHistorySize();
        // Each historical sample and then the current one advances the index by one and overwrites
        // the oldest slot. More than HISTORY_SIZE samples in one event keeps only the last ones.
        int index = mIndex;
        
        for (int h = 0; h < N; h++) {
            index = (index + 1) % HISTORY_SIZE;
            
            for (int i = 0; i < POINTER_COUNT; i++) {            
                // The slot is marked empty before it is refilled.
                mTimeHolder[i][index] = Long.MIN_VALUE;
            }

            for (int i = 0; i < POINTER_COUNT; i++) {            
                mXHolder[0][index] = ev.getHistoricalX(h);
                mYHolder[0][index] = ev.getHistoricalY(h);
                mTimeHolder[0][index] = ev.getHistoricalEventTime(h);
            }
        }
        
        index = (index + 1) % HISTORY_SIZE;
        
        for (int i = 0; i < POINTER_COUNT; i++) {            
            mTimeHolder[i][index] = Long.MIN_VALUE;
        }
        
        final long time = ev.getEventTime();
        
        for (int i = 0; i < POINTER_COUNT; i++) {            
            mXHolder[0][index] = ev.getX();
            mYHolder[0][index] = ev.getY();
            mTimeHolder[0][index] = time;
        }
        
        // mIndex always points at the newest sample.
        mIndex = index;
    }
    
    /**
     * Equivalent to invoking {@link #computeCurrentVelocity(int, float)} with a maximum
     * velocity of Float.MAX_VALUE.
     * 
     * @see #computeCurrentVelocity(int, float)
     */
    public void computeCurrentVelocityUnbounded(int units) {
        computeCurrentVelocity(units, Float.MAX_VALUE);
    }
    
    /**
     * Compute the current velocity based on the points that have been
     * collected.  Only call this when you actually want to retrieve velocity
     * information, as it is relatively expensive.  You can then retrieve
     * the velocity with {@link #getPointerXVelocity(int)} and
     * {@link #getPointerYVelocity(int)}.
     *  
     * @param units The units you would like the velocity in.  A value of 1
     * provides pixels per millisecond, 1000 provides pixels per second, etc.
     * @param maxVelocity The maximum velocity that can be computed by this method.
     * This value must be declared in the same unit as the units parameter.
     */
    public void computeCurrentVelocity(int units, float maxVelocity) {
        final long[][] timeHolder = mTimeHolder;
        final float[][] xHolder = mXHolder;
        final float[][] yHolder = mYHolder;

        for (int i = 0; i < POINTER_COUNT; i++) {            
            final float[] pastX = xHolder[i];
            final float[] pastY = yHolder[i];
            final long[] time = timeHolder[i];
            
            final int N = mIndex;
            
            int oldestIndex;
            if (time[N] != Long.MIN_VALUE) {
                final float oldestTime = time[N] - MAX_AGE_MS;
                
                // Search for the oldest data point still within the window.
                oldestIndex = N;
                int nextOldestIndex = (oldestIndex + HISTORY_SIZE - 1) % HISTORY_SIZE;
                // Walks backward while samples stay inside the window, stopping before wrapping
                // back to the newest slot.
                while (time[nextOldestIndex] >= oldestTime && nextOldestIndex != N) {
                    oldestIndex = nextOldestIndex;
                    nextOldestIndex = (nextOldestIndex + HISTORY_SIZE - 1) % HISTORY_SIZE;
                }
            } else {
                // The newest slot is empty, so no samples are used and both velocities come out 0.
                oldestIndex = N;
            }

            // Velocities are measured relative to the oldest point in the window.
            final float oldestX = pastX[oldestIndex];
            final float oldestY = pastY[oldestIndex];
            final long oldestEventTime = time[oldestIndex];

            float accumX = 0;
            float accumY = 0;

            // Skip the last received event, since it is probably pretty noisy.
            final int numTouches = (N - oldestIndex + HISTORY_SIZE) % HISTORY_SIZE + 1;
            final int realTouchNum = numTouches > 3 ? numTouches - 1 : numTouches;

            for (int j = 1; j < realTouchNum; j++) {
                final int index = (oldestIndex + j) % HISTORY_SIZE;
                // Samples with the same timestamp as the oldest are skipped, which avoids dividing
                // by zero.
                final int timeDiff = (int) (time[index] - oldestEventTime);
                // Add this movement, if it is not a repeated event.
                if (timeDiff != 0) {
                    // Velocity is measured against the oldest point, in px/ms times units. Each
                    // new value is averaged with the running value, so later samples weigh more.
                    // For example, 2 and 4 give 3, and adding 6 gives 4.5. A running value of
                    // exactly 0 restarts the average.
                    final float velocity = (pastX[index] - oldestX) / timeDiff * units;
                    if (accumX == 0) {
                        accumX = velocity;
                    } else {
                        accumX = (accumX + velocity) * .5f;
                    }
                    final float yVelocity = (pastY[index] - oldestY) / timeDiff * units;
                    if (accumY == 0) {
                        accumY = yVelocity;
                    } else {
                        accumY = (accumY + yVelocity) * .5f;
                    }
                }
            }
            
            // Clamps the magnitude to maxVelocity in either direction, so maxVelocity is expected
            // to be positive.
            mXVelocity[i] = (accumX < 0) ? Math.max(accumX, -maxVelocity) : Math.min(accumX, maxVelocity);
            mYVelocity[i] = (accumY < 0) ? Math.max(accumY, -maxVelocity) : Math.min(accumY, maxVelocity);
        }
    }

    public float getXVelocity() {
        // POINTER_COUNT - 1 is index 0, the only recorded pointer.
        return mXVelocity[POINTER_COUNT - 1];
    }

    public float getYVelocity() {
        return mYVelocity[POINTER_COUNT - 1];
    }

    public float getPointerXVelocity(int id) {
        return mXVelocity[id];
    }
    
    public float getPointerYVelocity(int id) {
        return mYVelocity[id];
    }

    public PooledVelocityTracker getNext() {
        return mNext;
    }

    public void setNext(PooledVelocityTracker next) {
        mNext = next;
    }
}
