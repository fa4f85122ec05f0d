/*
 * Accepts a value whose toString() differs from the criteria text in a case-sensitive comparison,
 * so Error passes against ERROR.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * Case-sensitive non-equality filter.
 *
 */
final class NotEqualsFilter implements ObjectFilter
{
	private Filter criteria;

	NotEqualsFilter(final Filter filter)
	{
		this.criteria = filter;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		return (! this.criteria.text.equals(objectToFilter.toString()));
	}
}
