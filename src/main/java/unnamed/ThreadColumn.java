/*
 * Returns each entry's thread value from getThread as the column value.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class ThreadColumn implements ValueExtractor {

	ThreadColumn(EntryFilter owner) {
	}


	@Override
	public final Object getValue(LogEntry entry) {
		return entry.getThread();
	}

}
