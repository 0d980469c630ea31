/*
 * Runs one refresh tick per message while myApp.running is true. With no current window it stops
 * after stamping the times. Otherwise it refreshes the window and sends a heartbeat once more than
 * refreshSeconds × 1000 ms have passed, e.g. 15000 ms for 15; the first such tick only records the
 * time. It then advances pageOffset and dispatches at most one polled response.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.core;

import android.os.Handler;
import android.os.Message;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.Response;
import com.renvinix.MainActivityAMC.QuotesQuery.dzh.view.StockMineListScreen;

/**
 * 更新handler
 */
public class RefreshHandler extends Handler {
	final AppManager myApp;

	/**
	 * 类初始化
	 * @param app  AppManager对象
	 */
	public RefreshHandler(AppManager app) {
		myApp = app;
	}

	/**
	 * 消息处理
	 * @param msg  消息对象
	 */
	@Override
	public void handleMessage(Message msg) {
		if (myApp.running) {
			GlobalState.lastHandleTime = System.currentTimeMillis();

			myApp.currentTime = System.currentTimeMillis();
			if (myApp.currentWindow == null) {
				return;
			}

			myApp.currentWindow.onRefresh();
			myApp.currentWindow.showIndicator();
			myApp.currentWindow.reloadData();
			myApp.currentWindow.updateRefreshInterval();
			//发送心跳
			try {
				//判断是否已经连接上，并且心跳到达时间
				if (StockMineListScreen.shutdownServices()
						//两次发送的时间差大于间隔才再次发送(间隔单位为秒，故乘1000)
						&& ((myApp.currentTime - myApp.lastHeartBeatSendTime)) > ((GlobalState.refreshSeconds) * 1000)) {
					//如果直接进入页面，不允许发送心跳
					if (myApp.lastHeartBeatSendTime != 0) {
						myApp.currentWindow.sendHeartbeat();
					}
					myApp.lastHeartBeatSendTime = myApp.currentTime;
				}
			} catch (final Exception e) {
			}
			myApp.currentWindow.pageOffset++;
			// The == test fires once, when pageOffset reaches listTopMargin × pageSize, e.g. 10 ×
			// 5 = 50 with the default margin.
			if (myApp.currentWindow.pageOffset == GlobalState.listTopMargin * myApp.currentWindow.pageSize) {
				myApp.resetConnection();
				myApp.currentWindow.resetPageIndex();
			}
			GlobalState.updateCounter++;
			if (GlobalState.updateCounter >= Integer.MAX_VALUE) {
				GlobalState.updateCounter = 0;
			}

			if (myApp.connection != null) {
				final Response response = myApp.connection.pollResponse();
				if (response != null) {
					myApp.dispatchResponse(response);
				}
			}
		}
	}
}
