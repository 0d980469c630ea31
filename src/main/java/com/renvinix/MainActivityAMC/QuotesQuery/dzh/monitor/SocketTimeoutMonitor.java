/*
 * Background watchdog thread that wakes once a second and, when a connection has gone quiet, calls
 * onStart on its ReaderCallback and ends its loop. It fires when the SocketManager is available,
 * not idle and silent for 60 seconds since lastActivity, or when timing is on and lastHeartbeat is
 * older than timeoutMillis. The callback must be a SocketManager because run casts it.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.monitor;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.ReaderCallback;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;

/**
 * scoket阻塞—监控
 */
public class SocketTimeoutMonitor extends Thread {

	private volatile boolean running = false;

	/**
	 * 计时中，检查是否超过最大时间没有响应
	 */
	private volatile boolean timing = false;

	private volatile boolean idle = false;

	private long lastActivity;

	private long lastCheck;

	private long lastHeartbeat;

	private ReaderCallback connection;

	private long timeoutMillis;

	public SocketTimeoutMonitor(ReaderCallback connection, int timeoutSeconds) {
		super();

		this.timeoutMillis = timeoutSeconds * 1000;
		this.connection = connection;
	}

	public void markIdle() {
		idle = true;
	}

	public void setLastActivity(long lastActivity) {
		this.lastActivity = lastActivity;
	}

	/**
	 * Reads and writes in one call: a nonzero argument replaces the stored heartbeat, while zero
	 * only reads it, as run does.
	 */
	public synchronized long getLastHeartbeat(long lastHeartbeat) {
		if (lastHeartbeat != 0)
			this.lastHeartbeat = lastHeartbeat;
		return this.lastHeartbeat;
	}

	public void reset() {
		long now = System.currentTimeMillis();
		lastHeartbeat = now;
		lastActivity = now;
		idle = false;
	}

	public void startTiming() {

		// Only the first call after stopTiming records a start time, so repeated calls don't push
		// the deadline back.
		if (!timing) {
			timing = true;
			this.getLastHeartbeat(System.currentTimeMillis());
		}
	}

	public void stopTiming() {
		timing = false;
	}

	public void halt() {
		running = false;
	}

	@Override
	public void run() {
		running = true;
		timing = false;
		lastHeartbeat = System.currentTimeMillis();
		while (running) {
			SocketManager connection = (SocketManager) this.connection;
			if (connection.isAvailable()
					&& !idle
					&& (long) ((System.currentTimeMillis() - lastActivity) / 1000) >= 60) {
				Logger.log("SocketMonitor", "availabel moniter time out");
				this.connection.onStart();
				stopTiming();
				running = false;
				break;
			}

			if (timing
					&& System.currentTimeMillis()
							- this.getLastHeartbeat(0) > timeoutMillis) {
				Logger.log("SocketMonitor", "timing moniter time out");
				this.connection.onStart();
				stopTiming();
				running = false;
			}

			try {
				sleep(1000);
			} catch (InterruptedException e) {
			}
		}

	}
}
