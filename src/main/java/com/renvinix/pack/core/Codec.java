package com.renvinix.pack.core;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decodes quote fields sent with type 2 (see Response.getField). A field body that is a
 * complete zlib stream is inflated; anything else is returned unchanged, so a server that
 * sends the raw bytes with type 2 still works.
 */
public class Codec {

	private Codec() {
	}

	/** Minute series (2942). */
	public static byte[] decodeTag2942(byte[] data) {
		return decode(data);
	}

	/** K-line bars (2944). */
	public static byte[] decodeTag2944(byte[] data) {
		return decode(data);
	}

	/** Signal indicator (2933). */
	public static byte[] decodeTag2933(byte[] data) {
		return decode(data);
	}

	/**
	 * The inflated body when data is one complete zlib stream (deflate, no preset dictionary),
	 * else data itself. Inflates here rather than through Zlib.inflate, which returns the part
	 * inflated so far on corrupt or truncated input.
	 */
	static byte[] decode(byte[] data) {
		if (data == null || data.length < 2) {
			return data;
		}
		int cmf = data[0] & 0xFF;
		int flg = data[1] & 0xFF;
		if ((cmf & 0x0F) != 8 || (cmf >> 4) > 7 || ((cmf << 8) | flg) % 31 != 0
				|| (flg & 0x20) != 0) {
			return data;
		}
		Inflater inflater = new Inflater();
		try {
			inflater.setInput(data);
			ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
			byte[] buf = new byte[1024];
			while (!inflater.finished()) {
				int count = inflater.inflate(buf);
				if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					return data;
				}
				out.write(buf, 0, count);
			}
			return out.toByteArray();
		} catch (DataFormatException e) {
			return data;
		} finally {
			inflater.end();
		}
	}
}
