/*
 * Accepts an Integer ID that is at most the filter's idValue: with idValue 10, IDs 9 and 10 pass
 * and 11 fails.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * "Is at most" ID filter matcher.
 * 
 */
final class IdAtMostMatcher implements ObjectFilter {

    private Filter filter;

    IdAtMostMatcher(Filter f) {
        this.filter = f;
    }

    @Override
    public final boolean accept(Object o) {
        return ((Integer) o).intValue() <= filter.idValue.intValue();
    }

}
