package unnamed;

import com.tortaria.logmx.business.LogEntry;

/**
 * Formats the predefined columns of an entry, in the order of LogEntry.FIELD_NAMES.
 */
final class EntryColumnSet
{
	private final EntryFormatter2[] formatters;

	EntryColumnSet()
	{
		formatters = new EntryFormatter2[] {
			e -> e.getId() + "",
			e -> e.getDate(),
			new ThreadColumnGetter(this),
			new EmitterColumnGetter(this),
			e -> e.getLevel(),
			e -> e.getMessage()
		};
	}

	/** Returns the text of each column of the entry. */
	final String[] format(LogEntry entry)
	{
		String[] values = new String[formatters.length];
		for (int i = 0; i < values.length; i++)
			values[i] = formatters[i].format(entry);
		return values;
	}
}
