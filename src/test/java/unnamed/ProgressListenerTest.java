/*
 * Checks ProgressListener as a search over log entries. Each case builds entries whose only set
 * field is the message and searches them through one LogFieldValue that formats that message. The
 * results are read from getEntries straight after construction, so the search has already run by
 * then. The second case also checks that addAll keeps each found entry once and that close empties
 * the results.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.junit.jupiter.api.Test;

import com.tortaria.logmx.business.LogEntry;

/**
 * The search of the Find dialog: case, regular expressions, and entries kept once.
 */
class ProgressListenerTest {

    /**
     * The only searchable field: it formats an entry as its message text.
     */
    private static final List<LogFieldValue> MESSAGE = Arrays.<LogFieldValue>asList(new LogFieldValue("Message") {
        @Override
        public String format(LogEntry e) {
            return e.getMessage();
        }

        @Override
        public int getKind() {
            return 0;
        }
    });

    private static List<LogEntry> entries(String... messages) {
        final List<LogEntry> list = new ArrayList<LogEntry>();
        for (String message : messages) {
            final LogEntry entry = new LogEntry();
            // Ids are set before the add, so each entry's id is its index: 0, 1, 2 and so on.
            entry.setId(list.size());
            entry.setMessage(message);
            list.add(entry);
        }
        return list;
    }

    private static int found(String query, boolean caseSensitive, boolean regex, List<LogEntry> entries) {
        return new ProgressListener(query, entries, MESSAGE, caseSensitive, false, regex).getEntries().size();
    }

    @Test
    void caseAndRegexRules() {
        final List<LogEntry> list = entries("Connection refused", "connection ok", "Disk full", "a.b");
        // Case-insensitive, both "Connection refused" and "connection ok" match. Case-sensitive,
        // only the second one does.
        assertEquals(2, found("connection", false, false, list));
        assertEquals(1, found("connection", true, false, list));
        // ^Disk is anchored at the start of the message, so only "Disk full" matches.
        assertEquals(1, found("^Disk", false, true, list));
        // without the regex option, a dot is a plain dot
        assertEquals(1, found(".", false, false, list));
        // An unclosed group is an invalid expression, and the exception reaches the caller instead
        // of giving zero matches.
        assertThrows(PatternSyntaxException.class, () -> found("(", false, true, list));
    }

    @Test
    void entriesFoundAreKeptOnce() {
        final List<LogEntry> list = entries("error 1", "fine", "error 2");
        final ProgressListener search = new ProgressListener("error", list, MESSAGE, false, false, false);
        // Adding the searched entries again must not duplicate the two already found, so the count
        // stays 2.
        search.addAll(list);
        assertEquals(2, search.getEntries().size());
        // The second result wraps the third entry, "error 2". Results therefore keep list order,
        // and getEntry gives back the same object.
        assertSame(list.get(2), search.getEntries().get(1).getEntry());
        search.close();
        assertEquals(0, search.getEntries().size());
    }
}
