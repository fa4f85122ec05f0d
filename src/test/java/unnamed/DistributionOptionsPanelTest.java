/*
 * Checks the counting and settings code behind the distribution options. countEntries tallies a
 * list of entries into a map keyed by level or by emitter. DistributionSettings turns a
 * comma-separated text into a group mode and a package flag, and back again.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.tortaria.logmx.business.LogEntry;

class DistributionOptionsPanelTest {

    /**
     * Sets only level and emitter, the two values the grouping uses; every other field keeps its
     * default.
     */
    private static LogEntry entry(String level, String emitter) {
        LogEntry e = new LogEntry();
        e.setLevel(level);
        e.setEmitter(emitter);
        return e;
    }

    @Test
    void countsByLevelAndByPackage() {
        List<LogEntry> entries = new ArrayList<LogEntry>();
        entries.add(entry("ERROR", "com.app.Db"));
        entries.add(entry("INFO", "com.app.Web"));
        entries.add(entry("ERROR", "org.lib.Pool"));
        entries.add(entry("INFO", "com.app.Db"));
        entries.add(entry("INFO", "Main"));

        Map<String, Integer> byLevel = DistributionOptionsPanel.countEntries(entries, GroupMode.LEVEL, false);
        assertEquals(2, byLevel.size());
        assertEquals(2, byLevel.get("ERROR"));
        assertEquals(3, byLevel.get("INFO"));

        // With the package flag on, the test expects each emitter cut at its last dot. com.app.Db
        // and com.app.Web both count under com.app, giving 3 with the second Db entry, and Main
        // has no dot and stays whole.
        Map<String, Integer> byPackage = DistributionOptionsPanel.countEntries(entries, GroupMode.EMITTER, true);
        assertEquals(3, byPackage.get("com.app"));
        assertEquals(1, byPackage.get("org.lib"));
        assertEquals(1, byPackage.get("Main"));
    }

    @Test
    void settingsRoundTrip() {
        DistributionSettings s = DistributionSettings.parse("EMITTER,true");
        assertEquals(GroupMode.EMITTER, s.groupMode);
        assertEquals(true, s.processPackage);
        assertEquals("EMITTER,true", s.toString());
        // Text that names no group mode falls back to LEVEL instead of failing.
        assertEquals(GroupMode.LEVEL, DistributionSettings.parse("nonsense").groupMode);
    }
}
