package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Superclass for the classes which format a {@link LogEntry}.
 *
 */
public abstract class EntryFormatter {

	/**
	 * Formats the given {@code entry} by appending it to the provided {@code buffer}.
	 * 
	 * @param entry the entry to format
	 * @param line the line text
	 * @param buffer the buffer to append formatted entry to
	 */
	public abstract void format(LogEntry entry, String line, StringBuilder buffer);

}
