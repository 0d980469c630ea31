/*
 * Values shared by the socket classes: buffer size, retry and timeout defaults, connection states,
 * the weights added to state during I/O, and error codes passed to listeners.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.monitor;

public interface SocketConstants {
	
	static final int BUFFER_SIZE = 1024;
	
	final static long MILLIS_PER_SECOND = 1000L;
	
	final static int MAX_CONNECT_RETRIES = 3;
	
	final static int DEFAULT_TIMEOUT_SECONDS = 60;
	
	final static int HEARTBEAT_SECONDS = 60;
	
	final static int STATE_CLOSED = -2;
	
	final static int STATE_CONNECTING = -1;
	
	final static int STATE_CONNECTED = 0;
	
	/**
	 * State is 0 when connected and idle. A read adds 2 and a send adds 4, so both at once give 6,
	 * and all of these stay >= 0, which isAvailable() treats as connected.
	 */
	final static int READ_WEIGHT = 2;
	
	final static int SEND_WEIGHT = 4;
	
	final static int MAX_WEIGHT = SEND_WEIGHT + READ_WEIGHT;
	
	final static int MIN_WEIGHT = 1;
	
	final static int HALF_WEIGHT = 2;
	
	public static final String ERR_PACKAGE_ILLEGAL = "PACKAGE_ILLEGIMATE";
	
	//Socket 内部异常
	public static final String ERR_SOCKET_ABNORMAL = "SOCKET_ABNORMITY";
	//Socket请求超时
	public static final String ERR_SOCKET_TIMEOUT = "SOCKET_TIMEOUT";
}
