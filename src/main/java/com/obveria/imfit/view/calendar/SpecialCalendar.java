/*
 * Gregorian leap-year test, month length and the weekday of a month's first day, for a calendar
 * grid.
 */
package com.obveria.imfit.view.calendar;

import java.util.Calendar;

/**
 * 闰年与有多少天
 */
public class SpecialCalendar {


	private int daysOfMonth = 0; // 某月的天数
	private int dayOfWeek = 0; // 具体某一天是星期几

	public SpecialCalendar() {

	}

	public boolean isLeapYear(int year) {
		// Century years need division by 400: 2000 is leap, 1900 is not; other years such as 2024
		// pass by the divide-by-4 rule.
		if (year % 100 == 0 && year % 400 == 0) {
			return true;
		} else {
			return year % 100 != 0 && year % 4 == 0;
		}
	}

	public int getDaysOfMonth(boolean isLeapyear, int month) {


		// A month outside 1 to 12 matches no case and returns the field's last value, which is 0
		// on a fresh instance.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysOfMonth = 30;
			break;
		case 2:
			if (isLeapyear) {
				daysOfMonth = 29;
			} else {

				daysOfMonth = 28;
			}

		}
		return daysOfMonth;
	}

	// 指定某年中的某月的第一天是星期几
	public int getWeekdayOfMonth(int year, int month) {

		Calendar cal = Calendar.getInstance();
		// Calendar months start at 0, so month 3 becomes index 2.
		cal.set(year, month - 1, 1);

		dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

		return dayOfWeek; // 星期天为（注意上面是从星期天）开始0,星期一为1...
	}
}
