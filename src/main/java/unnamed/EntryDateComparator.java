package unnamed;

import com.tortaria.logmx.business.LogEntry;

import java.util.Comparator;

/**
 * Orders merged entries by the date the merger read for them (by id, before renumbering); equal
 * dates keep the load order, the sort being stable.
 */
final class EntryDateComparator implements Comparator<LogEntry> {
	private LogMerger merger;

	EntryDateComparator(LogMerger merger) {
		this.merger = merger;
	}

	@Override
	public final int compare(LogEntry e1, LogEntry e2) {
		return Long.compare(this.merger.entryDates[e1.getId()], this.merger.entryDates[e2.getId()]);
	}
}
