package com.tortaria.logmx.business;

import java.util.Calendar;
import java.util.Date;

import unnamed.ObjectFilter;

/**
 * "Is at most" matcher for dates, compared by calendar day.
 * 
 */
final class DateAtMostDayMatcher implements ObjectFilter {

    private Calendar calendar;
    private int year;
    private int month;
    private int day;

    // Month is zero-based, as Calendar.MONTH gives it.
    DateAtMostDayMatcher(Filter f, Calendar calendar, int year, int month, int day) {
        this.calendar = calendar;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final boolean accept(Object o) {
        // Overwrites the calendar's time, so one instance serves one thread at a time.
        calendar.setTime((Date) o);
        int value = calendar.get(Calendar.YEAR);
        if (value != year)
            return value < year;
        value = calendar.get(Calendar.MONTH);
        if (value != month)
            return value < month;
        return calendar.get(Calendar.DAY_OF_MONTH) <= day;
    }

}
