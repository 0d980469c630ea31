/*
 * A work-day endpoint on the pay base, plus a forwarding URL that ends in body= for an appended
 * value.
 */
package com.renvinix;

public interface MiscApiUrls {
	public static final String workDayUrl = ServerUrls.payBaseUrl + "getWorkDay.json";

	public static final String mipBaseUrl = "http://mobile.example:8080/";
	public static final String gquForwardUrl = mipBaseUrl + "transpond/gqu?send_type=android&projects=hx&body=";
}
