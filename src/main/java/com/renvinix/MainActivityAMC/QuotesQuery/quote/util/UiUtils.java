/*
 * Static UI helpers for an Android activity: density scaling by GlobalState.touchDistance, dialog
 * builders, bitmap decoding with scaling or rotation, layout parameters chosen by parent class,
 * lenient number parsing and formatting, and text splitting and width-based wrapping. The three
 * split methods share one loop: find the next separator, add the piece, stop at the string's end,
 * and add a trailing empty piece when the text ends on a separator. wrapText builds on splitLines
 * and measures every candidate with DrawUtils.getTextWidth. getScreenOrientation also writes the
 * display size into GlobalState as a side effect.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.Rect2;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * UI工具类,提供UI所需的基本功能.
 */
public class UiUtils {

	private static final boolean DEBUG = false;

	/** 缩放按密度,把n缩放至适合当前的值. */
	public static int scaleByDensity(final int n) {
		// The cast truncates toward zero after scaling: with touchDistance 1.5, n = 7 gives 10.5
		// and returns 10.
		return (int) (n * GlobalState.touchDistance);
	}

	/** 缩放按密度,把n缩放至适合当前的值. */
	public static float scaleFloatByDensity(final float n) {
		return (n * GlobalState.touchDistance);
	}

	/** 缩放按密度,如果值小于1,则返回1. **/
	public static int scaleAtLeastOne(final int n) {
		final int scale = scaleByDensity(n);
		// Any scaled result of zero or below becomes 1; for example n = 1 with touchDistance 0.75
		// truncates to 0 and returns 1, and any negative n also returns 1.
		return 0 < scale ? scale : 1;
	}

	/**
	 * 根据设备得到Activity屏幕方向:0横排,1竖排.
	 */
	public static int getScreenOrientation(final Activity activity) {
		final int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		final int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// On every call, width is stored in GlobalState.rowCount and height in
		// GlobalState.scrollOffset, so readers of those fields see the last measured display size.
		GlobalState.rowCount = width;
		GlobalState.scrollOffset = height;
		Logger.log("getScreenOrient width", width);
		Logger.log("getScreenOrient height", height);
		// A square display, with height equal to width, counts as 0.
		return height > width ? 1 : 0;
	}

	/** 得到尺寸像素. */
	public static int getDimensionPixels(final Activity activity, final int dimenId) {
		// The float dimension is truncated, not rounded: 10.8 px becomes 10.
		return (int) activity.getResources().getDimension(dimenId);
	}

	/** 得到尺寸像素. */
	public static float getDimensionFloat(final Activity activity, final int dimenId) {
		return activity.getResources().getDimension(dimenId);
	}

	/** 解析文本为整数,发生错误返回零. */
	public static int parseIntOrZero(final String text) {
		// Any parse failure, including null, text like "12a" or a value beyond int range, yields
		// 0, so a real 0 and bad input look the same to the caller.
		try {
			return Integer.parseInt(text);
		} catch (final Exception e) {
			return 0;
		}
	}

	/** 创建对话框. */
	public static AlertDialog createDialog(final Activity activity, final String title, final View content) {
		return new AlertDialog.Builder(activity).setTitle(title).setView(content).create();
	}

	/** 创建确认对话框. */
	public static AlertDialog createConfirmDialog(final Activity activity, final String title, final String msg,
			final String okName, final String cnName, final DialogInterface.OnClickListener okListener,
			final DialogInterface.OnClickListener cnListener) {
		final AlertDialog.Builder builder;
		// With okName null, only the negative button is added, even if cnName is also null; with
		// only cnName null, only the positive button; otherwise both.
		if (null == okName) {
			builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
					.setNegativeButton(cnName, cnListener);
		} else if (null == cnName) {
			builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
					.setPositiveButton(okName, okListener);
		} else {
			builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
					.setPositiveButton(okName, okListener).setNegativeButton(cnName, cnListener);
		}
		return builder.create();
	}

