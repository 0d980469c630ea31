package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

public interface HttpConstants {
	
	int BUFFER_SIZE = 2048;
	/**
	 * Polling period of TimeoutMonitor, and so its timeout resolution.
	 */
	long SLEEP_INTERVAL_MS = 100;
	
	// Default configuration
	int DEFAULT_RETRY = 1;
	/**
	 * TimeoutMonitor multiplies this by 1000, giving 10000 ms.
	 */
	int DEFAULT_TIMEOUT = 10; // seconds
}
