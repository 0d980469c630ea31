/*
 * Event callbacks for socket users; SocketManager passes itself to the error, timeout and connect
 * callbacks.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.monitor;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;

public interface SocketListener {

	public void onMessage(Response response);

	public void onSocketException(Exception e, SocketManager monitor);

	public void onTimeout(SocketManager monitor);
	
	public void onConnected(SocketManager monitor);

}
