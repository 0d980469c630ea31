/*
 * Runs one HttpFetcher.fetch on an AsyncTask background thread and passes the body to the owner's
 * ResultCallback on the main thread. The body is null if the fetch failed. HttpFetcher.load
 * creates and executes it with the URL.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.os.AsyncTask;

/**
 * 根据URL获取网络数据(异步任务)
 */
class FetchTask extends
		AsyncTask<String, Integer, String> {
	final HttpFetcher owner;

	FetchTask(HttpFetcher owner) {
		this.owner = owner;
	}

	// mainThread
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... params) {
		return download(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		reportProgress(values);
	}

	// subThread
	protected String download(String... sss) {
		// Only the first URL is fetched; any further parameters are ignored.
		return owner.fetch(sss[0]);
	}

	// mainThread
	protected void reportProgress(Integer... vs) {
	}

	// mainThread
	protected void deliverResult(String s) {
		// AsyncTask skips onPostExecute for a cancelled task, so a cancelled fetch never reaches
		// the callback.
		owner.callback.onResult(s);
	}
}
