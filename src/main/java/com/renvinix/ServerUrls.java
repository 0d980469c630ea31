/*
 * Response status codes, JSON key names and base URLs; the environment is picked once from
 * JsonUtils at class initialization and stays fixed for the process.
 */
package com.renvinix;

import com.renvinix.dialog.JsonUtils;

public class ServerUrls {
	/**
	 * Kept as strings, so the leading zeros of 0000 survive comparison.
	 */
	public static final String successCode = "0000";
	public static final String sessionExpiredCode = "4003";
	
	public static final String statusKey = "status";
	public static final String infoObjectKey = "infobj";
	public static final String infoArrayKey = "infarr";

	
	/**
	 * Read only once, so a later change in the environment check does not update any base URL.
	 */
	public static final boolean isTestServer = JsonUtils.isTestEnvironment();

	public static final String mainApiBaseUrl =
			isTestServer ? "https://staging.example:335/amcpro/" : "https://mobile.example:335/amcpro/";
	public static final String plainApiBaseUrl =
			isTestServer ? "http://staging.example:8080/amcpro/" : "http://mobile.example:8080/amcpro/";
	public static final String tradeBaseUrl =
			isTestServer ? "http://10.67.1.202:7001/" : "https://trade.example:444/";
	public static final String payBaseUrl = tradeBaseUrl + "amcpay_new/";
}
