package com.renvinix.pack.core;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decodes quote fields sent with type 2 (see Response.getField). A field body that is a
 * complete zlib stream is inflated with Zlib.inflate; anything else is returned unchanged,
 * so a server that sends the raw bytes with type 2 still works.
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

	private static byte[] decode(byte[] data) {
		if (!isZlib(data)) {
			return data;
		}
		return Zlib.inflate(data);
	}

	/**
	 * True when data starts with a zlib header (deflate, no preset dictionary) and inflates
	 * to the end of the stream. Zlib.inflate loops forever on corrupt or truncated input, so
	 * it is only called after this check.
	 */
	static boolean isZlib(byte[] data) {
		if (data == null || data.length < 2) {
			return false;
		}
		int cmf = data[0] & 0xFF;
		int flg = data[1] & 0xFF;
		if ((cmf & 0x0F) != 8 || (cmf >> 4) > 7 || ((cmf << 8) | flg) % 31 != 0
				|| (flg & 0x20) != 0) {
			return false;
		}
		Inflater inflater = new Inflater();
		try {
			inflater.setInput(data);
			byte[] buf = new byte[1024];
			while (!inflater.finished()) {
				if (inflater.inflate(buf) == 0
						&& (inflater.needsInput() || inflater.needsDictionary())) {
					return false;
				}
			}
			return true;
		} catch (DataFormatException e) {
			return false;
		} finally {
			inflater.end();
		}
	}
}
