/*
 * Shared key strings, a storage folder path and a color palette, all fixed when the class first
 * initializes. In colorPalette the split falls at index 11: entries 0 to 10 are Color ints and
 * entries 11 to 43 are ids, so code reading an entry must branch on its index before using it. The
 * array is final only as a reference, so writing an element changes it for every reader.
 */
package com.renvinix;

import android.graphics.Color;
import android.os.Environment;

public class AppConstants {
	public static final String titleKey = "title";
	public static final String leftTextKey = "leftText";
	public static final String backClassKey = "backClass";
	public static final String pathKey = "path";
	public static final String jsonKey = "json";
	public static final String showBottomBarKey = "show_bottom_bar";
	public static final String notShowKey = "not_show";
	public static final String fgmlKey = "fgml";
	public static final String agreementKey = "agreement";
	public static final String showAlertKey = "showalert";
	public static final String redeemConfirmationsKey = "redeem_confirmations";
	public static final String lightKey = "light";
	public static final String telKey = "tel";

	/**
	 * Evaluated once at class load from the external storage directory, and ends in a slash so
	 * file names append directly.
	 */
	public static final String externalStorageFolder = Environment.getExternalStorageDirectory() + "/AppFiles/";
	
	// Plain colors first, then color resource ids
	public static final int[] colorPalette = new int[] {Color.RED, Color.BLUE, Color.GREEN, Color.MAGENTA, Color.YELLOW, Color.CYAN, 
		Color.BLACK, Color.WHITE, Color.LTGRAY, Color.DKGRAY, Color.GRAY, 2131165197, 2131165198, 2131165199, 2131165200, 
		2131165201, 2131165202, 2131165203, 2131165204, 2131165205, 2131165206, 2131165207, 2131165208, 2131165209, 
		2131165210, 2131165211, 2131165212, 2131165213, 2131165214, 2131165215, 2131165216, 2131165217, 2131165218, 
		2131165219, 2131165220, 2131165221, 2131165222, 2131165223, 2131165224, 2131165227, 2131165225, 2131165226, 
		2131165228, 2131165229};

}
