/*
 * Callback interface that hands a newly chosen index to its listener.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.dzh.widget;

/**
 * 指数change interface
 * 
 */
public interface IndexChangeListener {
    public void onIndexChanged(int index);
}
