package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.tortaria.logmx.business.Filter;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.mgr.LogFileManager;
import com.tortaria.logmx.mgr.LogFileParser;

/**
 * Applies a list of filters to entries. Each filter reads one field of the entry through a
 * ValueExtractor and tests it with its operator. A filter whose "inverted" flag is set is joined
 * to the one before it by AND, otherwise by OR (the flag the filter panel's AND/OR combo sets);
 * AND binds first, so "A AND B OR C" keeps entries matching both A and B, or C.
 */
public final class EntryFilter
{
	private final LogFileParser parser;
	private final LogFileManager manager;
	private final boolean silent;
	private boolean errorReported = false;

	private EntryFilter(LogFileParser parser, LogFileManager manager, boolean silent)
	{
		this.parser = parser;
		this.manager = manager;
		this.silent = silent;
	}

	/**
	 * Removes from entries those that the filters don't keep. An empty or null filter list keeps
	 * them all. A value that can't be read fails its filter; unless silent, the first such error
	 * is printed to the error output.
	 */
	public static void applyFilter(List<LogEntry> entries, List<Filter> filters, boolean silent,
			LogFileParser parser, LogFileManager manager)
	{
		if (filters == null || filters.isEmpty()) return;
		EntryFilter engine = new EntryFilter(parser, manager, silent);
		List<ValueExtractor> extractors = new ArrayList<ValueExtractor>(filters.size());
		for (Filter f : filters) extractors.add(engine.extractorFor(f));
		for (Iterator<LogEntry> it = entries.iterator(); it.hasNext();)
			if (!engine.keeps(it.next(), filters, extractors)) it.remove();
	}

	/** The readable form of a list of filters: each filter's description, joined by its AND/OR. */
	public static String computeKey(List<Filter> filters)
	{
		StringBuilder key = new StringBuilder();
		for (Filter f : filters)
			key.append(key.length() == 0 ? "" : f.inverted ? " AND " : " OR ").append(f.describe());
		return key.toString();
	}

	private boolean keeps(LogEntry entry, List<Filter> filters, List<ValueExtractor> extractors)
	{
		boolean any = false;
		boolean group = true;
		for (int i = 0; i < filters.size(); i++) {
			if (i > 0 && !filters.get(i).inverted) {
				any |= group;
				group = true;
			}
			if (group) group = test(entry, filters.get(i), extractors.get(i));
		}
		return any || group;
	}

	private boolean test(LogEntry entry, Filter filter, ValueExtractor extractor)
	{
		Object value;
		try {
			value = extractor.getValue(entry);
		} catch (ExtractionException e) {
			if (!silent && !errorReported) {
				errorReported = true;
				System.err.println(e.getMessage());
			}
			return false;
		}
		return filter.matches(value == null ? "" : value);
	}

	/**
	 * The reader of the filter's field, in the type its operator needs: a LogLevel for the level
	 * comparisons, an Integer for ID comparisons, a Date for date comparisons, text otherwise.
	 */
	private ValueExtractor extractorFor(Filter filter)
	{
		if (!(filter.column instanceof FilterFieldNames))
			return new UserFieldGetter(this, filter.column.getValue());
		switch (((FilterFieldNames) filter.column).index) {
			case 0:
				if (filter.idValue != null) return e -> Integer.valueOf(e.getId());
				return new EventTimeColumn(this);
			case 1:
				if (filter.date != null) return this::dateOf;
				return e -> e.getDate();
			case 2:
				return new ThreadColumn(this);
			case 3:
				return e -> e.getEmitter();
			case 4:
				if (filter.operator == 0 || filter.operator == 1) return new EventIdColumn(this);
				return new LevelColumn(this);
			default:
				return e -> e.getMessage();
		}
	}

	private Object dateOf(LogEntry entry) throws ExtractionException
	{
		try {
			Object date = parser.getAbsoluteEntryDate(entry);
			if (date == null) throw new Exception("no date");
			return date;
		} catch (Exception ex) {
			String file = manager == null ? "" : " in \"" + manager.getCurrentURL() + "\"";
			throw new ExtractionException("Unable to read the date \"" + entry.getDate() + "\" of entry "
					+ entry.getId() + file + ": " + ex, ex);
		}
	}
}
