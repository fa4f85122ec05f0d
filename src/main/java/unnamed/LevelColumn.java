/*
 * Returns each entry's level from getLevel as the column value.
 */
package unnamed;

import com.tortaria.logmx.business.LogEntry;

final class LevelColumn implements ValueExtractor {

	LevelColumn(EntryFilter owner) {
	}

	@Override
	public final Object getValue(LogEntry entry) {
		return entry.getLevel();
	}

}
