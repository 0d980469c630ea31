package com.renvinix;

import android.os.AsyncTask;

import com.renvinix.MainActivityAMC.QuotesQuery.core.AppManager;

import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's main looper is reset, waits (a bounded while) until no request of an earlier
 * test is still on its way: a reply that came later would be handed to the next test's main
 * looper and lay out that test's predecessor's views there. The quote engine's ticker, which posts
 * to the main looper every 100 ms while the process lives, is stopped with its connection: a tick
 * that landed while the next test is set up ran the earlier test's quote screen before that test's
 * application existed.
 */
public class SettleBetweenTests implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		AppManager.getConnection().close();
		AppManager.getConnection().reset();
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 10000;
		while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
