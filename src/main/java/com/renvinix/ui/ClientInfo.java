/*
 * Keeps client identity values in static fields and joins them into one query string of _pro,
 * _pla, _ver, _mt, _uid and _ss pairs.
 */
package com.renvinix.ui;

import android.content.Context;

import com.renvinix.dialog.JsonUtils;

public class ClientInfo {

	public static Context context;

	/**
	 * _ver 软件版本号
	 */
	public static String version;

	/**
	 * _pro 产品标识，固定值：huaxia
	 */
	private static final String proder = "huaxia";

	/**
	 * _pla 平台标识，拼接在 huaxia_andr_ 之后
	 */
	private static String platform = "";

	/**
	 * _mt 手机型号
	 */
	public static String mobileType = "";

	/**
	 * _uid 用户ID
	 */
	public static String userId = "";

	/**
	 * _ss 屏幕尺寸，格式为 宽x高
	 */
	private static String screenSize = "";

	public static String deviceId = "";
	
	private static final String useMap = JsonUtils.isMapMode() ? "map" : "nm";

	/**
	 * Appends the values as they stand. Before setVersion runs, version is null and appears as
	 * _ver=null.
	 */
	public static String buildQueryString() {
		StringBuilder sb = new StringBuilder();
		sb.append("_pro=");
		sb.append(proder);
		sb.append("&");
		sb.append("_pla=");
		sb.append("huaxia_andr_" + platform);
		sb.append("&");
		sb.append("_ver=");
		sb.append(version);
		sb.append("&");
		sb.append("_mt=");
		sb.append(mobileType);
		sb.append("&");
		sb.append("_uid=");
		sb.append(userId);
		sb.append("&");
		sb.append("_ss=");
		sb.append(screenSize);
		return sb.toString();
	}

	/**
	 * For example, 1080 and 1920 give 1080x1920.
	 */
	public static void setScreenSize(int screenWidth, int screenHeight) {
		ClientInfo.screenSize = screenWidth + "x" + screenHeight;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public static void setVersion(String version) {
		ClientInfo.version = version;
		// Platform is computed only here, so deviceId must already be set. For example, version
		// 2.1 and deviceId abc give platform 2.1__abc, which is sent after the fixed prefix in
		// _pla.
		ClientInfo.platform = version + "__" + deviceId;
	}

}
