/*
 * Checks a hostname by logging the host name and SSL session through JsonUtils.log, then returning
 * whatever the default HttpsURLConnection hostname verifier decides for them.
 */
package com.renvinix.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllVerifier implements HostnameVerifier
{
	@Override
	public boolean verify(String hostname, SSLSession session)
	{
		com.renvinix.dialog.JsonUtils.log("hostname:" + hostname);
		com.renvinix.dialog.JsonUtils.log("SSLSession:" + session);
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
