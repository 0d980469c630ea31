/*
 * Static helpers for the quote screens. They decode little-endian integers and strings from byte
 * arrays, format prices, volumes and MMddHHmm-packed times, and wrap or cut text by pixel width
 * through DrawUtils. Most methods depend only on their arguments. isEnabledFor, buildRequestUrl
 * and getNameAt read GlobalState. finishAllActivities finishes every open WindowActivity in
 * ActivityStack and then clears the stack.
 */
package com.renvinix.MainActivityAMC.QuotesQuery.quote.util;

import android.os.Process;

import com.renvinix.MainActivityAMC.QuotesQuery.core.ActivityStack;
import com.renvinix.MainActivityAMC.QuotesQuery.core.GlobalState;
import com.renvinix.MainActivityAMC.QuotesQuery.core.WindowActivity;

import java.util.Calendar;
import java.util.Vector;

/**
 * 
 * 字符串处理工具类
 */
public class StringUtil {
	private static String cachedValue;

	public static int toUnsigned(byte b1) {
		// Masking drops the sign: byte -1 becomes 255.
		return b1 & 0xff;
	}

	/** read four byte with low byte in low byte */
	public static int readLeInt(byte abyte0[], int i) {
		// Reads bytes i to i+3, so the array needs at least i+4 elements. Bytes 01 00 00 00 give
		// 1, and a last byte of 0x80 or more gives a negative int.
		int j = (abyte0[i + 3] & 0xff) << 24;
		j |= (abyte0[i + 2] & 0xff) << 16;
		j |= (abyte0[i + 1] & 0xff) << 8;
		j |= abyte0[i] & 0xff;
		return j;
	}

	/**
	 * 
	 * 格式化成交持仓的量值方法，为0时显示"-"
	 * 
	 * @param value
	 * @return
	 */
	public static String formatNumber(long value) {
		if (value == 0) {
			return "-";
		} else {
			// formatDecimal rescales only values longer than seven digits; shorter ones come back
			// as plain digits.
			return formatDecimal(String.valueOf(value));
		}
	}

	public static String ellipsize(String s, int width, int iFontIndex,
			int iLineCount) {
		int iTWidth = DrawUtils.measureTextWidthAtSize(s, iFontIndex);
		StringBuffer ret = new StringBuffer();
		// Text narrower than three widths is returned whole. Otherwise up to iLineCount slices are
		// taken, each the shortest run from the current start whose measured width reaches width.
		if (iTWidth >= width * 3) {
			int j = 0;
			int k = s.length();
			int l;
			for (int i = 0; i < iLineCount
					&& j < s.length(); i++, j = l) {
				for (l = j; l <= k;) {
					String ss = s.substring(j, l);
					if (DrawUtils.measureTextWidthAtSize(ss, iFontIndex)
							+ DrawUtils.measureTextWidthAtSize("",
									iFontIndex) >= width) {
						ret.append(ss);
						break;
					}
					l++;
				}
				// 没有截出足够宽的片段时，起点保持不变
				if (l > k) {
					l = j;
				}
			}
			// A final stretch narrower than width is never appended, so the result is only whole
			// slices followed by the ellipsis.
			ret.append("...");
			return ret.toString();
		} else {
			ret.append(s);
			return ret.toString();
		}
	}

	public static String toHexString(byte byte0[]) {
		StringBuffer stringbuffer = new StringBuffer();
		for (int i = 0; i < byte0.length; i++) {
			String s = Integer.toString(byte0[i] & 0xff, 16);
			// Integer.toString gives one digit below 16, so 0x0A would be just a without this pad;
			// {0x0A, 0xFF} gives 0AFF.
			if (s.length() != 2) {
				s = "0" + s;
			}

			stringbuffer.append(s);
		}

		return stringbuffer.toString().toUpperCase();
	}

	public static String readString(byte abyte0[], int i, int j) {
		// A zero length returns at once without touching the array.
		if (j == 0) {
			return "";
		}
		// Only one trailing NUL is dropped: bytes A, B, 0 with j = 3 decode as AB, using the
		// platform charset.
		if (abyte0[(i + j) - 1] == 0) {
			j--;
		}
		return new String(abyte0, i, j);
	}

