package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

public interface HttpCallback {
    void onSuccess(Response packet);
    /**
     * Called on the worker or TimeoutMonitor thread, not the looper thread.
     */
    void onError(Exception e, RequestManager rm);
}
