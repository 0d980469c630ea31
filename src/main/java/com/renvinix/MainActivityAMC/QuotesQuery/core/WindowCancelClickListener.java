/*
 * Dialog button listener whose onClick takes no action; the WindowActivity it receives is stored
 * in window but not read anywhere in this class.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

import android.content.DialogInterface;

/**
 * 窗口对话框按钮点击监听，不做处理
 */
class WindowCancelClickListener implements DialogInterface.OnClickListener {
	final WindowActivity window;

	/**
	 * 类初始化
	 * @param curactivity  子窗口对象
	 */
	WindowCancelClickListener(WindowActivity curactivity) {
		window = curactivity;
	}

	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public void onClick(DialogInterface dc, int i2) {
	}
}
