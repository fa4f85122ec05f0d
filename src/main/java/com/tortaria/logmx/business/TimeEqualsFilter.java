/*
 * Accepts a Date whose timestamp equals the stored time to the millisecond, so instants one
 * millisecond apart do not match.
 */
package com.tortaria.logmx.business;

import java.util.Date;

import unnamed.ObjectFilter;

/**
 * Time equality filter.
 *
 */
final class TimeEqualsFilter implements ObjectFilter
{
	private long time;

	TimeEqualsFilter(
		@SuppressWarnings("unused")
		final Filter filter, final long time)
	{
		this.time = time;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		return ((Date) objectToFilter).getTime() == this.time;
	}
}
