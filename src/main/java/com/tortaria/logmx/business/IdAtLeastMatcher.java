/*
 * Accepts an Integer ID that is at least the filter's idValue, which is read on every call, so
 * later changes to it apply.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * "Is at least" ID filter matcher.
 * 
 */
final class IdAtLeastMatcher implements ObjectFilter {

    private Filter filter;

    IdAtLeastMatcher(Filter f) {
        this.filter = f;
    }

    @Override
    public final boolean accept(Object o) {
        return ((Integer) o).intValue() >= filter.idValue.intValue();
    }

}
