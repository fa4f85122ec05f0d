package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.util.Map;

/**
 * Stores the text matched by a named conversion (%L, %F, %X, %u{name}...) as a user-defined field
 * of the entry, when the entry keeps user-defined fields.
 */
final class NamedFieldConverter extends EntryFormatter {

	private final String name;

	NamedFieldConverter(PatternParser parser, String name) {
		this.name = name;
	}

	@Override
	public final void format(LogEntry entry, String line, StringBuilder buffer) {
		Map<String, Object> fields = entry.getUserDefinedFields();
		if (fields != null) {
			fields.put(name, line.trim());
		}
	}
}
