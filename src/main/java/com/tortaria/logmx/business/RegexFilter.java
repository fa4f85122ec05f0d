package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * Regex matching filter.
 *
 */
final class RegexFilter implements ObjectFilter
{
	private Filter criteria;

	RegexFilter(final Filter filter)
	{
		this.criteria = filter;
	}

	/**
	 * Matching uses toString() of the value, so a null value cannot be tested. With pattern ERR,
	 * "ERROR" is rejected.
	 */
	@Override
	public final boolean accept(final Object objectToFilter)
	{
		// Whole value must match the pattern
		return this.criteria.pattern.matcher(objectToFilter.toString()).matches();
	}
}
