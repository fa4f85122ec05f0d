package unnamed;

import java.util.Comparator;

import com.tortaria.logmx.business.LogLevel;

/**
 * Orders the existing levels of the level chooser by level value, lowest first.
 */
final class FileEntryComparator implements Comparator<LogLevel> {

    FileEntryComparator(LevelChooserPanel panel) {
    }

    @Override
    public final int compare(LogLevel l1, LogLevel l2) {
        return Integer.compare(l1.level, l2.level);
    }
}