	/**
	 * 自动换行，一行可能放不下一个String，比如超长
	 */
	public static final Vector wrapLines(String text, int iWidth) {
		if (text == null) {
			return null;
		} else {
			// Every glyph is assumed to be as wide as the paint's text size, and a space a quarter
			// of that. A width below one glyph is raised to one glyph, so each wrapped line takes
			// at least one char and the loop always advances.
			int iPWidth = (int) DrawUtils.shapePaint.getTextSize();
			if (iWidth < iPWidth) {
				iWidth = iPWidth;
			}
			final Vector lines = new Vector(89, 89);
			// height accumulates the estimated pixel width of the line being built, not a height.
			int i = 0, height = 0;
			StringBuffer temp;
			while (text.length() > i) {
				char ch = text.charAt(i);
				switch (ch) {
				// NUL, CR and TAB are deleted in place without advancing i, because the next char
				// slides into position i.
				case 0:
					// strip null
					temp = new StringBuffer(text);
					temp.deleteCharAt(i);
					temp.insert(i, "");
					text = temp.toString();
					break;
				case '\r': // ASCII Code 13
					// strip carriage return
					temp = new StringBuffer(text);
					temp.deleteCharAt(i);
					temp.insert(i, "");
					text = temp.toString();
					break;
				case '\t': // TAB is illegal char
					temp = new StringBuffer(text);
					temp.deleteCharAt(i);
					temp.insert(i, "");
					text = temp.toString();
					break;
				case '\n': // ASCII Code 10, line feed
					// A line feed closes the current line, drops the feed char and restarts the
					// scan at the start of the remaining text.
					lines.addElement(text.substring(0, i));
					text = text.substring(i + 1);
					i = height = 0;
					break;
				default:
					// On overflow the current char starts the next line. With text size 20 and
					// iWidth 50, two chars fit (40), because a third would reach 60.
					if (height + iPWidth > iWidth) {
						lines.addElement(text.substring(0, i));
						text = text.substring(i);
						i = height = 0;
					} else {
						if (ch == ' ') {
							height += iPWidth >> 2;
						} else {
							height += iPWidth;
						}

						i++;
					}
					break;
				}
			}
			// Whatever remains, even when it is empty after a trailing line feed, becomes the last
			// line.
			lines.addElement(text);
			return lines;
		}
	}

	// wrapLines ends

	public static void noOp() {
	}

	/**
	 * 
	 * 判断指定的功能位是否可用，位为0时第10、11、13项不可用。
	 * 
	 * @param temporary
	 *            功能位序号
	 * @param activity
	 * @return
	 */
	public static boolean isEnabledFor(int temporary, WindowActivity activity) {
		boolean ret = true;
		// Bit temporary of GlobalState.lastTime decides: lastTime 1024 has bit 10 set, so position
		// 10 is enabled. A clear bit disables only positions 10, 11 and 13; every other position
		// returns true.
		boolean enabled = ((GlobalState.lastTime >>> temporary) & 1) != 0;
		if (!enabled) {
			switch (temporary) {
			case 10:
			case 11:
			case 13:
				ret = false;
				break;
			}
		}
		return ret;
	}

	public static byte[] intToBytes(int value) {
		byte[] result = new byte[2];
		// Keeps only the low 16 bits, low byte first: 0x1234 gives {0x34, 0x12}.
		result[1] = (byte) ((0x0000FF00 & value) >> 8);
		result[0] = (byte) (0x000000FF & value);
		return result;
	}

	/** split a string at the first ':' into key and value */
	public static String[] splitKeyValue(String s) {
		String[] ret = new String[2];
		int iKvPos = 0;
		// The input must contain a colon. Only the first one splits: a:b:c gives {a, b:c}.
		for (int k = 0; k < s.length(); k++) {
			if (s.charAt(k) == ':') {
				iKvPos = k + 1;// be sure to save the position after ':'
				break;
			}
		}
		ret[0] = s.substring(0, iKvPos - 1);// to skip the ':'
		ret[1] = s.substring(iKvPos, s.length());
		return ret;
	}

