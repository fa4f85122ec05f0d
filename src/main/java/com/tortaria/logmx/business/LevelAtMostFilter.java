package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * Level numeric comparison filter: accepts levels lower or equal to given one.
 *
 */
final class LevelAtMostFilter implements ObjectFilter
{
	private int maxLevel;

	/**
	 * Only the level number is used; the filter argument is ignored.
	 */
	LevelAtMostFilter(
		@SuppressWarnings("unused")
		final Filter filter, final int level)
	{
		this.maxLevel = level;
	}

	/**
	 * The value must be a LogLevel. With maxLevel 3, levels 0 to 3 pass and 4 fails.
	 */
	@Override
	public final boolean accept(final Object objectToFilter)
	{
		return ((LogLevel) objectToFilter).level <= this.maxLevel;
	}
}
