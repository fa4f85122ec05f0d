/*
 * Checks EntryFilter.applyFilter, which removes from a list the entries that fail a list of Filter
 * rules, and FilterPath.getKey, which writes the same rules as text. Each case filters the same
 * three entries and compares the ids that remain. Together the cases show AND binding tighter than
 * OR.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.tortaria.logmx.business.Filter;
import com.tortaria.logmx.business.LogEntry;

class EntryFilterTest {

    /**
     * User is put into the user-defined fields only when given, so entry 2 has no User field at
     * all.
     */
    private static LogEntry entry(int id, String thread, String message, String user) {
        LogEntry e = new LogEntry();
        e.setId(id);
        e.setThread(thread);
        e.setMessage(message);
        Map<String, Object> fields = new HashMap<String, Object>();
        if (user != null) fields.put("User", user);
        e.setUserDefinedFields(fields);
        return e;
    }

    private static List<Integer> ids(List<Filter> filters) {
        List<LogEntry> entries = new ArrayList<LogEntry>(Arrays.asList(
            entry(1, "main", "disk full", "bob"),
            entry(2, "worker", "disk ok", null),
            entry(3, "main", "started", "alice")));
        // The list is changed in place; the loop below reads the ids that remain, in their order.
        EntryFilter.applyFilter(entries, filters, true, null, null);
        List<Integer> ids = new ArrayList<Integer>();
        for (LogEntry e : entries) ids.add(e.getId());
        return ids;
    }

    @Test
    void andBindsBeforeOr() throws Exception {
        Filter disk = new Filter(false, FilterFieldNames.DEFAULT, (byte) 5, "disk", false);
        // Only this filter has true as its first argument, and the key shows it joined to the one
        // before with AND while the others start an OR group; FilterFieldNames(2) is the Thread
        // field.
        Filter main = new Filter(true, new FilterFieldNames(2), (byte) 2, "main", true);
        Filter started = new Filter(false, FilterFieldNames.DEFAULT, (byte) 4, "start", false);
        assertEquals(Arrays.asList(1), ids(Arrays.asList(disk, main)));
        // disk AND main, OR starts with "start"
        assertEquals(Arrays.asList(1, 3), ids(Arrays.asList(disk, main, started)));
        // An empty filter list keeps every entry.
        assertEquals(Arrays.asList(1, 2, 3), ids(new ArrayList<Filter>()));
    }

    @Test
    void keyReadsAsTheRules() throws Exception {
        Filter disk = new Filter(false, FilterFieldNames.DEFAULT, (byte) 5, "disk", false);
        Filter main = new Filter(true, new FilterFieldNames(2), (byte) 2, "main", true);
        Filter started = new Filter(false, FilterFieldNames.DEFAULT, (byte) 4, "start", false);
        assertEquals("Message contains \"disk\" AND Thread equals \"main\" OR Message starts with \"start\"",
            new FilterPath(Arrays.asList(disk, main, started)).getKey());
    }

    @Test
    void idAndUserFields() throws Exception {
        // Operator code 8 with the number 2 keeps ids 2 and 3 and drops id 1.
        assertEquals(Arrays.asList(2, 3), ids(Arrays.asList(new Filter(false, FilterFieldNames.ID, (byte) 8, 2))));
        // ID as text, and a user field missing from an entry
        assertEquals(Arrays.asList(3), ids(Arrays.asList(new Filter(false, FilterFieldNames.ID, (byte) 13, "3", false))));
        // Operator 2 is the equals of the Thread filter above; comparing User with empty text
        // keeps only entry 2, whose User field is absent.
        assertEquals(Arrays.asList(2), ids(Arrays.asList(new Filter(false, new UserFieldColumn("User"), (byte) 2, "", false))));
    }
}