	/** read two byte with low byte in low byte */
	public static int readLeShort(byte abyte0[], int i) {
		int s = 0;
		s |= (abyte0[i + 1] & 0xff) << 8;
		s |= abyte0[i] & 0xff;
		// Sign-extends the 16-bit value: bytes FF FF first give 65535, then -1.
		if (s > 32767) // from char to int positive and negative
		{
			s -= 65536;
		}
		return s;
	}
	
	/** 解析UTF-8字符串 */
	public static String readUtf8(byte abyte0[], int i, int j) 
	{
		// Same length and trailing-NUL handling as readString, but decodes as UTF-8; a decoding
		// error returns null.
		if (j == 0) {
			return "";
		}
		if (abyte0[(i + j) - 1] == 0) 
		{
			j--;
		}
		String ret=null;
		try
		{
			ret= new String(abyte0, i, j,"UTF-8");
		}
		catch(Exception ex)
		{
			
		}
		return ret;
	}
	/**
	 * 
	 * 遍历堆栈中的activity，将没有finish掉的都finish掉。
	 * 
	 */
	public static void finishAllActivities() {
		// The count is read once before the loop, and the stack is cleared only after every
		// activity has been visited.
		int i = ActivityStack.getCount();
		for (int j = 0; j < i; j++) {
			WindowActivity v = ActivityStack.getAt(j);
			// Activities already finishing are skipped, so finish is not called twice on them.
			if (!v.isFinishing()) {
				Logger.log(v.toString() + "isfinish");
				v.finish();
			}
		}
		ActivityStack.clearActivities();
	}

	public static byte[] emptyBytes(int i) {
		// Returns a zero-length array whatever i is.
		byte byteBuf[] = {};
		return byteBuf;
	}

	public static byte[] hexToBytes(String orderId) {
		byte temp[] = new byte[8];
		// Parses exactly the first 16 hex chars into 8 bytes, two chars per byte. Shorter input
		// throws, and pairs above 7F wrap negative on the cast, so FF becomes -1.
		for (int i = 0; i < temp.length; i += 1) {
			temp[i] = (byte) Integer.parseInt(orderId.substring(i * 2, i * 2
					+ 2), 16);
		}
		return temp;

	}

	public static int readUnsignedShort(byte abyte0[], int i) {
		// Undoes readLeShort's sign extension: FF FF gives 65535.
		return readLeShort(abyte0, i) & 0xffff;
	}

	public static String formatTime(int time) {
		int category[] = timeFields(time);
		StringBuffer sb = new StringBuffer();
		// Produces MMdd HH:mm; 4010455 gives 0401 04:55.
		sb
				.append(padTwo(category[3]))
				.append(padTwo(category[2]))
				.append(" ")
				.append(padTwo(category[1]))
				.append(":")
				.append(padTwo(category[0]));
		return sb.toString();
	}

