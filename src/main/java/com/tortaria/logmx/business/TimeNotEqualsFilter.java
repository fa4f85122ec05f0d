/*
 * Accepts a Date whose timestamp differs from the stored time by at least one millisecond, as the
 * complement of the exact equality check.
 */
package com.tortaria.logmx.business;

import java.util.Date;

import unnamed.ObjectFilter;

/**
 * Time non-equality filter.
 *
 */
final class TimeNotEqualsFilter implements ObjectFilter
{
	private long time;

	TimeNotEqualsFilter(
		@SuppressWarnings("unused")
		final Filter filter, final long time)
	{
		this.time = time;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		return ((Date) objectToFilter).getTime() != this.time;
	}
}
