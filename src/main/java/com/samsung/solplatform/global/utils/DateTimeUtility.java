package com.samsung.solplatform.global.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date comparisons and arithmetic in the local calendar.
 */
public class DateTimeUtility {

	/** True when both dates fall on the same calendar day; false when either is null. */
	public static boolean isSameDate(Date date1, Date date2) {
		if (date1 == null || date2 == null)
			return false;
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(date1);
		c2.setTime(date2);
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	/** True when both dates are the same instant; false when either is null. */
	public static boolean isSameDateTime(Date date1, Date date2) {
		if (date1 == null || date2 == null)
			return false;
		return date1.getTime() == date2.getTime();
	}

	public static Date addDay(Date date, int days) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, days);
		return c.getTime();
	}
}
