/*
 * Returns each entry's id, turned into a String by concatenation with an empty string.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class EventTimeColumn implements ValueExtractor {

	EventTimeColumn(EntryFilter owner) {
	}

	@Override
	public final Object getValue(LogEntry entry) {
		return entry.getId() + "";
	}

}