	/**
	 * Inputs of up to seven chars after trim come back unchanged. Longer ones get a decimal point
	 * four places from the right (8 or 9 chars) or eight places (10 or more) and are cut to five
	 * chars. So 12345678 gives 1234. and 1234567890 gives 12.34.
	 */
	public static String formatDecimal(String priceValue) {
		priceValue = priceValue.trim();
		int priceValueLen = priceValue.length();
		String secondToDecimalScalePrice = null;
		if (priceValueLen > 7) {
			if (priceValueLen < 10) {
				StringBuffer preDecimalPoint = new StringBuffer();
				preDecimalPoint.append(
						priceValue.substring(0, priceValueLen - 4)).append(".")
						.append(
								priceValue.substring(priceValueLen - 4,
										priceValueLen));
				String noDecimalPointScalePrice = preDecimalPoint.toString();
				// three decimal place price
				StringBuffer threeDecimalScalePrice = new StringBuffer();
				threeDecimalScalePrice.append(noDecimalPointScalePrice
						.substring(0, 5));
				// two decimal place price
				secondToDecimalScalePrice = threeDecimalScalePrice.toString();
				// A fifth char of '.' is dropped (1234. gives 1234). A fifth char of '0' is
				// replaced with '1', so 123406789 gives 12341. Any other fifth char is kept.
				if (secondToDecimalScalePrice.charAt(4) == '.') {
					threeDecimalScalePrice = new StringBuffer();
					threeDecimalScalePrice.append(
							secondToDecimalScalePrice.substring(0, 4)).append(
							"");
				} else if (secondToDecimalScalePrice.charAt(4) == '0') {
					threeDecimalScalePrice = new StringBuffer();
					threeDecimalScalePrice.append(
							secondToDecimalScalePrice.substring(0, 4))
							.append("1").append("");
				} else {
					threeDecimalScalePrice.append("");
				}
				secondToDecimalScalePrice = threeDecimalScalePrice.toString();
			} else {
				StringBuffer preDecimalPoint = new StringBuffer();
				preDecimalPoint.append(
						priceValue.substring(0, priceValueLen - 8)).append(".")
						.append(
								priceValue.substring(priceValueLen - 8,
										priceValueLen));
				String noDecimalPointScalePrice = preDecimalPoint.toString();
				// three decimal place price
				StringBuffer threeDecimalScalePrice = new StringBuffer();
				threeDecimalScalePrice.append(noDecimalPointScalePrice
						.substring(0, 5));
				// two decimal place price
				secondToDecimalScalePrice = threeDecimalScalePrice.toString();
				// Same fifth-char handling as the eight-to-nine-char branch.
				if (secondToDecimalScalePrice.charAt(4) == '.') {
					threeDecimalScalePrice = new StringBuffer();
					threeDecimalScalePrice.append(
							secondToDecimalScalePrice.substring(0, 4)).append(
							"");
				} else if (secondToDecimalScalePrice.charAt(4) == '0') {
					threeDecimalScalePrice = new StringBuffer();
					threeDecimalScalePrice.append(
							secondToDecimalScalePrice.substring(0, 4))
							.append("1").append("");
				} else {
					threeDecimalScalePrice.append("");
				}
				secondToDecimalScalePrice = threeDecimalScalePrice.toString();
			}
		} else {
			secondToDecimalScalePrice = priceValue;
		}
		return secondToDecimalScalePrice;
	}

	/**
	 * 
	 * 解析unicode字符串
	 * 
	 * @param abyte0
	 * @param i
	 * @param j
	 * @return
	 */
	public static String readUnicode(byte abyte0[], int i, int j) {
		// Same length and trailing-NUL handling as readString; if the named charset fails to
		// decode, null is returned.
		if (j == 0) {
			return "";
		}
		if (abyte0[(i + j) - 1] == 0) {
			j--;
		}
		String ret=null;
		try
		{
			ret= new String(abyte0, i, j, "UNICODE");
		}
		catch(Exception ex)
		{
			
		}
		return ret;
	}

	/**
	 * 
	 * 结束进程
	 * 
	 */
	public static void killApp() {
		// Kills the current process at once, so no activity lifecycle callbacks run.
		Process.killProcess(Process.myPid());
	}

	/**
	 * 
	 * 格式化时间，0401-04:55
	 * 
	 * @param time
	 * @return
	 */
	public static String formatDate(int time) {
		int category[] = timeFields(time);
		StringBuffer sb = new StringBuffer();
		sb
				.append(padTwo(category[3]))
				.append(padTwo(category[2]))
				.append("-")
				.append(padTwo(category[1]))
				.append(":")
				.append(padTwo(category[0]));
		return sb.toString();
	}

