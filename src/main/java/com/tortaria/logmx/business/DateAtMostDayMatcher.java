package com.tortaria.logmx.business;

import java.util.Calendar;

import unnamed.ObjectFilter;

/**
 * "Is at most" matcher for dates, compared by calendar day.
 * 
 */
final class DateAtMostDayMatcher implements ObjectFilter {

    private final ObjectFilter lessThanNextDay;

    // Month is zero-based, as Calendar.MONTH gives it. Days are compared as numbers, so "at most
    // day d" is "less than day d + 1", even at the end of a month.
    DateAtMostDayMatcher(Filter f, Calendar calendar, int year, int month, int day) {
        this.lessThanNextDay = new DateLessThanDayMatcher(f, calendar, year, month, day + 1);
    }

    @Override
    public final boolean accept(Object o) {
        return lessThanNextDay.accept(o);
    }

}
