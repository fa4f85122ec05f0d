package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tortaria.logmx.business.LogEntry;

/**
 * A text search over log entries and the entries it found. The entries are searched when it is
 * built; an invalid regular expression throws PatternSyntaxException.
 */
public final class ProgressListener
{
    private final String query;
    private final List<LogFieldValue> fields;
    private final Matcher matcher;
    /** Entries found (SearchMatch), in the order they were searched. */
    private final List<SearchMatch> matches = new ArrayList<SearchMatch>();
    private final Set<LogEntry> matchSet = new HashSet<LogEntry>();

    /**
     * @param query text searched
     * @param entries entries searched
     * @param fields fields (LogFieldValue) searched in each entry
     * @param caseSensitive true to match case
     * @param wrap true when the search goes on from the start once at the end
     * @param regex true when the text is a regular expression
     */
    public ProgressListener(String query, List entries, List fields, boolean caseSensitive, boolean wrap,
        boolean regex)
    {
        this.query = query;
        this.fields = new ArrayList<LogFieldValue>(fields);
        final int flags = caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        this.matcher = Pattern.compile(regex ? query : Pattern.quote(query), flags).matcher("");
        if (!query.isEmpty())
            addAll(entries);
    }

    public final String getQuery()
    {
        return query;
    }

    /**
     * @return the entries found, as SearchMatch objects
     */
    public final List<SearchMatch> getEntries()
    {
        return matches;
    }

    /**
     * Adds the given entries that match the search and are not found yet; the entries found stay
     * here when they leave their file.
     */
    public final synchronized void addAll(List entries)
    {
        for (final Object o : entries)
        {
            final LogEntry entry = (LogEntry) o;
            if (!matchSet.contains(entry) && matches(entry))
            {
                matchSet.add(entry);
                matches.add(new SearchMatch(entry));
            }
        }
    }

    private boolean matches(LogEntry entry)
    {
        for (final LogFieldValue field : fields)
        {
            final String text = field.format(entry);
            if (text != null && matcher.reset(text).find())
                return true;
        }
        return false;
    }

    /**
     * Forgets the entries found.
     */
    public final synchronized void close()
    {
        matches.clear();
        matchSet.clear();
    }
}
