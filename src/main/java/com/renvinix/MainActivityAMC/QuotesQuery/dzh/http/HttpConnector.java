package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.dialog.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the connection, streams and current packet as fields, so one instance serves one request
 * at a time.
 */
public class HttpConnector {
	private HttpURLConnection conn = null;
	private Socket sock = null;
	private java.net.URL url = null;
	private InputStream inStream = null;
	private OutputStream outStream = null;
	private Packet pkt = null;
	int contentLength = 0;
	private int mState = 0;
	private long m_nTotalLength = 0;
	private static HttpConnector instsance = null;
	/**
	 * Unicode CJK ideograph range; only runs of these characters get percent-encoded.
	 */
	private static String chineseRegex = "[\u4e00-\u9fa5]+";

	/**
	 * Each new instance replaces the one returned by getInstance.
	 */
	public HttpConnector() {
		instsance = this;
	}

	/**
	 * Percent-encodes only CJK runs and leaves the rest of the text, including slashes and query
	 * separators, as written. With UTF-8, "a中b" becomes "a%E4%B8%ADb". URLEncoder output holds no
	 * '$' or '\', so appendReplacement needs no quoting.
	 */
	public static String encodeChinese(String text, String encoding)
			throws UnsupportedEncodingException {
		Pattern pattern = Pattern.compile(chineseRegex);
		Matcher matcher = pattern.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(sb,
					URLEncoder.encode(matcher.group(0), encoding));
		}
		// Copies the text after the last match; without it the tail would be dropped.
		matcher.appendTail(sb);
		return sb.toString();

	}

	/**
	 * Null until the first instance is constructed.
	 */
	public static HttpConnector getInstance() {
		return instsance;
	}

	private void openPostConnection() throws IOException {
		Logger.log("Globe.serHangIP = " + GlobalState.userCode);
		url = new java.net.URL("http://" + GlobalState.userCode);
		if (GlobalState.lastError != null && GlobalState.lastError.length() > 0) {
			if (GlobalState.refreshInterval <= 0)
				GlobalState.refreshInterval = 80;
			java.net.Proxy p = new java.net.Proxy(
					java.net.Proxy.Type.HTTP,
					new java.net.InetSocketAddress(GlobalState.lastError,
							GlobalState.refreshInterval));
			conn = (HttpURLConnection) url.openConnection(p);
		} else {
			conn = (HttpURLConnection) url.openConnection();
		}
		if (conn == null) {
			throw new IOException("URLConnection instance is null");
		}
		conn.setConnectTimeout(10000);
		conn.setRequestProperty("accept", "*/*");
		conn.setRequestProperty("connection", "Keep-Alive");
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		conn.setRequestMethod("POST");
		Logger.log("conn over");
		conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		byte[] content = pkt.getData();
		Logger.log("getContent over");
		if (content != null) {
			conn.setRequestProperty("Content-Length",
					String.valueOf(content.length));
		}
		// Headers and method must be set before getOutputStream. The body is written before
		// getInputStream, which waits for the response.
		if (content != null) {
			outStream = conn.getOutputStream();
			outStream.write(content);
			outStream.flush();
		}
		Logger.log("send length = " + content.length);
		this.inStream = conn.getInputStream();
	}

	/**
	 * The packet name is the full URL. Only CJK characters are encoded, so other reserved
	 * characters must already be encoded.
	 */
	private void openGetConnection() throws IOException {
		String temp = encodeChinese(this.pkt.getName(), "UTF-8");
		url = new java.net.URL(temp);
		if (GlobalState.lastError != null && GlobalState.lastError.length() > 0) {
			if (GlobalState.refreshInterval <= 0)
				GlobalState.refreshInterval = 80;
			java.net.Proxy p = new java.net.Proxy(
					java.net.Proxy.Type.HTTP,
					new java.net.InetSocketAddress(GlobalState.lastError,
							GlobalState.refreshInterval));
			conn = (HttpURLConnection) url.openConnection(p);
		} else {
			conn = (HttpURLConnection) url.openConnection();
		}
		if (conn == null) {
			throw new IOException("URLConnection instance is null");
		}
		conn.setConnectTimeout(10000);
		conn.setRequestProperty("accept", "*/*");
		conn.setRequestProperty("connection", "Keep-Alive");
		conn.connect();
		this.inStream = conn.getInputStream();
	}

	/**
	 * Reads to end of stream whatever length was declared. Returns null when no stream is open or
	 * a read fails. pressCount adds up the bytes received for the current request.
	 */
	private byte[] readResponseBody() {

		byte[] body = null;
		try {
			if (conn != null && inStream != null) {
				java.io.ByteArrayOutputStream bas = new java.io.ByteArrayOutputStream();
				byte[] buf = new byte[2048];
				int n = 0;
				while ((n = inStream.read(buf, 0, buf.length)) != -1) {
					bas.write(buf, 0, n);
					GlobalState.pressCount = GlobalState.pressCount + n;
				}
				body = bas.toByteArray();
				bas.close();
			}
			return body;

		} catch (Exception e) {
			JsonUtils.logException(e);
			return null;
		}
	}

	/**
	 * Sends a bodiless HTTP/1.0 POST over a plain socket and parses the reply by hand. Returns
	 * null for any status other than 200.
	 */
	private byte[] sendRawHttpRequest() throws IOException {
		closeConnection();
		String resource = pkt.getName();
		Logger.log("" + resource);
		if (resource.startsWith("http://quotes1.example")) {
			// 22 is the length of the prefix tested above, so only the path remains.
			resource = resource.substring(22, resource.length());
		}

		String host="203.0.113.10";
		sock = new Socket(host, 8083);
		sock.setSendBufferSize(1024);
		sock.setReceiveBufferSize(1024 * 10);
		java.io.ByteArrayOutputStream bas = new java.io.ByteArrayOutputStream(
				1024);

		// Under HTTP/1.0 the server closes after the reply, which lets the unknown-length branch
		// read until end of stream.
		bas.write(("POST " + resource + " HTTP/1.0\r\n").getBytes());
		bas.write("Content-Type: application/octet-stream\r\n".getBytes());
		bas.write("Accept: application/vnd.wap.xhtml+xml,application/xml,text/vnd.wap.wml,text/html,application/xhtml+xml,image/jpeg;q=0.5,image/png;q=0.5,image/gif;q=0.5,image/*;q=0.6,video/*,audio/*,*/*;q=0.6\r\n"
				.getBytes());
		bas.write("Content-Length: 0\r\n\r\n".getBytes());
		outStream = sock.getOutputStream();
		outStream.write(bas.toByteArray());
		outStream.flush();

		int responseCode = 0, length = 0;
		int i;
		inStream = sock.getInputStream();
		StringBuffer sb = new StringBuffer(256);
		// Headers are read one byte at a time so no body bytes are consumed past the blank line,
		// and that blank line ends the loop.
		while ((i = inStream.read()) != -1) {
			if (i != '\n') {
				sb.append((char) i);
			} else {
				String response = sb.toString().trim().toUpperCase();
				if (response.length() == 0) {
					break;
				} else if (response.startsWith("HTTP")) {
					// "HTTP/1.0 200 OK" gives 200, the text between the first and second space.
					int idx = response.indexOf(' ');
					responseCode = Integer.parseInt(response.substring(idx + 1,
							response.indexOf(' ', idx + 1)).trim());
				} else if (response.startsWith("CONTENT-LENGTH")) {
					// Names are matched after upper-casing, so "content-length: 512" yields 512.
					length = Integer.parseInt(response.substring(
							response.indexOf(':') + 1).trim());
				}
				sb.delete(0, sb.length());
			}
		}

		byte[] dat = null;
		if (responseCode == 200) {
			// With a declared length exactly that many bytes are read and a short stream throws.
			// Without one, everything until close is taken.
			if (length > 0) {
				dat = new byte[length];
				int n = 0, k = 0;
				while (n < length
						&& (k = inStream.read(dat, n, length - n)) != -1) {
					n += k;
					GlobalState.pressCount = GlobalState.pressCount + k;
				}
				if (n != length) {
					throw new IOException("数据未收全: " + n + "/" + length);
				}
			} else {
				bas = new java.io.ByteArrayOutputStream(1024);
				while ((i = inStream.read()) != -1) {
					bas.write(i);
				}
				dat = bas.toByteArray();
			}
		}
		return dat;
	}

	/**
	 * Same as openPostConnection, but also keeps the declared length for readResponseStream.
	 * getContentLength returns -1 when the header is absent.
	 */
	private void openTradeHangConnection() throws IOException {
		Logger.log("Globe.serTradeHangIP = " + GlobalState.userCode);
		url = new java.net.URL("http://" + GlobalState.userCode);
		if (GlobalState.lastError != null && GlobalState.lastError.length() > 0) {
			if (GlobalState.refreshInterval <= 0)
				GlobalState.refreshInterval = 80;
			java.net.Proxy p = new java.net.Proxy(
					java.net.Proxy.Type.HTTP,
					new java.net.InetSocketAddress(GlobalState.lastError,
							GlobalState.refreshInterval));
			conn = (HttpURLConnection) url.openConnection(p);
		} else {
			conn = (HttpURLConnection) url.openConnection();
		}
		if (conn == null) {
			throw new IOException("URLConnection instance is null");
		}
		conn.setConnectTimeout(10000);
		conn.setRequestProperty("accept", "*/*");
		conn.setRequestProperty("connection", "Keep-Alive");
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		conn.setRequestMethod("POST");
		Logger.log("conn over");
		conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setDoOutput(true);

		byte[] content = pkt.getData();
		Logger.log("getContent over");

		if (content != null) {
			conn.setRequestProperty("Content-Length",
					String.valueOf(content.length));
		}
		if (content != null) {
			outStream = conn.getOutputStream();
			outStream.write(content);
			outStream.flush();
		}
		this.contentLength = conn.getContentLength();
		this.inStream = conn.getInputStream();
	}

	/**
	 * Targets pendingText instead of userCode. execute sets contentLength afterwards from the
	 * header.
	 */
	private void openTradeConnection() throws IOException {
		Logger.log("Globe.serTradeIP = " + GlobalState.pendingText);
		url = new java.net.URL("http://" + GlobalState.pendingText);
		if (GlobalState.lastError != null && GlobalState.lastError.length() > 0) {
			if (GlobalState.refreshInterval <= 0)
				GlobalState.refreshInterval = 80;
			java.net.Proxy p = new java.net.Proxy(
					java.net.Proxy.Type.HTTP,
					new java.net.InetSocketAddress(GlobalState.lastError,
							GlobalState.refreshInterval));
			conn = (HttpURLConnection) url.openConnection(p);
		} else {
			conn = (HttpURLConnection) url.openConnection();
		}
		if (conn == null) {
			throw new IOException("URLConnection instance is null");
		}
		conn.setConnectTimeout(10000);
		conn.setRequestProperty("accept", "*/*");
		conn.setRequestProperty("connection", "Keep-Alive");
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		conn.setRequestMethod("POST");
		Logger.log("conn over");
		conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setDoOutput(true);

		byte[] content = pkt.getData();
		Logger.log("getContent over");

		if (content != null) {
			conn.setRequestProperty("Content-Length",
					String.valueOf(content.length));
		}
		if (content != null) {
			outStream = conn.getOutputStream();
			outStream.write(content);
			outStream.flush();
		}
		this.inStream = conn.getInputStream();
	}

	/**
	 * A positive contentLength means exactly that many bytes are read and a short stream throws.
	 * Otherwise reading runs to end of stream.
	 */
	private byte[] readResponseStream() throws IOException {

		byte[] body = null;
		if (contentLength > 0) {
			body = new byte[contentLength];
			int n = 0, k = 0;
			while (n < contentLength
					&& (k = inStream.read(body, n, contentLength - n)) != -1) {
				n += k;
			}
			if (n != contentLength) {
				throw new IOException("数据未收全: " + n + "/" + contentLength);
			}
		} else {
			int data;
			java.io.ByteArrayOutputStream bas = new java.io.ByteArrayOutputStream(
					1024);
			while ((data = inStream.read()) != -1) {
				bas.write(data);
			}
			body = bas.toByteArray();
			bas = null;
		}
		if (body != null && body.length > 0) {
		}
		return body;
	}

	/**
	 * Mode 0 posts to userCode, modes 1 and 2 post to the trade hosts, mode 3 is a GET of the
	 * packet name. Returns null for a null packet or when any step throws. closeConnection always
	 * runs afterwards.
	 */
	public Response execute(Packet req) throws IOException {
		if (req == null) {
			return null;
		}

		Response response = null;
		try {
			// Reset so pressCount counts only this request's bytes.
			GlobalState.lastScrollTime = 0;
			GlobalState.pressCount = 0;
			this.pkt = req;
			response = new Response();
			switch (pkt.getMode()) {
			case 0: {
				openPostConnection();
				break;
			}
			case 1:
				openTradeHangConnection();
				break;
			case 2:
				openTradeConnection();
				break;
			case 3: {
				this.openGetConnection();
				break;
			}
			}
			byte[] body = null;
			// Mode 2 reads by Content-Length without checking the status code. Other modes check
			// for redirects first.
			if (pkt.getMode() == 2) {
				String len = conn.getHeaderField("content-length");
				if (len != null) {
					this.contentLength = Integer.parseInt(len);
				}
				// 交易返回数据
				response.setResult(req.getCode());
				response.setSequence(req.getType());
				response.setRequestId(req.getIndex());
				body = this.readResponseStream();
				Logger.log("id:  " + req.getIndex());
			} else {
				response.packetType = conn.getResponseCode();
				// 自动跳转检测
				if (response.packetType == 302 || response.packetType == 301) {
					String newURL = conn.getHeaderField("Location");
					if (newURL != null && newURL.startsWith("/*")) { // 服务器本地地址，补全
						newURL = new StringBuffer().append("http://")
								.append(conn.getURL().getHost()).append(':')
								.append(conn.getURL().getPort()).append(newURL)
								.toString();
					}
					Logger.log("自动跳转 地址 = " + newURL);
					response.errorName = newURL;
					response.setResult(req.getCode());
					response.setSequence(req.getType());
					response.setRequestId(req.getIndex());
					return response;
				}
				String len = conn.getHeaderField("content-length");
				if (len != null) {
					// The declared length is passed on in status, while readResponseBody still
					// reads to end of stream.
					response.status = Integer.parseInt(len);
					Logger.log("strContentLength=" + len);
				}
				response.remark = req.getName();
				response.setResult(req.getCode());
				response.setSequence(req.getType());
				response.setRequestId(req.getIndex());

				body = this.readResponseBody();
			}
			response.parse(body);

		} catch (Exception e) {
			JsonUtils.logException(e);
			response = null;
		} finally {
			this.closeConnection();

			// 恢复post回发设定
			if ((GlobalState.fontScale == 2 || GlobalState.fontScale == 3)
					&& req.getMode() == 0) {
				url = new java.net.URL("http://" + GlobalState.userCode);
				if (GlobalState.lastError != null
						&& GlobalState.lastError.length() > 0) {
					if (GlobalState.refreshInterval <= 0)
						GlobalState.refreshInterval = 80;
					java.net.Proxy p = new java.net.Proxy(
							java.net.Proxy.Type.HTTP,
							new java.net.InetSocketAddress(
									GlobalState.lastError,
									GlobalState.refreshInterval));
					conn = (HttpURLConnection) url.openConnection(p);
				} else {
					conn = (HttpURLConnection) url.openConnection();
				}
				if (conn == null) {
					throw new IOException("URLConnection instance is null");
				}
				conn.setConnectTimeout(10000);
				conn.setRequestProperty("accept", "*/*");
				conn.setRequestProperty("connection", "Keep-Alive");
				conn.setRequestProperty("Content-Type",
						"application/octet-stream");
				conn.setRequestMethod("POST");

			}
			// Cleared so the packet isn't held between requests.
			this.pkt = null;
		}
		return response;
	}

	/**
	 * Closes input, output, connection and socket in that order. An exception stops the sequence
	 * and is only logged, leaving the later fields set.
	 */
	public void closeConnection() {
		try {
			if (this.inStream != null) {
				this.inStream.close();
				this.inStream = null;
			}
			if (outStream != null) {
				this.outStream.close();
				this.outStream = null;
			}

			if (conn != null) {
				this.conn.disconnect();
				this.conn = null;
			}
			if (this.sock != null) {
				this.sock.close();
				this.sock = null;
			}
		} catch (Exception e) {
			JsonUtils.logException(e);

		}

	}
}
