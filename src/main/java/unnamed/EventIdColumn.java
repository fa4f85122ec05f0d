/*
 * Returns each entry's log level from getLogLevel; the constructor keeps nothing from its owner.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class EventIdColumn implements ValueExtractor {

	EventIdColumn(EntryFilter owner) {
	}

	@Override
	public final Object getValue(LogEntry entry) {
		 return entry.getLogLevel();
	}

}
