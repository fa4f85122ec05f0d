/*
 * Accepts a Date whose millisecond timestamp is equal to or later than the stored time, so the
 * stored instant itself passes.
 */
package com.tortaria.logmx.business;

import java.util.Date;

import unnamed.ObjectFilter;

/**
 * Time after-or-equal filter.
 *
 */
final class TimeOnOrAfterFilter implements ObjectFilter
{
	private long time;

	TimeOnOrAfterFilter(
		@SuppressWarnings("unused")
		final Filter filter, final long time)
	{
		this.time = time;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		return ((Date) objectToFilter).getTime() >= this.time;
	}
}
