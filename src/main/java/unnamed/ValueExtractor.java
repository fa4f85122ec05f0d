package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Each implementation reads one field of a LogEntry. The shown ones ignore their owner argument.
 */
public interface ValueExtractor {

	/** Returns a field value on a log entry.
	 *
	 * @param entry entry to get value from
	 * @return the value of a specific field of the given {@code entry} entry
	 * @throws ExtractionException if field value cannot be retrieved
	 */
	Object getValue(LogEntry entry) throws ExtractionException;

}
