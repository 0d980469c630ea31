/*
 * Upgrade endpoint on the trade base and one action on the plain API base.
 */
package com.renvinix;

public interface UpgradeApiUrls {
	public static final String upgradeUrl = ServerUrls.tradeBaseUrl + "upgrade/upgrade.json?";
	public static final String amchuobiUrl = ServerUrls.plainApiBaseUrl + "getAmchuobiURLAction.hx";
}
