/*
 * Runs the find search through ProgressListener over three fixed entries and collects the ids of
 * the matches. There is one test for each option: case sensitivity, regular expression and
 * searched fields, and one for a search with no hit.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.junit.jupiter.api.Test;

import com.tortaria.logmx.business.LogEntry;

/**
 * The search the find dialog (FindDialog2) runs, for each of its option groups.
 */
class FindSearchTest {

    /**
     * FilterFieldNames.DEFAULT is the message field and FilterFieldNames(2) the thread field,
     * matching their use in the filter keys of the other tests.
     */
    private static final List<LogFieldValue> MESSAGE = Arrays.<LogFieldValue>asList(FilterFieldNames.DEFAULT);
    private static final List<LogFieldValue> THREAD = Arrays.<LogFieldValue>asList(new FilterFieldNames(2));

    private static List<LogEntry> entries() {
        List<LogEntry> entries = new ArrayList<LogEntry>();
        String[][] rows = {{"main", "Disk full on /var"}, {"worker-1", "disk ok"}, {"main", "Started in 12 ms"}};
        for (int i = 0; i < rows.length; i++) {
            LogEntry e = new LogEntry();
            e.setId(i + 1);
            e.setThread(rows[i][0]);
            e.setMessage(rows[i][1]);
            entries.add(e);
        }
        return entries;
    }

    private static List<Integer> found(String text, List<LogFieldValue> fields, boolean caseSensitive, boolean regex) {
        List<Integer> ids = new ArrayList<Integer>();
        // A new entry list is built for each call. The constructor runs the search, and getEntries
        // returns the matches, here in entry order.
        for (SearchMatch m : new ProgressListener(text, entries(), fields, caseSensitive, false, regex).getEntries()) {
            ids.add(m.getEntry().getId());
        }
        return ids;
    }

    @Test
    void caseOption() {
        // Without case sensitivity, "disk" matches "Disk full" and "disk ok"; with it, only entry
        // 2 matches.
        assertEquals(Arrays.asList(1, 2), found("disk", MESSAGE, false, false));
        assertEquals(Arrays.asList(2), found("disk", MESSAGE, true, false));
    }

    @Test
    void regularExpressionOption() {
        // As a pattern, \d+ matches the 12 in "Started in 12 ms".
        assertEquals(Arrays.asList(3), found("in \\d+ ms", MESSAGE, false, true));
        // without the option the same text is searched as it is written
        assertEquals(Arrays.asList(), found("in \\d+ ms", MESSAGE, false, false));
        // In a text search the slash is matched as written.
        assertEquals(Arrays.asList(1), found("/var", MESSAGE, false, false));
        // The PatternSyntaxException from an invalid pattern is not caught and reaches the caller.
        assertThrows(PatternSyntaxException.class, () -> found("(", MESSAGE, false, true));
    }

    @Test
    void fieldsOption() {
        assertEquals(Arrays.asList(2), found("worker", THREAD, true, false));
        // Thread names are not searched when only the message field is chosen.
        assertEquals(Arrays.asList(), found("worker", MESSAGE, true, false));
    }

    @Test
    void searchThatFindsNothing() {
        assertEquals(Arrays.asList(), found("timeout", MESSAGE, false, false));
    }
}
