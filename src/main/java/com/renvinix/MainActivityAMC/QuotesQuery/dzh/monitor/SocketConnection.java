/*
 * Owns one TCP socket to host GlobalState.userName and port GlobalState.frameCount. connect()
 * opens it and retries on timeouts, and send() writes and flushes a byte range. receive() polls
 * readByStream() for one framed message and records its length and the time since the last send in
 * GlobalState. processPacket() splits a buffer of back-to-back frames and appends each frame with
 * a non-zero protocol id to dataBuffer. After close() marks the connection closed, send errors are
 * swallowed.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.monitor;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.DataReader;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Field2;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.dialog.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class SocketConnection {

	private InputStream inputStream;
	private OutputStream outputStream;
	private Socket socket;

	
	private int readCount = 0;

	private int remaining;
	
	private long lastActivityTime;

	private static final byte PROTOCOL_MARK = 7;
	private boolean open = true;

	private ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();

	/**
	 * 60 × 85 = 5100 ms for each connect try.
	 */
	private static final int CONNECT_TIMEOUT = SocketConstants.DEFAULT_TIMEOUT_SECONDS * 85;
	

	private int errorCount = 0;
	
	public SocketConnection() {
		super();
		this.lastActivityTime = 0L;
	}

	/**
	 * Non-blocking until the first byte arrives, then blocks until a whole message is read. Frames
	 * start with 123 or 58, followed by an unsigned short protocol id and two flag bytes, then a
	 * body. Protocol 2956 has an int-length body read in chunks of at most BUFFER_SIZE. Other
	 * protocols have a short-prefixed body. A 125 byte ends the message and is included in the
	 * result. Returns null if nothing is available or a frame starts with any other byte; a failed
	 * read is thrown, for the manager to report.
	 */
	private byte[] readByStream() throws IOException {
		DataReader sc = null;
		byte[] data = null;
		try {
			if (socket == null || inputStream == null) {
				return null;
			}
			// available() makes this a poll: with no bytes buffered it returns null at once
			// instead of blocking the caller's loop.
			if (inputStream.available() > 0) {

				Logger.log("do responsedata");

				sc = new DataReader(inputStream);
				Field2 field = new Field2();
				// A message can hold several frames in a row. The loop keeps reading frame headers
				// until a 125 byte, writing each part it reads into field, and writes that 125
				// before returning.
				while (true) {
					int type = sc.readByte();
					field.writeByte(type);
					if (type == 125) {
						return field.toByteArray();
					}
					if (type == 123 || type == 58) {
						int protocolId = sc.readUnsignedShort();
						field.writeShortLE(protocolId);
						int flag1 = sc.readByte();
						int flag2 = sc.readByte();

						Logger.log("Read_ProtocolId:", protocolId);
						Logger.log("压缩位1:", flag1);
						Logger.log("压缩位2:", flag2);

						field.writeByte(flag1);
						field.writeByte(flag2);
						if (protocolId == 2956) {
							int length = sc.readIntFromShorts();
							if (length < 0) {
								throw new IOException("BAD DATA");
							}
							int left = length;
							while (left > 0) {
								int n = Math.min(left, SocketConstants.BUFFER_SIZE);
								byte[] data1 = sc.readFully(n);
								field.writeByteArray(data1);
								left -= n;
							}
							// After the long body, reading resumes at the next byte, which must be
							// 125 or another frame start.
							continue;
						}
						byte[] data1 = sc.readShortBytes();
						field.writeShortPrefixedChars(data1);

					} else {
						return null;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return data;
	}

	/**
	 * Makes up to 7 tries of 5100 ms each with a new Socket each time. Only a
	 * SocketTimeoutException leads to another try; any other IOException from connect() propagates
	 * at once. After the seventh timeout a SocketTimeoutException is thrown.
	 */
	public void connect() throws IOException {
		lastActivityTime = System.currentTimeMillis();
		int thisTry = 0;
		
		Logger.log("Now Start connect: " + GlobalState.userName + " PORT: " + GlobalState.frameCount);
		
		boolean isConnected = false;
		
		while (!isConnected) {
			
			thisTry++;
			
			if (thisTry > 7) {
				
				Logger.log("throw time out exception");
				
				throw new SocketTimeoutException();
			}
			
			try {
				socket = new Socket();
				InetSocketAddress addr = new InetSocketAddress(
						GlobalState.userName, GlobalState.frameCount);
				
				socket.connect(addr, CONNECT_TIMEOUT);
				isConnected = true;
			} catch (SocketTimeoutException e) {
				JsonUtils.logException(e);
			}
			
			Logger.log("thisTry=" + thisTry);
		}

		// The receive buffer is 10 × 1024 bytes, and TCP_NODELAY turns off Nagle's algorithm so
		// small requests go out without waiting.
		socket.setSendBufferSize(SocketConstants.BUFFER_SIZE);
		socket.setReceiveBufferSize(SocketConstants.BUFFER_SIZE * 10);// 10k
		socket.setTcpNoDelay(true);

		inputStream = socket.getInputStream();
		outputStream = socket.getOutputStream();

		open = true;
		Logger.log("in len=" + inputStream.available());
		Logger.log("Socket Connect OK. time = "
				+ (System.currentTimeMillis() - lastActivityTime));
	}

	/**
	 * Resets GlobalState.pressCount and lastScrollTime and stamps lastActivityTime, which
	 * receive() later uses to time the reply. A write failure is rethrown only while open.
	 */
	public void send(byte data[], int length) throws IOException {

		try {
			GlobalState.pressCount = 0;
			lastActivityTime = System.currentTimeMillis();
			GlobalState.lastScrollTime = 0L;

			outputStream.write(data, 0, length);
			outputStream.flush();

		} catch (Exception e) {
			if (open) {
				throw e;
			}
		}
	}

	/**
	 * Trace of one frame made of '{', a 2-byte id, two flag bytes, a 2-byte length of 3, 3 body
	 * bytes and '}'. The scan leaves offset at 1, the header adds 4 to make 5, and the body adds 3
	 * + 2 to make 10. The mark at index 10 is 125, so offset + 1 = 11 bytes are copied.
	 */
	public void processPacket(byte[] data, boolean isHead) {

		DataReader sc = new DataReader(data);
		int protocolId;
		byte mark;

		int offset = 0;

		try {

			for (;;) {
				int type = sc.readByte();
				++offset;

				if (type == 0xffffffff) {// end of data
					throw new IOException(" DATA");
				}
				if (type == '{' || type == ':') {
					break;
				}
			}

			protocolId = sc.readUnsignedShort();
			offset += 4;
			sc.readByte();
			sc.readByte();

			byte[] packet = sc.readShortBytes();
			offset += packet.length + 2;

			mark = (byte) sc.readByte();
			if (mark == 125) {
				// Frames with protocol id 0 are parsed but not copied.
				if (protocolId != 0) {
					dataBuffer.write(data, 0, offset + 1);
				}
			} else if (mark == 58) {
				if (protocolId != 0) {
					dataBuffer.write(data, 0, offset);
				}
				byte[] nextpack = new byte[data.length - offset];
				System.arraycopy(data, offset, nextpack, 0, nextpack.length);
				processPacket(nextpack, false);
			} else {

				throw new IOException("BAD DATA");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * On a message, pressCount becomes its length and lastScrollTime the milliseconds since the
	 * last send or connect; for example, sent at 1000 and received at 1250 gives 250.
	 */
	public byte[] receive() throws IOException {
		byte[] data = readByStream();
		if (data != null) {
			GlobalState.pressCount = data.length;
			Logger.log("data.length = " + data.length);
			GlobalState.lastScrollTime = System.currentTimeMillis()
					- lastActivityTime;
		}
		return data;
	}

	public int getReadCount() {
		return readCount;
	}

	public int getRemaining() {
		return remaining < 0 ? 0 : remaining;
	}

	/**
	 * open is cleared first, so a send failing during close drops its error. The first close that
	 * throws skips the remaining ones and is logged.
	 */
	public void close() {
		try {
			open = false;
			if (socket != null) {
				socket.close();
				socket = null;
			}
			if (inputStream != null) {
				inputStream.close();
				inputStream = null;
			}

			if (outputStream != null) {
				outputStream.close();
				outputStream = null;
			}
		} catch (Exception e) {
			JsonUtils.logException(e);
		}
	}
}
