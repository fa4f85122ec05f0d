package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Stores the text matched by %d as the entry's date.
 */
final class DateConverter extends EntryFormatter {

	DateConverter(PatternParser parser) {
	}

	@Override
	public final void format(LogEntry entry, String line, StringBuilder buffer) {
		entry.setDate(line);
	}
}
