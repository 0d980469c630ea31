/*
 * The log overloads write to Android's info log, and debugPrint writes to standard output, all
 * only while Constants.DEBUG_FLAG is set. show appends each message to one static buffer shared by
 * all calls. It then either shows the message as a centred short toast or, when isSave is true,
 * calls saveLog. saveLog writes the whole buffer to a private file using the context from the
 * latest show call.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.renvinix.MainActivityAMC.QuotesQuery.core.Constants;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 
 *日志工具类
 */
public class Logger {
	private static final String TAG = "DEBUG";
	/**
	 * Only ever appended to, so each save writes every message shown so far, not just the latest.
	 */
	private static StringBuffer logBuffer = new StringBuffer();
	/**
	 * saveLog reads this, so show must run before any save.
	 */
	private static Context context;

	/**
	 * 只打印出数据信息
	 * 
	 * @param bs
	 */
	public static void log(byte[] bs) {
		if (Constants.DEBUG_FLAG) {
			Log.i(TAG, new String(bs));
		}
	}

	/**
	 * 打印出日志信息
	 * 
	 * @param str
	 */
	public static void log(String str) {
		if (Constants.DEBUG_FLAG) {
			Log.i(TAG, str);
		}
	}

	/**
	 * 打印出日志信息
	 * 
	 * @param str
	 */
	public static void log(String managerName, String str) {
		if (Constants.DEBUG_FLAG) {
			Log.i(managerName, str);
		}
	}

	/**
	 * 打印出日志信息
	 * 
	 * @param str
	 */
	public static void log(int str) {
		if (Constants.DEBUG_FLAG) {
			Log.i(TAG, "" + str);
		}
	}

	/**
	 * 打印出日志信息
	 * 
	 * @param str
	 */
	public static void log(String managerName, int str) {
		if (Constants.DEBUG_FLAG) {
			Log.i(managerName, "" + str);
		}
	}

	/**
	 * 打印出日志信息
	 * 
	 * @param str
	 */
	public static void log(String managerName, float str) {
		if (Constants.DEBUG_FLAG) {
			Log.i(managerName, "" + str);
		}
	}

	/**
	 * 显示提示信息，同时告诉信息是否需要保存到手机
	 * 
	 * @param message
	 * @param activity
	 * @param isSave
	 */
	public static void show(String message, Context activity, boolean isSave) {
		// The context is stored before saveLog, which reads it from this field.
		context = activity;
		logBuffer.append(message);
		if (isSave) {
			saveLog();
		} else {
			Toast t = Toast
					.makeText(activity, message.toString(), Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}
	}

	private static boolean saveLog() {
		Properties p = new Properties();
		// The buffer is stored as a single property, and MODE_PRIVATE replaces the file, so
		// log.txt always holds the full buffer.
		p.put("logTxt", logBuffer.toString());
		try {
			p.store(context.openFileOutput("log.txt",
					Context.MODE_PRIVATE), "");
		} catch (FileNotFoundException e) {
			// Failures only set the return value, which show ignores.
			return false;
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/**
	 * 调试环境输出信息
	 * 
	 * @param str
	 */
	public static void debugPrint(String str) {
		if (Constants.DEBUG_FLAG) {
			System.out.println(str);
		}
	}

}
