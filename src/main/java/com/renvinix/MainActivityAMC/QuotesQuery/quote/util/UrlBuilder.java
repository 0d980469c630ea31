/*
 * Builds the server-time URL and the login URL; their base part is used only while
 * Constants.DEBUG_FLAG is set. buildToken concatenates login id and password and XORs them char by
 * char with the hex digest of a random two-char key. It then Base64-encodes the result, removes
 * plus signs and padding, and turns slashes into asterisks. The key's tens digit goes in front and
 * its units digit at the end.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import com.renvinix.MainActivityAMC.QuotesQuery.core.Constants;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.util.Base64Util;

import java.util.Random;

public class UrlBuilder {
	private static final String EMPTY_BODY = "";
	private static final String EMPTY_TAIL = "";
	private static final String EMPTY_PREFIX = "";
	private static final String EMPTY_TAIL_ALT = "";
	private static final String SERVER_TIME_URL = EMPTY_BODY
			+ "http://203.0.113.83/tzgw/serverTime";
	private static final String LOGIN_BASE_URL = EMPTY_BODY
			+ "http://203.0.113.83/tzgw/login/";
	private static final String LOGIN_SUFFIX = "/?client=pad";
	private static final int TOKEN_LENGTH = 2;

	public static String serverTimeUrl() {
		return Constants.DEBUG_FLAG ? SERVER_TIME_URL
				: "";
	}// end serverTimeUrl

	public static String loginUrl(String loginId, String password) {

		return (Constants.DEBUG_FLAG ? LOGIN_BASE_URL : "")
				+ buildToken(loginId, password) + LOGIN_SUFFIX;
	}// end loginUrl

	/**
	 * 生成登录令牌
	 * 
	 * @param mobileNo
	 *            登录账号
	 * @param password
	 *            登录密码
	 * @return
	 */
	private static String buildToken(String mobileNo, String password) {
		int TOKEN_LENGTH = 2;
		String rs = mobileNo + "" + password;
		Random random = new Random();
		// The key is 0 to 99, padded to two chars: 7 becomes 07, so the token starts with 0 and
		// ends with 7.
		int len = random.nextInt(100);
		String key = len + "";
		if (key.length() < TOKEN_LENGTH) {
			key = "0" + key;
		}
		String hashKey = HashUtil.hexDigest(key + "");
		char[] bs = rs.toCharArray();
		char[] ks = hashKey.toCharArray();
		// j wraps to 0 at the digest's length, so the digest repeats over inputs longer than
		// itself.
		for (int i = 0, j = 0; i < rs.length(); i++) {
			if (j == hashKey.length()) {
				j = 0;
			}
			bs[i] ^= ks[j];
			j++;
		}
		rs = new String(bs);
		rs = Base64Util.encode(rs.getBytes()).replace("+", "")
				.replace("/", "*").replace("=", "");
		return UiUtils.parseIntOrZero(key) / 10 + rs
				+ UiUtils.parseIntOrZero(key) % 10;
	}// end buildToken
}// end UrlBuilder
