/*
 * Coordinates one socket session. reconnect() starts a ConnectThread that, on success, installs
 * the SocketConnection here and runs run() on a new thread. That loop sends at most one queued
 * packet, polls for one incoming message, parses it into a Response for pollMessage() and sleeps
 * 20 ms. state holds a STATE_ constant plus I/O weights, and isAvailable() gates sending and
 * receiving on it. onEnd() starts the watchdog timer around each I/O step, onError() stops it, and
 * onStart() reacts to a timeout.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.monitor;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.ReaderCallback;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.dialog.JsonUtils;

import java.util.LinkedList;

/**
 * Socket通信管理器类。
 * 本类提供了socket的全部操作，包含启动连接过程、连接过程超时监控，
 * 数据收发，接受线程，对外事件回调接口等操作。
 * 所有数据收发通信都通过本类实现。 
 */

public class SocketManager implements ReaderCallback,Runnable{

	SocketConnection connection = null;

	private SocketListener listener = null;

	SocketTimeoutMonitor watchdog = null;

	private int timeoutSeconds;
	
	/**
	 * Read by several threads; the I/O weights are added and removed under synchronized(this).
	 */
	volatile int state;

	boolean running = false;

	ConnectThread connectThread = null;
	
	int connectAttempts;
	
	int maxRetries;

	private LinkedList<Response> receivedQueue = new LinkedList<Response>();
	
	private LinkedList<byte[]> sendQueue = new LinkedList<byte[]>();
	
	/**
	 * At most 20 packets wait in sendQueue; enqueueSend drops the oldest to make room.
	 */
	private static final int MAX_PENDING_PACKETS = 20;

	/**
	 * State starts closed, so send and receive do nothing until a connect succeeds.
	 */
	public SocketManager(int timeoutSeconds, int maxRetries,
			SocketListener listener) {
		super();
		this.timeoutSeconds = timeoutSeconds;
		this.maxRetries = maxRetries;
		this.listener = listener;
		state = SocketConstants.STATE_CLOSED;
	}

	public SocketManager(SocketListener listener) {
		this(SocketConstants.DEFAULT_TIMEOUT_SECONDS, SocketConstants.MAX_CONNECT_RETRIES, listener);
	}

