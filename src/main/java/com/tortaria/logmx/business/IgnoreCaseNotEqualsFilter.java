/*
 * Accepts a value whose toString() differs from the criteria text even with case ignored, so ERROR
 * is rejected against error.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * Case-insensitive non-equality filter.
 *
 */
final class IgnoreCaseNotEqualsFilter implements ObjectFilter
{
	private Filter criteria;

	IgnoreCaseNotEqualsFilter(final Filter filter)
	{
		this.criteria = filter;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		return (! this.criteria.text.equalsIgnoreCase(objectToFilter.toString()));
	}
}
