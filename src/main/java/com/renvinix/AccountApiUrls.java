/*
 * Account endpoints on the pay base, each ending in ? for appended parameters.
 */
package com.renvinix;

public interface AccountApiUrls {
	public static final String accountsUrl = ServerUrls.payBaseUrl + "accounts.json?";
	public static final String modifyTradeAccountUrl = ServerUrls.payBaseUrl + "modifyTradeAccount.json?";
}
