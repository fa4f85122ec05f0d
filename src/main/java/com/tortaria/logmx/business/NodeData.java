/*
 * Holds the data of one tree node: its name, the log entries attached to it, the highest numeric
 * level among them, and a count that is set from outside rather than derived from the entries.
 */
package com.tortaria.logmx.business;

import java.util.ArrayList;
import java.util.List;

public final class NodeData {
    
    private List<LogEntry> entries = new ArrayList<LogEntry>();
    private String name = null;
    private int maxLevel = 0;
    private int count = 0;

    public NodeData(String name) {
        super();
        this.name = name;
    }
    
    /**
     * The entry must have a LogLevel. maxLevel only rises and starts at 0, so levels at or below 0
     * leave it unchanged.
     */
    public final void addEntry(LogEntry e) {
        entries.add(e);
        int entryLevelId = e.getLogLevel().level;
        if (entryLevelId > maxLevel)
            maxLevel = entryLevelId;
    }
    
    public final List<LogEntry> getEntries() {
        return entries;
    }

    public final String getName() {
        return name;
    }
    
    public final void setName(String name)
    {
        this.name = name;
    }
    
    public final int getMaxLevel()
    {
        return maxLevel;
    }
    
    public final void setMaxLevel(int maxLevel)
    {
        this.maxLevel = maxLevel;
    }
    
    @Override
    public final String toString()
    {
        final NodeData n = this;
        return n.name;
    }

    /**
     * Replacing the list does not recompute maxLevel.
     */
    public final void setEntries(List<LogEntry> entries) {
        this.entries = entries;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

}
