package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Stores the text matched by %c (or %C) as the entry's emitter.
 */
final class ClassConverter extends EntryFormatter {

	ClassConverter(PatternParser parser) {
	}

	@Override
	public final void format(LogEntry entry, String line, StringBuilder buffer) {
		entry.setEmitter(line.trim());
	}
}
