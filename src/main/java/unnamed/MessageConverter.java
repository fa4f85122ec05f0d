package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Appends the text matched by %m to the message being built.
 */
final class MessageConverter extends EntryFormatter {

	MessageConverter(PatternParser parser) {
	}

	@Override
	public final void format(LogEntry entry, String line, StringBuilder buffer) {
		buffer.append(line);
	}
}
