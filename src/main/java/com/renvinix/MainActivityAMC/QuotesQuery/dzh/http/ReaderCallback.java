/*
 * Declares four no-argument callbacks for start, end, error and progress events.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.http;

public abstract interface ReaderCallback
{
  abstract void onStart();

  abstract void onEnd();

  abstract void onError();

  abstract void onProgress();
}
