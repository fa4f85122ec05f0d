package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * One entry found by a search.
 */
public final class SearchMatch {
	private final LogEntry entry;

	public SearchMatch(LogEntry entry) {
		this.entry = entry;
	}

	public final LogEntry getEntry() {
		return this.entry;
	}
}
