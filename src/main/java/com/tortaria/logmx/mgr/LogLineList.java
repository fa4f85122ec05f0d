/*
 * An ArrayList of log entries that lets any caller remove a contiguous block of them.
 */
package com.tortaria.logmx.mgr;

import com.tortaria.logmx.business.LogEntry;

import java.util.ArrayList;

/**
 * Make removeRange() public.
 *  
 */
public final class LogLineList extends ArrayList<LogEntry> {

    public LogLineList() {
        super();
    }

    public LogLineList(int size) {
        super(size);
    }

    /**
     * Removes indexes fromIndex up to, but not including, toIndex.
     */
    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
    }
}
