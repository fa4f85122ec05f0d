/*
 * Accepts a value whose toString() equals the criteria text when case is ignored, so Error matches
 * ERROR.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * Case-insensitive Equality filter
 *
 */
final class IgnoreCaseEqualsFilter implements ObjectFilter
{
	private Filter criteria;

	IgnoreCaseEqualsFilter(final Filter filter)
	{
		this.criteria = filter;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		return this.criteria.text.equalsIgnoreCase(objectToFilter.toString());
	}
}
