/*
 * Computes the date a given number of months before today as a year-month-day string. It moves the
 * year back when the month drops to zero or below, and clamps the day to the length of the target
 * month. A separate public method reports how many days any month has, using the same leap-year
 * rule.
 */
package com.renvinix.dialog;

import java.util.Calendar;

/**
 * 计算当前日期的前i个月的日期
 */
public class DateUtil {

	// 返回i个月前的日期，i=0时为当天
	public String dateMonthsAgo(int i) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Zero means December of the previous year, and a negative value adds 12 as often as needed. Example:
		// month 3 with i=5 gives -2, which becomes October of the previous year.
		month = month - i;
		if (month == 0) {
			year = year - 1;
			month = 12;
			day = clampDayOfMonth(year, month, day);
		} else if (month < 0) {
			int yearsBack = -month / 12 + 1;
			month = month + 12 * yearsBack;
			year = year - yearsBack;
			day = clampDayOfMonth(year, month, day);
		} else if(month>0) {
			day = clampDayOfMonth(year, month, day);
		}
		// The parts are joined without zero padding, so month 2 and day 5 give "-2-5" rather than
		// "-02-05".
		return year + "-" + month + "-" + day;
	}

	/**
	 * After the adjustment above, month is always 1 to 12, so a maximum is found. A day past it
	 * becomes the maximum: day 31 in February of a non-leap year gives 28.
	 */
	private int clampDayOfMonth(int year, int month, int day) {
		// Leap years are those divisible by 400, or by 4 but not by 100. So 1900 is not a leap
		// year and 2000 is.
		boolean isLeapYear = (year % 400 == 0 || (year % 4 == 0 && (year % 100 != 0)));
		int maxDayOfMonth = 0;
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12) {
			maxDayOfMonth = 31;
		} else if (month == 2) {
			if (isLeapYear) {
				maxDayOfMonth = 29;
			} else {
				maxDayOfMonth = 28;
			}
		} else if (month == 4 || month == 6 || month == 9 || month == 11) {
			maxDayOfMonth = 30;
		}
		if (day - maxDayOfMonth > 0) {
			return maxDayOfMonth;
		}
		return day;
	}
	/**
	 * 返回指定年月的天数
	 * @param year
	 * @param month
	 * @return 该月的天数
	 */
	public int daysInMonth(int year, int month) {
		boolean isLeapYear = (year % 400 == 0 || (year % 4 == 0 && (year % 100 != 0)));
		int daysInMonth = 0;
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12) {
			daysInMonth = 31;
		} else if (month == 2) {
			if (isLeapYear) {
				daysInMonth = 29;
			} else {
				daysInMonth = 28;
			}
		} else if (month == 4 || month == 6 || month == 9 || month == 11) {
			daysInMonth = 30;
		}
		// A month outside 1 to 12 matches no branch and gives 0.
		return daysInMonth;
	}
}
