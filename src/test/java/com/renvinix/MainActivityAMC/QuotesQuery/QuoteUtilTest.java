package com.renvinix.MainActivityAMC.QuotesQuery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.Logger;
import com.renvinix.MainActivityAMC.QuotesQuery.quote.util.StringUtil;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quote engine's time formats and its log file. */
@RunWith(RobolectricTestRunner.class)
public class QuoteUtilTest {

	@Test
	public void timesPackedAsMonthDayHourMinuteAreFormatted() {
		assertEquals("0401 04:55", StringUtil.formatTime(4010455));
		assertEquals("1231-23:05", StringUtil.formatDate(12312305));
		assertEquals("04/01", StringUtil.formatShortDate(4010455));
		assertEquals("09:30", StringUtil.formatMinutes(930));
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
