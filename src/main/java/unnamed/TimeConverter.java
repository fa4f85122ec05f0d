package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Stores the text matched by %t as the entry's thread.
 */
final class TimeConverter extends EntryFormatter {

	TimeConverter(PatternParser parser) {
	}

	@Override
	public final void format(LogEntry entry, String line, StringBuilder buffer) {
		entry.setThread(line.trim());
	}
}
