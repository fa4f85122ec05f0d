/*
 * Accepts an Integer strictly below the owning filter's idValue; both are unboxed, so a null on
 * either side throws NullPointerException.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * "Is less than" ID filter matcher.
 * 
 */
final class IdLessThanMatcher implements ObjectFilter {

    private Filter filter;

    IdLessThanMatcher(Filter f) {
        this.filter = f;
    }

    @Override
    public final boolean accept(Object o) {
        return ((Integer) o).intValue() < filter.idValue.intValue();
    }

}
