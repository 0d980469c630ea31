/*
 * Named screen size values, plus mutable static defaults for the current size, offsets and density
 * that any code can overwrite and every reader shares.
 */
package com.renvinix;

public class ScreenConfig {
	public static final int screenSmall320 = 320;
	public static final int screenSmall480 = 480;
	public static final int screenWide480 = 480;
	public static final int screenWide800 = 800;
	public static final int screenTall600 = 600;
	public static final int screenTall800 = 800;
	public static final int screenMedium854 = 854;
	public static final int screenLarge1024 = 1024;
	public static final int screenLarge1280 = 1280;
	
	/**
	 * These defaults of 320 by 480 hold until something assigns new values.
	 */
	public static int currentWidth = 320;
	public static int currentHeight = 480;
	
	public static int offsetX = 0;
	public static int offsetY = 0;
	
	public static float density = 160.0f;
}
