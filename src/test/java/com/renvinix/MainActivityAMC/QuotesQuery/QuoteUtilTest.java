package com.renvinix.MainActivityAMC.QuotesQuery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvinix.MainActivityAMC.QuotesQuery.dzh.http.DataReader;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.DrawUtils;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The quote engine's time formats, text and field decoding, and its log file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteUtilTest {

	@Test
	public void timesPackedAsMonthDayHourMinuteAreFormatted() {
		assertEquals("0401 04:55", StringUtil.formatTime(4010455));
		assertEquals("1231-23:05", StringUtil.formatDate(12312305));
		assertEquals("04/01", StringUtil.formatShortDate(4010455));
		assertEquals("09:30", StringUtil.formatMinutes(930));
	}

	@Test
	public void narrowTextIsWrappedAndEllipsizedToItsEnd() throws Exception {
		final int size = (int) DrawUtils.shapePaint.getTextSize();
		final Object[] shown = new Object[2];
		Thread wrapping = new Thread(() -> {
			// a column narrower than two characters holds one each
			shown[0] = new ArrayList<Object>(StringUtil.wrapLines("abc", size));
			// more lines asked for than the text fills: all of it, then the ellipsis
			shown[1] = StringUtil.ellipsize("aaaaaaaaaa", DrawUtils.measureTextWidthAtSize("aa", size), size, 6);
		});
		wrapping.setDaemon(true);
		wrapping.start();
		wrapping.join(20000);
		assertEquals(Arrays.asList("a", "b", "c"), shown[0]);
		assertEquals("aaaaaaaaaa...", shown[1]);
	}

	@Test
	public void anEmptyFieldDecodesAsEmptyText() {
		byte[] field = { 0, 'a' };
		assertEquals("", StringUtil.readUtf8(field, 1, 0));
		assertEquals("", StringUtil.readUnicode(field, 0, 0));
	}

	@Test
	public void aPackedValueIsShiftedByItsScaleAlone() {
		assertEquals(100, new DataReader(new byte[] { 100, 0, 0, 0 }).readPackedLong());
		// scale 1 in the top two bits: 100 << 4
		assertEquals(1600, new DataReader(new byte[] { 100, 0, 0, 0x40 }).readPackedLong());
	}

	@Test
	public void aShownMessageIsSavedToTheAppsOwnLogFile() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Logger.show("connection lost", app, true);
		Properties saved = new Properties();
		try (InputStream in = app.openFileInput("log.txt")) {
			saved.load(in);
		}
		assertTrue(saved.getProperty("logTxt"), saved.getProperty("logTxt").contains("connection lost"));
	}
}
