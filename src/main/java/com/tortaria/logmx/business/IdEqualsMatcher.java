/*
 * Accepts an Integer equal to the owning filter's idValue, which is read from the filter on every
 * call.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * "Is" ID filter matcher.
 * 
 */
final class IdEqualsMatcher implements ObjectFilter {

    private Filter filter;

    IdEqualsMatcher(Filter f) {
        this.filter = f;
    }

    @Override
    public final boolean accept(Object o) {
        return filter.idValue.equals((Integer) o);
    }

}
