/*
 * Callback receiving a map of named values and an int position.
 */
package com.renvinix.MainActivityAMC.FundTransactions;

import java.util.Map;

public abstract interface ResultCallback
{
	public abstract void onResponse(Map<String, Object> map, int position);
}
