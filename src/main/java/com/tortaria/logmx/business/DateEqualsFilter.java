/*
 * Accepts a Date that falls on a stored day, month and year, whatever its time of day. The value
 * is loaded into the given Calendar and all three fields must match.
 */
package com.tortaria.logmx.business;

import java.util.Calendar;
import java.util.Date;

import unnamed.ObjectFilter;

/**
 * Date equality filter.
 *
 */
final class DateEqualsFilter implements ObjectFilter
{
	private Calendar calendar;
	private int day;
	private int month;
	private int year;

	DateEqualsFilter(
		@SuppressWarnings("unused")
		final Filter filter,
		final Calendar calendar2, final int day2, final int month2, final int year2)
	{
		this.calendar = calendar2;
		this.day = day2;
		this.month = month2;
		this.year = year2;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		this.calendar.setTime((Date) objectToFilter);
		// Fields are read in the calendar's time zone, and MONTH is zero-based.
		return this.calendar.get(Calendar.DAY_OF_MONTH) == this.day
			&& this.calendar.get(Calendar.MONTH) == this.month
			&& this.calendar.get(Calendar.YEAR) == this.year;
	}
}
