/*
 * Accepts a Date whose calendar day is the stored year, month and day or later, whatever its time
 * of day. accept loads the value into the given Calendar and compares year, then month, then day,
 * deciding at the first field that differs.
 */
package com.tortaria.logmx.business;

import java.util.Calendar;
import java.util.Date;

import unnamed.ObjectFilter;

/**
 * Date after-or-equal filter.
 *
 */
final class DateOnOrAfterFilter implements ObjectFilter
{
	private Calendar calendar;
	private int year;
	private int month;
	private int day;

	DateOnOrAfterFilter(
		@SuppressWarnings("unused")
		final Filter filter, final Calendar calendar, final int year, final int month, final int day)
	{
		this.calendar = calendar;
		this.year = year;
		this.month = month;
		this.day = day;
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
		// Here >= lets the stored day itself pass: with year and month equal and day 10 stored,
		// days 10 and 11 are accepted and day 9 rejected.
		if (fieldValue >= this.day)
		{
			return true;
		}
		else
		{
			// false if fieldValue < this.day
			return false;
		}
	}
}
