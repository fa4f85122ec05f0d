/*
 * Collects the LogLevel objects that share one numeric level, as filled by
 * LogLevels.groupByLevel(); neither constructor stores a level.
 */
package com.tortaria.logmx.business;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A group of log levels sharing the same level value.
 * 
 */
public final class LevelGroup {
    public List<LogLevel> logLevels = new ArrayList<LogLevel>();

    public LevelGroup() {
    }

    public LevelGroup(int level) {
    }

    /**
     * Joins the level names with commas and no spaces, in list order, for example WARN,WARNING; an
     * empty group gives an empty string.
     */
    @Override
    public final String toString()
    {
        StringBuffer sb = new StringBuffer();

        for (Iterator<LogLevel> it = logLevels.iterator(); it.hasNext();) {
            sb.append(it.next().name);
            if (it.hasNext())
                sb.append(",");
        }
        return sb.toString();
    }
}
