/*
 * Accepts a Date whose calendar day falls strictly after a stored year, month and day, whatever
 * its time of day. accept loads the value into the given Calendar and compares year, then month,
 * then day, deciding at the first field that differs, with fields read in that calendar's time
 * zone.
 */
package com.tortaria.logmx.business;

import java.util.Calendar;
import java.util.Date;

import unnamed.ObjectFilter;

/**
 * Date after filter.
 *
 */
final class DateAfterFilter implements ObjectFilter
{
	private Calendar calendar;
	private int year;
	private int month;
	private int day;

	DateAfterFilter(
		@SuppressWarnings("unused")
		final Filter filter,
		final Calendar calendar2, final int year2, final int month2, final int day2)
	{
		this.calendar = calendar2;
		this.year = year2;
		this.month = month2;
		this.day = day2;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		this.calendar.setTime((Date) objectToFilter);
		int fieldValue;

		// Comparison by field level, by order of importance
		// Year
		fieldValue = this.calendar.get(Calendar.YEAR);
		if (fieldValue > this.year)
		{
			return true;
		}
		if (fieldValue < this.year)
		{
			return false;
		}
		// Month
		fieldValue = this.calendar.get(Calendar.MONTH);
		// Calendar.MONTH counts January as 0, so the stored month must use the same base.
		if (fieldValue > this.month)
		{
			return true;
		}
		if (fieldValue < this.month)
		{
			return false;
		}
		// Day
		fieldValue = this.calendar.get(Calendar.DAY_OF_MONTH);
		// With year and month equal and day 10 stored, day 10 is rejected and day 11 accepted.
		if (fieldValue > this.day)
		{
			return true;
		}
		else
		{
			// false if fieldValue == this.day or fieldValue < this.day
			return false;
		}
	}
}
