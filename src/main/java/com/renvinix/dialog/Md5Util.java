package com.renvinix.dialog;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具
 */
public class Md5Util {

	/**
	 * Lower-case hex MD5 of s (UTF-8). len 16 gives the middle 16 characters (8 to 24), any
	 * other len the full 32.
	 */
	public static String md5(String s, int len) {
		MessageDigest digest;
		byte[] bytes;
		try {
			digest = MessageDigest.getInstance("MD5");
			bytes = digest.digest(s.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		StringBuilder sb = new StringBuilder(32);
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xff;
			if (b < 0x10) {
				sb.append('0');
			}
			sb.append(Integer.toHexString(b));
		}
		String hex = sb.toString();
		return len == 16 ? hex.substring(8, 24) : hex;
	}
}
