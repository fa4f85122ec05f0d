package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Stores the text matched by %p as the entry's level.
 */
final class LevelConverter extends EntryFormatter {

	LevelConverter(PatternParser parser) {
	}

	@Override
	public final void format(LogEntry entry, String line, StringBuilder buffer) {
		entry.setLevel(line.trim());
	}
}
