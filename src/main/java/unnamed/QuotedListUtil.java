package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility to merge and parse a list to a String.
 */
public abstract class QuotedListUtil {
    /**
     * Parse a double quoted string list and return an ArrayList.
     * @param s string to parse
     * @return list of String
     */
    public static final List<String> parseQuotedList(final String s) {
        // s must not be null. Example: "\"a\" , \"b\"" gives [a, b]. A lone quoted value without
        // the separator is kept whole, quotes included.
        final List<String> list = new ArrayList<String>();
        String[] sarr = null;

        // Accept only double quoted values with , delimiters.
        if (s.startsWith("\"") && s.endsWith("\"")
                && s.contains("\" , \"")) {
            // Remove starting and ending quotes
            String v = s.substring(1, s.length() - 1);

            // Split to simple strings array
            sarr = v.split("\" , \"");

            for (String v2: sarr) {
                list.add(v2);
            }
        } else {
            list.add(s);
        }

        return list;
    }

    /**
     * Join a list to a quoted list string.
     * @param qlist quoted list
     * @return the string representation
     */
    public static final String joinQuotedList(final List<String> qlist) {
        // A single element is written unquoted, so it parses back as one plain value. An empty
        // list gives an empty string.
        boolean hasQuotes = qlist.size() > 1 ? true : false;
        StringBuilder sb = new StringBuilder();

        for (String el: qlist) {
            if (hasQuotes) {
                el = "\"" + el + "\"";
            }

            if (sb.length() != 0) {
                sb.append(" , ");
            }

            sb.append(el);
        }

        return sb.toString();
    }
}
