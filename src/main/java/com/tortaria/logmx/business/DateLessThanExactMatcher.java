package com.tortaria.logmx.business;

import java.util.Date;

import unnamed.ObjectFilter;

/**
 * "Is less than" matcher for dates, compared to the millisecond.
 * 
 */
final class DateLessThanExactMatcher implements ObjectFilter {

    private long time;

    DateLessThanExactMatcher(Filter f, long time) {
        this.time = time;
    }

    @Override
    public final boolean accept(Object o) {
        return ((Date) o).getTime() < time;
    }

}
