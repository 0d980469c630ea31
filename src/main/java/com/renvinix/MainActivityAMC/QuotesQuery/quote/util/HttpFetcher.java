/*
 * Downloads a URL with an HTTP GET. fetch does this synchronously. load runs fetch in a FetchTask
 * and delivers the body to the ResultCallback. Each fetch puts a new client and request in the
 * fields, and releaseConnection tears them down afterwards.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import com.renvinix.dialog.JsonUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * 下载任务
 */
public class HttpFetcher {
	private DefaultHttpClient client = null;
	private HttpGet request = null;
	ResultCallback callback;
	private String url = "";

	public HttpFetcher(ResultCallback callback) {
		this.callback = callback;
	}

	/**
	 * Aborts the request and shuts down the connection manager, nulling both fields; errors here
	 * are only logged.
	 */
	private void releaseConnection() {
		try {
			if (request != null) {
				request.abort();
				request = null;
			}
			if (client != null) {
				client.getConnectionManager().shutdown();
				client = null;
			}
		} catch (Exception ex) {
			JsonUtils.logException(ex);
		}
	}

	public String fetch(String url) {
		byte[] data = null;
		try {
			request = new HttpGet(url);
			HttpParams httpParams = new BasicHttpParams();
			// Connect and read timeouts are each 19000 ms.
			HttpConnectionParams.setConnectionTimeout(httpParams, 19000);
			HttpConnectionParams.setSoTimeout(httpParams, 19000);
			client = new DefaultHttpClient(httpParams);
			HttpResponse response = client.execute(request);
			// Only status 200 reads the entity; any other status leaves data null.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				data = EntityUtils.toByteArray(entity);
			}
			releaseConnection();
		} catch (Exception ex) {
			JsonUtils.logException(ex);
		}
		// The bytes are decoded with the platform default charset; null means a non-200 status or
		// an exception.
		return data == null ? null : new String(data);
	}

	public void load(String url) {
		// Returns at once; the body arrives later through callback.onResult on the main thread.
		this.url = url;
		new FetchTask(this).execute(this.url);
	}

}
