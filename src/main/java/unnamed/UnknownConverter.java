package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Conversions the entry has no field for: their text is kept only when the tag is included in the message.
 */
final class UnknownConverter extends EntryFormatter {

	UnknownConverter(PatternParser parser) {
	}

	@Override
	public final void format(LogEntry entry, String line, StringBuilder buffer) {
		// nothing to store
	}
}
