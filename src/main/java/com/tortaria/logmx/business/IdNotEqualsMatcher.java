/*
 * Accepts an Integer ID that differs from the filter's idValue.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * "Is not" ID filter matcher.
 * 
 */
final class IdNotEqualsMatcher implements ObjectFilter {

    private Filter filter;

    IdNotEqualsMatcher(Filter f) {
        this.filter = f;
    }

    @Override
    public final boolean accept(Object o) {
        // equals compares values, not references, so large boxed IDs equal to idValue are still
        // rejected.
        return !filter.idValue.equals((Integer) o);
    }

}
