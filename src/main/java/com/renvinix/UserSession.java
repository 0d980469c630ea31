package com.renvinix;

/**
 * 当前登录会话的状态，进程内共享。
 */
public class UserSession {
	/** 交易账号：交易登录时写入，退出时清空。 */
	public static String tradeAccountNo;
	/** 交易登录时的时间戳，加密后作为 mac 发送。 */
	public static String macTimestamp;
	public static String sessionId;
	/** "0" = 申购 */
	public static String purchaseStatus;
	/** 所选支付渠道的名称 */
	public static String selectedChannelName;
	/** Suffix of the per-screen resource names (view_bg + suffix). */
	public static String ScreenSuffix = "";
}
