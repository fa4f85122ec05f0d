package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Emitter updater.
 */
final class ClassConverter extends EntryFormatter {

    ClassConverter(PatternParser parser) {
    }

    /* Sets the trimmed field value as the entry's emitter. */
    public final void format(LogEntry entry, String fieldValue,
            StringBuilder messageBuffer) {
        // Surrounding whitespace is dropped. For example, " main " becomes "main".
        entry.setEmitter(fieldValue.trim());
    }
}
