package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Has one abstract method, so a lambda can implement it.
 */
interface EntryFormatter2 {

	/**
	 * Formats the given log entry.
	 */
	String format(LogEntry entry);
}
