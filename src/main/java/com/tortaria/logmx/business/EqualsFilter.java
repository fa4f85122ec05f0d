/*
 * Accepts a value whose toString() exactly equals the criteria text, with case taken into account.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * Case-sensitive Equality filter
 *
 */
final class EqualsFilter implements ObjectFilter
{
	private Filter criteria;

	EqualsFilter(final Filter filter)
	{
		this.criteria = filter;
	}

	@Override
	public final boolean accept(final Object objectToFilter)
	{
		return this.criteria.text.equals(objectToFilter.toString());
	}
}
