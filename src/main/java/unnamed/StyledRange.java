package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Pairs an index with a log entry.
 */
final class StyledRange
{
    int offset = -1;
    LogEntry entry = null;
    
    /**
     * The owner argument is not stored; only the offset and the entry are kept.
     */
    StyledRange(GraphLocks owner, int offset, LogEntry entry)
    {
        this.offset = offset;
        this.entry = entry;
    }
}