	public void setListener(SocketListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Sends on the caller's thread, bypassing sendQueue; null data is ignored.
	 */
	public void send(byte[]data){
		if(!isAvailable()){
			Logger.log("Socket is not available.");
			return;
		}
		if(data==null){
			return;
		}else{
			sendInternal(data,data.length);
		}
	}

	/**
	 * state carries SEND_WEIGHT during the write, so 0 becomes 4 and then 0 again in finally. On
	 * failure the catch sets closed (-2), and finally leaves it there because it subtracts only
	 * while state is above closed.
	 */
	private boolean sendInternal(byte[] data, int length)
	{
		if(!isAvailable()){
			Logger.log("Socket is not available.");
			return false;
		}
		
		try{
			synchronized (this) {
				state+=SocketConstants.SEND_WEIGHT;
			}
			onEnd();
			
			connection.send(data, length);

			Logger.log("Socket sent data "+length+" bytes.");
			onError();
		}catch (Exception e) {
			synchronized (this) {
				state = SocketConstants.STATE_CLOSED;
			}
			onError();
			notifyError(e, SocketConstants.ERR_SOCKET_ABNORMAL);

			Logger.log("Socket send data failed.");
			
			JsonUtils.logException(e);
			return false;
			
		}finally{
			synchronized (this) {
				state = state>SocketConstants.STATE_CLOSED?(state-SocketConstants.SEND_WEIGHT):state;
			}
		}
		return true;
	}
	
	/**
	 * For example, with 20 packets waiting, a 21st call removes the first one before adding.
	 */
	public void enqueueSend(byte[] data){
		if(!isAvailable()){
			Logger.log("Socket is not available.");
			return;
		}
		if (data!=null){
			synchronized (sendQueue){
				if (sendQueue.size()>=MAX_PENDING_PACKETS){
					sendQueue.remove(0);
				}
				sendQueue.add(data);
			}
		}
	}

	public Response pollMessage(){
		synchronized (receivedQueue){
			if (receivedQueue.size()>0){
				return (Response)receivedQueue.remove(0);
			}else{
				return null;
			}
		}
	}
	
	@Override
	public void run(){
		// An exception skips the 20 ms sleep through continue. The loop ends once running is
		// false, which reconnect() and cleanup() set.
		while (running){
			try{
				byte[] data = null;
				synchronized (sendQueue){
					if (sendQueue.size()>0){
						data = sendQueue.remove(0);
					}
				}
				if (data!=null){
					sendInternal(data,data.length);
				}
				
				byte[] received = receiveData();
				if (received!=null){
					watchdog.setLastActivity(System.currentTimeMillis());
					synchronized (receivedQueue){
						Response resp = new Response();
						resp.parse(received);
						
						receivedQueue.add(resp);
					}
				}
				
			}catch (Exception e) {
				JsonUtils.logException(e);
				continue;
			}
			
			try{
				Thread.sleep(20);
			}catch (Exception e) {	}
		}
	}
	
	public int getReadCount(){
		return connection.getReadCount();
	}
	
	public int getRemaining(){
		return connection.getRemaining();
	}
	
	/**
	 * Cancels any connect in progress, ends the run loop and drops the old connection before
	 * starting a new ConnectThread, which starts the run loop again once connected.
	 */
	public void reconnect(){
		
		if(connectThread!=null && connectThread.isAlive()){
			connectThread.cancel();
		}
		running = false;
		
		if(connection!=null){
			connection.close();
			connection = null;
		}
		// This manager is both manager and callback, so the new connection is installed here.
		connectThread = new ConnectThread(this, this);
		connectThread.start();
	}
	
	public SocketTimeoutMonitor getWatchdog() {
		return watchdog;
	}

	/**
	 * Listeners get a new Exception whose message is err; e itself is not passed on.
	 */
	void notifyError(Exception e, String err) {
		if (listener != null) {
			listener.onSocketException(new Exception(err), this);
		}
	}

	final void notifyConnected() {
		if (listener != null) {
			listener.onConnected(this);
		}
	}

	/**
	 * Creates the monitor once and reuses it until cleanup() drops it.
	 */
	private SocketTimeoutMonitor startMonitor() {
		if (watchdog == null) {
			Logger.log("SocketMonitor", "monitor start");
			watchdog = new SocketTimeoutMonitor(this, timeoutSeconds);
			watchdog.start();
		}
		return watchdog;
	}

	/**
	 * Adds READ_WEIGHT while polling. Unlike a failed send, a failed read reports the error but
	 * does not set state to closed. Returns null when unavailable or when no message was ready.
	 */
	public byte[] receiveData() {
		byte[] data = null;
		if (isAvailable()) {

			try {
				synchronized (this) {
					state += SocketConstants.READ_WEIGHT;
				}
				onEnd();
				data = connection.receive();
				if (connection.getRemaining() == 0) {
					onError();
				}
			} catch (Exception e) {
				onError();
				if (SocketConstants.ERR_PACKAGE_ILLEGAL.equals(
						e.getMessage())) {
					notifyError(e, SocketConstants.ERR_PACKAGE_ILLEGAL);
				} else {
					notifyError(e, SocketConstants.ERR_SOCKET_ABNORMAL);
				}
			} finally {
				synchronized (this) {
					state -= SocketConstants.READ_WEIGHT;
				}
			}
		}
		return data;
	}

	public boolean isAvailable() {
		return (state >= SocketConstants.STATE_CONNECTED && connection != null);
	}

	public int getState() {
		return state;
	}

	/**
	 * Timeout handler. If connected, it tells the listener. If still connecting, it tears down
	 * through cleanup() and tells the listener only once connectAttempts has reached maxRetries.
	 * If closed, it does nothing.
	 */
	@Override
	public void onStart() {

		Logger.log("socket time out");
		
		if (isAvailable()) {
			if (listener != null) {
				listener.onTimeout(this);
			}
		} else {

			if (state == SocketConstants.STATE_CONNECTING) {
				 cleanup();
				 if(connectAttempts >= maxRetries){
					 if(listener!=null){
						 listener.onTimeout(this);
					 }
				 }
			 }
		}
	}

	@Override
	public void onEnd() {
		// A timeout of 0 or less turns the watchdog off completely.
		if (timeoutSeconds > 0) {
			watchdog = startMonitor();
			watchdog.startTiming();
		}
	}

	@Override
	public void onError() {
		if (timeoutSeconds > 0) {
			if (watchdog != null) {
				watchdog.stopTiming();
			}
		}
	}

	@Override
	public void onProgress() {
		if (timeoutSeconds > 0) {
			if (watchdog != null) {
				watchdog.halt();
			}
		}
	}

	/**
	 * Cancels any connect in progress, then halts and forgets the watchdog so the next onEnd()
	 * makes a new one. It then stops the run loop and closes the connection. state is set closed
	 * in finally even if closing throws; connection stays referenced, but isAvailable() is false
	 * from then on.
	 */
	public void cleanup() {
		try {
	        Logger.log("...Socket cleanup");
	        if(connectThread!=null && connectThread.isAlive()){
	        	connectThread.cancel();
	        }
	        onProgress();
	        watchdog = null;
			running = false;
			if(connection!=null){
				connection.close();
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		} finally {
			synchronized (this) {
				state = SocketConstants.STATE_CLOSED;
			}
		}
	}
	
}
