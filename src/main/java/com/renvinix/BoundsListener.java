/*
 * Single-method callback taking four int values, whose meaning implementers define.
 */
package com.renvinix;

public interface BoundsListener {
	public void onBoundsChanged(int l, int t, int r, int b);
}
