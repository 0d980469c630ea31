package com.renvinix.common;

import com.renvinix.dialog.JsonUtils;

/**
 * The name the quotes engine's helpers use for JsonUtils' exception log.
 */
public class ExceptionLogger {
	public static void log(Throwable t) {
		JsonUtils.logException(t);
	}
}
