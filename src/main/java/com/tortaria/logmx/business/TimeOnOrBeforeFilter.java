/*
 * Accepts a Date whose millisecond timestamp is equal to or earlier than the stored time, so the
 * stored instant itself passes.
 */
package com.tortaria.logmx.business;

import java.util.Date;

import unnamed.ObjectFilter;

/**
 * Time before-or-equal filter.
 *
 */
final class TimeOnOrBeforeFilter implements ObjectFilter
{
	private long time;

	TimeOnOrBeforeFilter(
		@SuppressWarnings("unused")
		final Filter filter, final long time)
	{
		this.time = time;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		return ((Date) objectToFilter).getTime() <= this.time;
	}
}
