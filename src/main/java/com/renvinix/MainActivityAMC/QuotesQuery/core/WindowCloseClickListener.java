/*
 * Dialog click listener with an empty onClick; the WindowActivity passed in is kept in window but
 * not read here.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

import android.content.DialogInterface;

/**
 * 窗口对话框按钮点击监听，不做处理
 */
class WindowCloseClickListener implements DialogInterface.OnClickListener {
	final WindowActivity window;

	/**
	 * 类初始化
	 * @param curactivity  子窗口对象
	 */
	WindowCloseClickListener(WindowActivity curactivity) {
		window = curactivity;
	}

	@Override
	public void onClick(DialogInterface dc, int i2) {
	}
}