	public static String stripCarriageReturns(String ss) {
		StringBuffer buffer = new StringBuffer();
		// Removes every carriage return and keeps all other chars, line feeds included.
		for (int i = 0; i < ss.length(); i++) {
			char ch = ss.charAt(i);
			if (ch != '\r') {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}

	/***
	 * 
	 * 格式化时间，04/01
	 * 
	 * @param time
	 * @return
	 */
	public static String formatShortDate(int time) {
		int category[] = timeFields(time);
		StringBuffer sb = new StringBuffer();
		sb.append(padTwo(category[3])).append("/").append(padTwo(category[2]));
		return sb.toString();
	}

	/**
	 * 
	 * 格式化的时间，00:30
	 * 
	 * @param time
	 * @return
	 */
	public static String formatMinutes(int time) {
		int category[] = timeFields(time);
		StringBuffer sb = new StringBuffer();
		sb.append(padTwo(category[1])).append(":").append(padTwo(category[0]));
		return sb.toString();
	}

	/**
	 * 
	 * 构建请求url，在最后追加账号、令牌及校验串
	 * 
	 * @param url
	 * @return
	 */
	public static String buildRequestUrl(String url) {
		StringBuffer sb = new StringBuffer();
		String account = "-1";
		String loginToken = "-1";
		// Without an account, both account and token stay -1. A token is used only when an account
		// is present.
		if (GlobalState.accountNo.length() > 0) {
			account = GlobalState.accountNo;
			if (GlobalState.loginToken.length() > 0) {
				loginToken = GlobalState.loginToken;
			}
		}
		Calendar currentTime = Calendar.getInstance();
		// The date part is lineCount, then colCount and rowHeight padded to two digits: 7, 3 and 9
		// give 7-03-09.
		String month = String.valueOf(GlobalState.colCount);
		String date = String.valueOf(GlobalState.rowHeight);
		if (GlobalState.colCount < 10) {
			month = "0" + month;
		}
		if (GlobalState.rowHeight < 10) {
			date = "0" + date;
		}
		String currentDate = GlobalState.lineCount + "-" + month + "-" + date;
		String strSourceLoginData = account + "" + currentDate
				+ loginToken;
		// The hex digest binds account, date part and token, so the same three inputs always give
		// the same suffix.
		String strString = HashUtil.hexDigest(strSourceLoginData);
		sb.append(url + "").append(account).append("")
				.append(loginToken).append("").append(strString);
		String targetURL = sb.toString();
		Logger.log("url&& = " + url);
		return targetURL;
	}

	/**
	 * 
	 * 去掉名称前的两字符前缀符
	 * 
	 * @param name
	 * @return
	 */
	public static String stripPrefix(String name) {
		// Names of two chars or fewer are returned unchanged.
		if (name.length() > 2) {
			String strSymbol = name.substring(0, 2);
			if (strSymbol.equals("")
					|| strSymbol.equals("")
					|| strSymbol.equals("")
					|| strSymbol.equals("")
					|| strSymbol.equals("")
					|| strSymbol.equals("")
					|| strSymbol.equals("")
					|| strSymbol.equals("")
					|| strSymbol.equals("")
					|| strSymbol.equals("")) {
				name = name.substring(2, name.length());
			}
		}
		return name;
	}

	/** 不足两位时前面补0 */
	/**
	 * The fields of a time packed as MMddHHmm in a decimal int, as the quote replies carry times,
	 * minute first: 4010455 gives {55, 4, 1, 4}.
	 */
	private static int[] timeFields(int time) {
		return new int[] { time % 100, time / 100 % 100, time / 10000 % 100, time / 1000000 };
	}

	private static String padTwo(int iShort) {
		// 7 gives 07 and 12 gives 12; values of three or more digits are not cut.
		if (iShort < 10) {
			StringBuffer strbuff1 = new StringBuffer("0");
			strbuff1.append(iShort);
			return strbuff1.toString();
		} else {
			return Integer.toString(iShort);
		}
	}

	/**
	 * 
	 * 获取指定下标的名称，越界或为空时返回空串
	 * 
	 * @param iCounterIndex
	 * @return
	 */
	public static String getNameAt(int iCounterIndex) {
		if (iCounterIndex >= 0 && GlobalState.columnTitles != null
				&& iCounterIndex < GlobalState.columnTitles.length) {
			if (GlobalState.columnTitles[iCounterIndex] == null) {
				return "";
			}
			return GlobalState.columnTitles[iCounterIndex];
		}
		return "";
	}

}