	/** 创建等待对话框. */
	public static ProgressDialog createProgressDialog(final Activity activity, final String msg) {
		// The dialog is returned unshown, so the caller must call show(); being cancelable, it can
		// be dismissed with the back key.
		final ProgressDialog d = new ProgressDialog(activity);
		d.setCancelable(true);
		d.setIndeterminate(true);
		d.setTitle(null);
		d.setMessage(msg);
		return d;
	}

	/** 得到位图. */
	public static Bitmap decodeBitmap(final Resources res, final int resId) {
		return BitmapFactory.decodeResource(res, resId);
	}

	/** 创建drawable. */
	public static Drawable getDrawable(final Resources res, final int resId) {
		return res.getDrawable(resId);
	}

	/** 缩放位图. */
	public static Bitmap scaleBitmap(final Resources res, final int resId, final float sx, final float sy) {
		// A resource that cannot be decoded yields null here and getWidth then throws. The copy
		// goes through the matrix with filtering: a 100x50 bitmap with sx 2 and sy 0.5 gives
		// 200x25.
		final Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();
		final Matrix matrix = new Matrix();
		matrix.postScale(1 * sx, 1 * sy);
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}

	/** 旋转位图. */
	public static Bitmap rotateBitmap(final Resources res, final int resId, final int degrees) {
		final Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
		final Matrix matrix = new Matrix();
		// The result is the bounding box of the turned image: 90 degrees on 100x50 gives 50x100,
		// and 45 degrees gives a bitmap larger than either side.
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** 得到当前时间,格式为HH:mm. */
	public static String getCurrentTime() {
		Calendar ci = Calendar.getInstance();
		ci.setTime(new Date(ci.getTime().getTime()));
		String hh = "" + ci.get(Calendar.HOUR_OF_DAY);
		// Left-pads to two digits by prepending as many zeros as are missing: hour 7 becomes "07",
		// while hour 13 stays "13".
		if (hh.length() < 2) {
			hh = "00".substring(0, "00".length() - hh.length()) + hh;
		}
		String mm = "" + ci.get(Calendar.MINUTE);
		if (mm.length() < 2) {
			mm = "00".substring(0, "00".length() - mm.length()) + mm;
		}
		return hh + ":" + mm;
	}

	/** 格式化数值. */
	public static String formatNumber(double value, String format) {
		// A malformed pattern makes DecimalFormat throw IllegalArgumentException, which is not
		// caught here.
		DecimalFormat df = new DecimalFormat(format);
		return df.format(value);
	}

	/** 滚动到底部. */
	public static void scrollToBottom(final View scroll, final View scrollContent) {
		// new Handler() binds to the calling thread's Looper, so this must be called on a thread
		// that has one, normally the UI thread; posting delays the scroll until the current
		// message has finished.
		new Handler().post(new ScrollToBottomRunnable(scroll, scrollContent));
	}

	/** 设置布局尺寸. */
	public static void setLayoutSize(final Class<?> layout, final View view, final int width, final int height) {
		// Only exact class matches count, so a subclass of these layouts sets nothing, and any
		// other class leaves the view's parameters unchanged. ScrollView gets
		// FrameLayout.LayoutParams because ScrollView extends FrameLayout.
		if (layout.equals(LinearLayout.class)) {
			view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		} else if (layout.equals(RelativeLayout.class)) {
			view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		} else if (layout.equals(FrameLayout.class)) {
			view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		} else if (layout.equals(ScrollView.class)) {
			view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		}
	}

	/** 设置布局尺寸. */
	public static void setLayoutSizeFromSize(final Class<?> layout, final View view, final Rect2 size) {
		// Same dispatch as setLayoutSize, with width and height taken from the Rect2.
		if (layout.equals(LinearLayout.class)) {
			view.setLayoutParams(new LinearLayout.LayoutParams(size.getWidth(), size.getHeight()));
		} else if (layout.equals(RelativeLayout.class)) {
			view.setLayoutParams(new RelativeLayout.LayoutParams(size.getWidth(), size.getHeight()));
		} else if (layout.equals(FrameLayout.class)) {
			view.setLayoutParams(new FrameLayout.LayoutParams(size.getWidth(), size.getHeight()));
		} else if (layout.equals(ScrollView.class)) {
			view.setLayoutParams(new FrameLayout.LayoutParams(size.getWidth(), size.getHeight()));
		}
	}

	/** 按照格式化文本. */
	public static String formatString(final String input, final String format) {
		// Text that does not parse is formatted as 0: "abc" with pattern "0.00" gives "0.00".
		return formatNumber(parseDoubleOrZero(input), format);
	}

	/** 解析文本为实数,发生错误返回零. */
	public static double parseDoubleOrZero(final String text) {
		// Like parseIntOrZero, null and unparseable text both give 0.0.
		try {
			return Double.parseDouble(text);
		} catch (final Exception e) {
			return 0;
		}
	}

	/** 把文本分离成行. */
	public static ArrayList<String> splitLines(final String bigString) {
		if (null == bigString) {
			throw new NullPointerException();
		}

		final ArrayList<String> result = new ArrayList<String>();

		// Handles \r\n, a lone \r and a lone \n: "a\r\nb\n" gives ["a", "b", ""], and an empty
		// string gives [""].
		int start = 0;
		final int end = bigString.length();
		do {
			int r = bigString.indexOf('\r', start);
			int n = bigString.indexOf('\n', start);

			// A missing terminator is treated as found at the end, so the earlier of the two wins
			// and the last line runs to the end of the string.
			if (r < 0) {
				r = end;
			}
			if (n < 0) {
				n = end;
			}
			// Found a new line at idx (which might be the end of the string)
			final int idx = (r <= n) ? r : n;
			result.add(bigString.substring(start, idx));

			if (idx == end) {
				return result;
			}

			start = idx + 1;
			// After a \r, a directly following \n is skipped, so \r\n counts as a single break.
			if (bigString.charAt(idx) == '\r') {
				if ((start < end) && (bigString.charAt(start) == '\n')) {
					start++;
				}
			}
		} while (start != end);

		// handle trailing empty line
		result.add("");

		return result;
	}

	/** 按照多个分隔符中最先出现的一个分割字符串. */
	public static ArrayList<String> splitByAny(final String text, final String[] seps) {
		// Among all separators the earliest match wins; on a tie the one listed first is kept
		// because the comparison is strict. With seps {",", ";"}, "a; b,c" gives ["a", "b", "c"].
		final ArrayList<String> result = new ArrayList<String>();

		int pos = 0;
		// sepLen holds the length of the separator chosen in the current pass; it is read only
		// after a match has set it.
		int sepLen = 0;
		final int len = text.length();

		do {
			int sepPos = -1;

			for (int i = 0; i < seps.length; i++) {
				final int spos = text.indexOf(seps[i], pos);
				if (spos == -1) {
					continue;
				}
				if (sepPos == -1 || spos < sepPos) {
					sepPos = spos;
					sepLen = seps[i].length();
				}
			}

			if (sepPos < 0) {
				sepPos = len;
			}

			result.add(text.substring(pos, sepPos).trim());

			if (sepPos == len) {
				return result;
			}

			// Ending on a separator leaves pos equal to len, so the loop exits and the trailing
			// empty piece is added below.
			pos = sepPos + sepLen;
		} while (pos != len);

		// handle trailing empty line
		result.add("");

		return result;
	}

	/** 按照字符间隔分割字符串. */
	public static ArrayList<String> splitString(final String source, final String sep) {
		if (source == null) {
			throw new NullPointerException();
		}
		// An empty separator is rejected up front, because indexOf would match at start and never
		// advance.
		if (null == sep || 1 > sep.length()) {
			throw new IllegalArgumentException();
		}
		int where; // 每一个分隔符所在的位置（下标）
		int start = 0; // 子字符串的开始位置（包含）

		final ArrayList<String> result = new ArrayList<String>();

		final int len = source.length();
		final int seplen = sep.length();
		do {
			where = source.indexOf(sep, start);
			if (where < 0) {
				where = len; // last case
			}

			// Pieces are trimmed: "a, b," with "," gives ["a", "b", ""], and " " alone gives [""].
			result.add(source.substring(start, where).trim());

			if (where == len) {
				return result;
			}

			start = where + seplen;

		} while (start != len);

		// If the string ends with a sep, we add the final one
		result.add("");

		return result;
	}

	/** 按照显示宽度把文本断行,首行可用宽度为firstLineWidth,其余行为textAreaWidth. */
	public static ArrayList<String> wrapText(final String text, final int textAreaWidth, final int firstLineWidth) {
		if (null == text) {
			throw new NullPointerException();
		}
		// Tabs become single spaces before the split, and each source line is wrapped on its own,
		// so explicit line breaks are kept.
		final ArrayList<String> lines1 = splitLines(text.replaceAll("\t", " "));
		final ArrayList<String> lines2 = new ArrayList<String>();
		// firstWidth starts as firstLineWidth and is reset to textAreaWidth as soon as any piece
		// is added, even an empty line, so only the first output line uses the first-line width.
		int firstWidth = firstLineWidth;
		// maxLen below is only a starting guess for the measured search: with textAreaWidth 100
		// and a measured character width of 20, it is 5.
		final int maxWidth = textAreaWidth;

		// 按一个汉字的宽度估算每行最多的字符数,最小为1
		final int maxLen = Math.max(maxWidth / DrawUtils.getTextWidth("国"), 1);

		for (String line : lines1) {
			// 空行直接插入
			if (line.length() < 1) {
				lines2.add(line);
				firstWidth = maxWidth;
				continue;
			}
			// 断行
			while (true) {
				final int len = line.length();
				// The first guess is the smaller of maxLen and the line length, then adjusted by
				// measuring prefixes.
				final int temMax = maxLen > len ? len : maxLen;
				// 测量正好适合的长度
				int maxIndex = temMax;
				int width = DrawUtils.getTextWidth(line.substring(0, maxIndex));
				// 如果太宽则逐个减少字符
				if (width > firstWidth && 1 < maxIndex) {
					// When the prefix is too wide, it shrinks one character at a time but never
					// below 1, so each pass emits at least one character and the loop advances
					// even when a single character is wider than the limit.
					maxIndex = maxIndex - 1;
					while (1 < maxIndex && DrawUtils.getTextWidth(line.substring(0, maxIndex)) > firstWidth) {
						maxIndex--;
					}
				}
				// 如果太窄则逐个增加字符,直到刚好放下
				else if (width < firstWidth && maxIndex < len) {
					// The prefix grows while the next longer one still fits, and a prefix exactly
					// as wide as the limit is accepted.
					while (maxIndex < len
							&& DrawUtils.getTextWidth(line.substring(0, maxIndex + 1)) <= firstWidth) {
						maxIndex++;
					}
				}
				// Example: "abcdefg" with 20-pixel characters, firstLineWidth 60 and textAreaWidth
				// 100 shrinks from 5 to 3 and gives "abc", then "defg" fits whole.
				if (maxIndex < len) {
					lines2.add(line.substring(0, maxIndex));
					line = line.substring(maxIndex);
					firstWidth = maxWidth;
				}
				// 剩余部分已能放下,直接添加
				else {
					lines2.add(line);
					firstWidth = maxWidth;
					break;
				}
			}
		}// for line

		return lines2;
	}

	/** 窗口方向值是否为0. */
	public static boolean isNormalState(WindowActivity window) {
		return window.getOrientation() == 0;
	}
	
	/**
	 * Returns true for any orientation value other than 0.
	 */
	public static boolean isNotNormalState(WindowActivity window) {
		return !isNormalState(window);
	}

}
