package com.renvinix.net;

import android.content.Context;

import com.renvinix.dialog.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Synchronous HTTP(S) requests, run on background threads. HTTPS goes through this package's
 * TrustAllManager and AcceptAllVerifier. A reply other than 2xx throws IOException.
 */
public class HttpHelper {
	/** Tag of the banner reply shown by default, and of the last one applied. */
	public static String defaultTag = "";
	public static String currentTag = "";

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;
	private static SSLSocketFactory sslSocketFactory;

	/**
	 * Sends the request and returns the reply as UTF-8 text. The callers put the parameters in the
	 * URL; a POST sends them as a form body instead, so passwords stay out of the request line.
	 */
	public static String request(Context context, String url, String method) throws IOException {
		return AppUtils.readStream(openStream(context, url, method));
	}

	public static String requestString(Context context, String url, String method) throws IOException {
		return request(context, url, method);
	}

	public static String fetch(Context context, String url, String method) throws IOException {
		return request(context, url, method);
	}

	public static InputStream requestStream(Context context, String url, String method) throws IOException {
		return openStream(context, url, method);
	}

	public static InputStream openStream(Context context, String url, String method) throws IOException {
		String target = escape(url);
		int query = "POST".equals(method) ? target.indexOf('?') : -1;
		byte[] body = query < 0 ? new byte[0] : target.substring(query + 1).getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(query < 0 ? target : target.substring(0, query)).openConnection();
		if (conn instanceof HttpsURLConnection) {
			HttpsURLConnection https = (HttpsURLConnection) conn;
			https.setSSLSocketFactory(sslSocketFactory());
			https.setHostnameVerifier(new AcceptAllVerifier());
		}
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setRequestMethod(method == null ? "GET" : method);
		if ("POST".equals(method)) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
		}
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " " + url);
		}
		return conn.getInputStream();
	}

	/** One TLS context for all requests, so connections to a host can resume their sessions. */
	private static synchronized SSLSocketFactory sslSocketFactory() throws IOException {
		if (sslSocketFactory == null) {
			try {
				SSLContext ssl = SSLContext.getInstance("TLS");
				ssl.init(null, new TrustManager[] { new TrustAllManager() }, null);
				sslSocketFactory = ssl.getSocketFactory();
			} catch (Exception e) {
				throw new IOException(e);
			}
		}
		return sslSocketFactory;
	}

	/** Percent-encodes spaces and non-ASCII characters, which the URLs carry unencoded. */
	static String escape(String url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes("UTF-8")) {
			int c = b & 0xff;
			if (c <= 0x20 || c >= 0x7f) {
				sb.append('%').append(String.format("%02X", c));
			} else {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}
}
