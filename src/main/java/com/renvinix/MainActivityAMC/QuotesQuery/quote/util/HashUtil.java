/*
 * Hashes a string's bytes with MessageDigest and returns the digest as lowercase hex, two digits
 * per byte.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import com.renvinix.dialog.JsonUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * HASH 工具类
 */
public class HashUtil {

	public static String hexDigest(String strPass) {
		StringBuffer tmp = new StringBuffer("");
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			digest.update(strPass.getBytes());
			byte[] digestBytes = digest.digest();
			for (int i = 0; i < digestBytes.length; i++) {
				int iTmp = digestBytes[i];
				// Java bytes are signed; adding 256 maps -1 to 255, which prints as ff.
				if (iTmp < 0) {
					iTmp += 256;
				}
				// Values below 16 give one hex digit, so 0x0a is padded to 0a.
				if (iTmp < 16) {
					tmp.append("0");
				}
				tmp.append(Integer.toHexString(iTmp));
			}
		} catch (NoSuchAlgorithmException ex) {
			JsonUtils.logException(ex);
		}
		return tmp.toString();
	}

}
