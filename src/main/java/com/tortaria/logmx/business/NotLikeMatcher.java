package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * Negated regex matcher: the "NOT like", "NOT starts with", "NOT ends with" and "NOT contains"
 * operators, each with the pattern Filter built for it.
 * 
 */
final class NotLikeMatcher implements ObjectFilter {

    private Filter filter;

    NotLikeMatcher(Filter f) {
        this.filter = f;
    }

    @Override
    public final boolean accept(Object o) {
        // Accepts any value whose whole toString() does not match the pattern.
        return !filter.pattern.matcher(o.toString()).matches();
    }

}
