package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date patterns of the Java logging API's text formatter, per locale, built once each.
 */
public final class LocaleRegistry
{
    private static final Map<Locale, String> datePatterns = new HashMap<Locale, String>();

    private LocaleRegistry() {
    }

    /**
     * The formatter writes a medium date then a medium time, separated by a space, for example
     * "Dec 17, 2026 2:31:09 PM" in Locale.US. Years are widened to four letters and non-breaking
     * spaces are plain spaces, as they appear in the files.
     */
    public static synchronized String getDatePattern(Locale locale) {
        String pattern = datePatterns.get(locale);
        if (pattern == null) {
            pattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, locale)).toPattern()
                    + " " + ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM, locale)).toPattern();
            pattern = pattern.replaceAll("y+", "yyyy").replace('\u202f', ' ').replace('\u00a0', ' ');
            datePatterns.put(locale, pattern);
        }
        return pattern;
    }
}
