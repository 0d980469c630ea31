/*
 * Runs the connect phase of a SocketManager on its own thread, with up to manager.maxRetries
 * attempts and a one-second pause after each failure. Each attempt is bracketed by
 * manager.onEnd(), which starts the watchdog timer, and onError(), which stops it. On success it
 * hands the connection to callback, sets manager.running, starts callback's run loop on a new
 * thread and then notifies the listener; if cancelled, it closes the connection instead.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.monitor;

import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;

/**
 * Socket连接管理器。此类为一个单独的Thread，用于执行连接过程。
 * 包含连接过程的超时处理。
 */
class ConnectThread extends Thread {
	
	final SocketManager manager;

	SocketManager callback = null;
	
	boolean running = true;
	
	public ConnectThread(SocketManager manager, SocketManager callback) {
		super();
		this.manager = manager;
		this.callback = callback;
	}
	
	public void cancel(){
		this.running = false;
	}
	
	@Override
	public void run() {
		SocketConnection connection = new SocketConnection();
		manager.connectAttempts = 1;//从第一次开始算起
		while (manager.connectAttempts <= manager.maxRetries && running) {

			try {
				manager.onEnd();
				manager.state = SocketConstants.STATE_CONNECTING;
				connection.connect();
				
				Logger.log("Now end connect");
				manager.onError();
				// Another thread may have moved state off connecting while connect() ran (cleanup
				// sets it closed). The attempt is then not marked connected, and the loop goes on
				// while attempts remain and it is not cancelled.
				if (manager.state == SocketConstants.STATE_CONNECTING) {
					manager.state = SocketConstants.STATE_CONNECTED;
					break;
				}
			} catch (Exception e) {
				String msg = e.getMessage();
				Logger.log("connect error : " + msg
						+ " Times: " + manager.connectAttempts);
				manager.onError();
				// With maxRetries 3, attempts 1 and 2 sleep and retry. Attempt 3 sets closed,
				// notifies and returns, and that return skips the connectThread reset at the end.
				boolean lastOne = manager.connectAttempts >= manager.maxRetries;
				if (lastOne && running) {
					manager.state = SocketConstants.STATE_CLOSED;
					manager.notifyError(e, SocketConstants.ERR_SOCKET_ABNORMAL);
					Logger.log("Socket Connect Failed!");
					return;
				}
				try {
					Thread.sleep(SocketConstants.MILLIS_PER_SECOND);
				} catch (Exception ee) {
				}
			} finally {
				manager.connectAttempts++;
			}
		}
		
		if (running){
			Logger.log("socketState = " + manager.state);
			if (manager.state == SocketConstants.STATE_CONNECTED) {
				// The connection is set before running and the thread start, so isAvailable() in
				// the run loop sees it.
				callback.connection = connection;
				if (manager.watchdog != null) {
					manager.watchdog.setLastActivity(System.currentTimeMillis());
				}
				manager.running = true;
				new Thread(callback).start();
				manager.notifyConnected();
				Logger.log("Socket Connect OK.");
			} else {
				Logger.log("Socket Connect Failed.");
			}
		} else{
			if (connection!=null){
				connection.close();
			}
		}

		if (manager.connectThread == this) {
			manager.connectThread = null;
		}
	}	

}
