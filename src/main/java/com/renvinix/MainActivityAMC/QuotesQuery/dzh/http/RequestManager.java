package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

import android.os.Message;

import com.renvinix.dialog.JsonUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;

import java.util.Vector;

/**
 * sendRequest queues work. A worker thread polls the queue every 100 ms, runs each request with
 * retries and posts the result through ResultHandler.
 */
public class RequestManager implements  ReaderCallback ,Runnable{
	private int lastError;
	private int pendingCount;   

	private volatile boolean running = false;
	private HttpConnector connector = null;
	HttpCallback callback = null;
	private TimeoutMonitor monitor = null;
	Vector requestQueue = new Vector();  //网络请求命令
	private long startTime = 0;

	private static final int STATE_IDLE = 0;
	private static final int STATE_INTERRUPTED = 1;
	private static final int STATE_PENDING = 1;
	private static final int STATE_RUNNING = 2;
	private volatile int state = STATE_IDLE;
	
	// Parameters
	private int retryCount;
	private int timeoutSeconds;
	
	RequestStarter starter = null;
	/**
	 * The handler binds to the constructing thread's looper, so the manager must be built on a
	 * thread with a Looper. onSuccess then runs there.
	 */
	private ResultHandler handler = new ResultHandler(this);
	Response response;
	Packet request;
	
	/**
	 * Creates a new request manager with the given parameters.
	 * 
	 * @param timeoutSecond: time-out value in seconds (10s, 30s, etc.)
	 *        0 means no time-out
	 * @param retryCount: how many attempts are made per request
	 * @param callback: the callback object, notified of results and errors
	 */
	public RequestManager(int timeoutSecond, int retryCount, HttpCallback callback) {
		this.retryCount = retryCount;
		this.timeoutSeconds = timeoutSecond;
		this.callback = callback;
		
		// The worker thread starts only after the fields above are assigned.
		running = true;
		connector = new HttpConnector();
		new Thread(this).start();
	}
	public RequestManager(HttpCallback callback) {
        this(HttpConstants.DEFAULT_TIMEOUT, HttpConstants.DEFAULT_RETRY, callback);
    }
	
	private void notifyError(Exception e) {
		if(callback==null){
			return;
		}

		// Errors are reported only while an attempt is in progress.
		if (callback != null && state == STATE_RUNNING) {
			try {	
				Logger.log("handleException");
				handler.removeMessages(1);
				callback.onError(e, this);
			} 
			catch (Exception ex) {
				JsonUtils.logException(ex);
			}
		}

	}
	
	private TimeoutMonitor getOrCreateMonitor() {
		if (monitor == null) {
			monitor = new TimeoutMonitor(this, timeoutSeconds);
			monitor.start();
		}
		
		return monitor;
	}


	/**
	 * Called by TimeoutMonitor when the deadline passes. Closing the connection makes the blocked
	 * read fail, and the timeout is reported while state is still running.
	 */
	@Override
	public void onStart() {
		notifyError(new Exception("Timeout!!"));
		state = STATE_INTERRUPTED;
		abortRequest();
		
	}

	public void setCallback(HttpCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * RequestStarter queues the packet on another thread and drops any request still waiting.
	 */
	public void sendRequest(Packet pkg){
		this.request = pkg;		
		this.starter = new RequestStarter(this);
		starter.start();
	}
	
	public void sendRequest(Packet pkg, int code) {
		this.request = pkg;
		request.setCode(code);
		this.starter = new RequestStarter(this);
		starter.start();
	}
	
	public Response executeWithRetry(Packet pkg){
		Response resp=null;
		// 发送请求
		for (int i = 1 ; i <= retryCount && running; i++) {
			try {
				// Arms the timeout before each attempt. onError disarms it afterwards.
				onEnd();
				state = STATE_RUNNING;
				resp=connector.execute(pkg);
				
				Logger.log("resp=" + resp.toString());
				onError();
				state = STATE_IDLE;

			} catch (Exception e) {
				onError();
				if(state!=STATE_INTERRUPTED) {
					if (i >= retryCount) {
						Logger.log("retris over 3");
						notifyError(e);
						abortRequest();
					}
					state = STATE_IDLE;
					continue;
				}
			}
			finally {
				state = STATE_IDLE;
			}
			
			break;
		}
		
		return resp;
		
	}
	
	public void cancel() {
		try {
			// Ends the worker loop, so queued and later requests are never executed.
			running = false;
			callback = null;
			
			if (connector != null) {
				connector.closeConnection();
				connector = null;
			}
			
			onProgress();
			monitor = null;
			
			synchronized (requestQueue) {
				requestQueue.removeAllElements();
			}
		} 
		catch (Exception e) {
			JsonUtils.logException(e);
		}
		
	}

	
	public void abortRequest() {
		try {
			onProgress();
			// Dropped so the next onEnd creates a fresh monitor thread.
			monitor = null;
			if (connector != null) {
				connector.closeConnection();
			}

		} 
		catch (Exception e) {
			JsonUtils.logException(e);
		}
	}

	
	public int getQueueSize() {
		synchronized (requestQueue) {
			return requestQueue.size();
		}
	}
	
	public void shutdown() {
		synchronized (requestQueue) {
			requestQueue.removeAllElements();
		}
		
		callback = null;
		abortRequest();
		running = false;
		connector = null;
	}

    /**
     * Marks the attempt so the failure it causes is neither reported nor retried.
     */
    public void interruptRequest() {
        if (state == STATE_RUNNING) {
            state = STATE_INTERRUPTED;
            abortRequest(); //关闭连接
        }
    }
    
    /**
	 * Monitor and connection lifecycle management
	 */
    
    @Override
	public void onEnd() {
		// A timeout of 0 disables monitoring entirely.
		if (timeoutSeconds > 0) {
			monitor = getOrCreateMonitor();
			monitor.arm();
		}		
	}
    
   
    public boolean isMonitorStopped() {
    	return monitor == null;
    }
    
    @Override
	public void onError() {
		if (timeoutSeconds > 0 && monitor != null) {
			monitor.disarm();
		}		
	}

	
	@Override
	public void onProgress() {
		if (timeoutSeconds > 0 && monitor != null) {
			monitor.shutdown();
		}
	}
	
	/**
	 * Suspends the request monitor
	 */
	public void suspendMonitor() {
		if (monitor != null) {
			monitor.pause();
		}
	}
	
	public void resumeMonitor() {
		if (monitor != null) {
			monitor.unpause();
		}
	}
		
	
	@Override
	public void run() {
		while (running) {
			try {
				if (requestQueue.size() > 0) {	
					System.out.println("http run");
					startTime = 0;
					Packet pkg = null;
					

					synchronized (requestQueue) {
						if (requestQueue.size() > 0) {
							pkg = (Packet) requestQueue.elementAt(0);
							requestQueue.removeElementAt(0);
						}					
					}
					
					Response resp = this.executeWithRetry(pkg);
					// Responses with sequence 111111 are not stored and never delivered.
					if(resp!=null && resp.getSequence()!=111111){
						this.response=resp;
						handler.removeMessages(1);
						Message msg = handler.obtainMessage(1, 1, 1, "Message order");
						handler.sendMessage(msg);
					}
					
				}
				// The queue is checked at most every 100 ms. Exceptions are ignored and the loop
				// goes on.
				Thread.sleep(100);
			} 
			catch (Exception e) {
				JsonUtils.logException(e);
			}		
			
		}
		
	}
	
}
