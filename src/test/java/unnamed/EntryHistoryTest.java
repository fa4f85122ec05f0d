/*
 * Checks that passing an entry that is already held to addAll again does not shift the walk of
 * next() away from the current entry.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.tortaria.logmx.business.LogEntry;

/** The marked entries of a tab, walked through by Next/Previous marked entry. */
class EntryHistoryTest {

    private static LogEntry entry(int id) {
        LogEntry entry = new LogEntry();
        entry.setId(id);
        return entry;
    }

    @Test
    void unmarkingAnEarlierEntryKeepsTheCurrentOne() {
        LogEntry a = entry(1), b = entry(2), c = entry(3);
        EntryHistory history = new EntryHistory();
        history.addAll(Arrays.asList(a, b, c));
        history.next();
        assertSame(b, history.next());
        // Passing a again, as when it is unmarked, must leave the position on b, so the next call
        // gives c rather than skipping or repeating.
        history.addAll(Arrays.asList(a));
        assertSame(c, history.next());
    }
}
