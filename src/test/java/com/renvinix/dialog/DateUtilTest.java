package com.renvinix.dialog;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Test;

public class DateUtilTest {
	private final DateUtil dateUtil = new DateUtil();

	@Test
	public void daysInMonthFollowsTheGregorianLeapRulesAndGivesZeroOutsideOneToTwelve() {
		for (int year : new int[] { 1900, 2000, 2023, 2024, 2100, 2400 }) {
			for (int month = 1; month <= 12; month++) {
				assertEquals(year + "-" + month, YearMonth.of(year, month).lengthOfMonth(),
						dateUtil.daysInMonth(year, month));
			}
		}
		assertEquals(0, dateUtil.daysInMonth(2024, 0));
		assertEquals(0, dateUtil.daysInMonth(2024, 13));
	}

	/**
	 * Over 0..12 months every current month reaches the three branches: same year, December of
	 * the previous year, and a month of the previous year.
	 */
	@Test
	public void dateMonthsAgoStepsBackOverYearEndsAndClampsTheDay() throws Exception {
		for (int i = 0; i <= 12; i++) {
			LocalDate before;
			String actual;
			do {
				before = LocalDate.now();
				actual = dateUtil.dateMonthsAgo(i);
			} while (!before.equals(LocalDate.now()));
			LocalDate expected = before.minusMonths(i);
			assertEquals("months ago: " + i, expected.getYear() + "-" + expected.getMonthValue()
					+ "-" + expected.getDayOfMonth(), actual);
		}

		// The clamp only acts on days 29-31, which today may not be: check it directly.
		Method clamp = DateUtil.class.getDeclaredMethod("clampDayOfMonth", int.class, int.class,
				int.class);
		clamp.setAccessible(true);
		for (int year : new int[] { 1900, 2000, 2023, 2024 }) {
			for (int month = 1; month <= 12; month++) {
				assertEquals(year + "-" + month, YearMonth.of(year, month).lengthOfMonth(),
						clamp.invoke(dateUtil, year, month, 31));
				assertEquals(28, clamp.invoke(dateUtil, year, month, 28));
			}
		}
	}
}
