/*
 * Accepts an Integer ID strictly above the filter's idValue, read on each call: with idValue 10,
 * ID 10 fails and 11 passes.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * "Is greater than" ID filter matcher.
 * 
 */
final class IdGreaterThanMatcher implements ObjectFilter {

    private Filter filter;

    IdGreaterThanMatcher(Filter f) {
        this.filter = f;
    }

    @Override
    public final boolean accept(Object o) {
        return ((Integer) o).intValue() > filter.idValue.intValue();
    }

}
