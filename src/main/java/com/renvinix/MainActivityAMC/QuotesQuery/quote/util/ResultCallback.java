/*
 * Receives a downloaded body as text, or null if the fetch failed.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

/**
 * 回调
 */
public interface ResultCallback {
	public abstract void onResult(String resultData);
}
