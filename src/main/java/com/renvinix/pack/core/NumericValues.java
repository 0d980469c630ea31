package com.renvinix.pack.core;

/**Number Values Class, including byte values and short values.
 * 
 *
 */
class NumericValues{
	/**
	 * Static and non-final, so any assignment changes it for every caller.
	 */
	public static int defaultCount=3;
	public byte byteValue;
	public short shortValue;
}
