package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;

/**
 * Polls every SLEEP_INTERVAL_MS and calls listener.onStart once when armed longer than the
 * timeout.
 */
public class TimeoutMonitor extends Thread {
	
	private volatile boolean alive = false;
	private long timeoutMillis;
	private ReaderCallback listener;	
	private volatile boolean armed = false;
	private volatile boolean paused = false;
	private volatile long lastActivity;
	

	public TimeoutMonitor(ReaderCallback listener, int timeoutSeconds) {
		// Computed in int, so 10 s gives 10000 ms and values above 2147483 seconds overflow.
		this.timeoutMillis = timeoutSeconds * 1000;
		this.listener = listener;		
		this.armed = false;
	}
	
	
	public void pause() {
		this.paused = true;
	}
	
	public void unpause() {
		// Restarts the idle clock so paused time doesn't count towards the timeout.
		lastActivity = System.currentTimeMillis(); //touch
		this.paused = false;
	}
	
	public void arm() {
		// Arming while already armed keeps the original start time.
		if (!armed) {
			lastActivity = System.currentTimeMillis();
			this.armed = true;
		}		
	}
	
	public void disarmAndNotify() {
		try {
			disarm();
			listener.onStart();
		} 
		catch (Exception e) {	
			JsonUtils.logException(e);
		}
	}
	
	public void disarm() {
		this.armed = false;	
	}
	
	/**
	 * Ends the run loop within one sleep interval. A finished thread can't be started again.
	 */
	public void shutdown() {
		alive = false;
		armed = false;
		
		synchronized (this) {
			notifyAll();
		}
	}
	
	public long getTimeoutSeconds() {
		return (timeoutMillis / 1000);
	}
	
	
	@Override
	public void run() {
	
		alive = true;
		
		while (alive) {
			if (armed) {   	
				long idleTime = System.currentTimeMillis() - lastActivity;					
				// Checked once per sleep interval, so a timeout can fire up to 100 ms late.
				if (!paused && idleTime > timeoutMillis) {
		        	Logger.log("httpMonitor time out");
		            listener.onStart();
		            disarm();	            
		        }
				else {
					try {
						Thread.sleep(HttpConstants.SLEEP_INTERVAL_MS);
					} 
					catch (InterruptedException e) {
						// An interrupt ends the monitor thread.
						alive = false;
					}
				}	
				
			} else {  
				try {
					Thread.sleep(HttpConstants.SLEEP_INTERVAL_MS);
				} 
				catch (Exception e) {
					JsonUtils.logException(e);
					alive = false;
				}
			}  
		} 
		
	}
	
	
}
