/*
 * Accepts a LogLevel whose numeric level is at least the bound given to the constructor; the
 * Filter argument is not kept.
 */
package com.tortaria.logmx.business;

import unnamed.ObjectFilter;

/**
 * "Is at least" level filter matcher.
 * 
 */
final class LevelAtLeastMatcher implements ObjectFilter {

    private int level;

    LevelAtLeastMatcher(Filter f, int level) {
        this.level = level;
    }

    @Override
    public final boolean accept(Object o) {
        return ((LogLevel) o).level >= level;
    }

}
