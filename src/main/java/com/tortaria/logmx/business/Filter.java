/*
 * Represents one filter criterion on a log field and turns it into a matcher object. Each of the
 * three constructors takes a different kind of value (a date, an integer ID or text), stores it in
 * the public fields and uses the operator index to pick the ObjectFilter implementation that
 * matches() delegates to. An operator with no matcher for that kind of value makes the constructor
 * throw. parse() rebuilds a Filter from the comma-separated record that toString() writes,
 * choosing the constructor from the stored fields present and reporting failures through warning
 * dialogs instead of throwing.
 */
package com.tortaria.logmx.business;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import com.tortaria.logmx.ConfigUtils;

import unnamed.Dialogs;
import unnamed.FilterFieldNames;
import unnamed.FilterPanel;
import unnamed.LogFieldValue;
import unnamed.ObjectFilter;
import unnamed.TextUtils;

/**
 * Models a filter
 * 
 */
public final class Filter {

    /**
     * The operator byte is an index into this array, and describe() reads the label by that index,
     * so the order of entries must stay in step with the operator numbers tested in the
     * constructors and in parse().
     */
    public static final String[] OPERATOR_LABELS = {"is or is more critical than", "is or is less critical than",
            "equals", "NOT equals", "starts with", "contains", "like", "NOT like", ">=", "<=", ">", "<", 
            "NOT starts with", "ends with", "NOT ends with", "NOT contains"};
    
    public boolean inverted = false;
    public LogFieldValue column = null;
    public String text = null;
    public Date date = null;
    public Integer idValue = null;
    public byte operator = -1;
    public boolean caseSensitive = false;
    public boolean exactTime = false;
    /**
     * Set only by the text constructor, for operators 4, 5, 6, 7, 12, 13, 14 and 15; left null
     * otherwise. Package-private so matchers in this package can read it.
     */
    Pattern pattern = null;
    /**
     * Chosen once by a constructor from the operator and the kind of value; matches() hands every
     * value to it.
     */
    private final ObjectFilter matcher;
    
    /**
     * Shared by parse() and toString(), so a stored date reads back with millisecond precision.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("ddMMyyyy@HHmmssSSS");
    public static final Date EPOCH = new Date(0);
    
    /**
     * With exactTime the matchers compare the millisecond instant. Otherwise they get the day,
     * month and year of the value, taken from a Calendar in the default time zone, so a whole
     * calendar day is compared. A null value fails at getTime() with a NullPointerException.
     */
    public Filter(boolean inverted, LogFieldValue column, byte operator, Date value, boolean exactTime) throws Exception
    {
        this.inverted = inverted;
        this.column = column;
        this.operator = operator;
        this.date = value;
        this.exactTime = exactTime;
        long ms = value.getTime();
        // This Calendar is not used here; it is handed to the day matchers.
        Calendar reused = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(value);
        final int day = cal.get(Calendar.DAY_OF_MONTH);
        final int month = cal.get(Calendar.MONTH);
        // The equals and not-equals day matchers receive day, month, year in that order, while the
        // ordering matchers receive year, month, day.
        final int year = cal.get(Calendar.YEAR);
        // operator IDs are indexes into OPERATOR_LABELS
        if (this.operator == 2)
            if (exactTime)
                matcher = new TimeEqualsFilter(this, ms);
            else
                matcher = new DateEqualsFilter(this, reused, day, month, year);
        else if (this.operator == 3)
            if (exactTime)
                matcher = new TimeNotEqualsFilter(this, ms);
            else
                matcher = new DateNotEqualsFilter(this, reused, day, month, year);
        else if (this.operator == 8)
            if (exactTime)
                matcher = new TimeOnOrAfterFilter(this, ms);
            else
                matcher = new DateOnOrAfterFilter(this, reused, year, month, day);
        else if (this.operator == 10)
            if (exactTime)
                matcher = new TimeAfterFilter(this, ms);
            else
                matcher = new DateAfterFilter(this, reused, year, month, day);
        else if (this.operator == 9)
            if (exactTime)
                matcher = new TimeOnOrBeforeFilter(this, ms);
            else
                matcher = new DateAtMostDayMatcher(this, reused, year, month, day);
        else if (this.operator == 11)
            if (exactTime)
                matcher = new DateLessThanExactMatcher(this, ms);
            else
                matcher = new DateLessThanDayMatcher(this, reused, year, month, day);
        else
            matcher = null;
        // Reached for any operator other than 2, 3, 8, 9, 10 or 11, for example 5 (contains),
        // which has no date meaning.
        if (matcher == null)
            throw new Exception("Invalid filter date operator with ID " + this.operator);
    }

    /**
     * The ID matchers read the boxed idValue from this filter on each call rather than keeping
     * their own copy.
     */
    public Filter(boolean inverted, LogFieldValue column, byte operator, int value) throws Exception
    {
        this.inverted = inverted;
        this.column = column;
        this.operator = operator;
        this.idValue = value;
        if (this.operator == 2)
            matcher = new IdEqualsMatcher(this);
        else if (this.operator == 3)
            matcher = new IdNotEqualsMatcher(this);
        else if (this.operator == 8)
            matcher = new IdAtLeastMatcher(this);
        else if (this.operator == 10)
            matcher = new IdGreaterThanMatcher(this);
        else if (this.operator == 9)
            matcher = new IdAtMostMatcher(this);
        else if (this.operator == 11)
            matcher = new IdLessThanMatcher(this);
        else
            matcher = null;
        if (matcher == null)
            throw new Exception("Invalid filter ID operator with ID " + this.operator);
    }

    /**
     * Operators 0 and 1 treat the text as a log level name, 2 and 3 compare whole strings, and the
     * others compile a regular expression into pattern.
     */
    public Filter(boolean inverted, LogFieldValue column, byte operator, String value, boolean caseSensitive) throws Exception
    {
        this.inverted = inverted;
        this.column = column;
        this.operator = operator;
        this.text = value;
        this.caseSensitive = caseSensitive;
        // DOTALL lets '.' cross line breaks, so a multi-line value can still match.
        // CASE_INSENSITIVE is added unless caseSensitive is set. Equals and not-equals do not use
        // these flags; they pick their own matchers.
        int patternFlags = Pattern.DOTALL | (this.caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
        if (this.operator == 0) {
            // Throws if the name is not a registered level, so a level filter can only be built
            // once the levels are known.
            int level = levelIdOf(this.text);
            matcher = new LevelAtLeastMatcher(this, level);
        } else if (this.operator == 1) {
            int level = levelIdOf(this.text);
            matcher = new LevelAtMostFilter(this, level);
        } else if (this.operator == 2) {
            if (this.caseSensitive) 
                matcher = new EqualsFilter(this);
            else
                matcher = new IgnoreCaseEqualsFilter(this);
        } else if (this.operator == 3) {
            if (this.caseSensitive)
                matcher = new NotEqualsFilter(this);
            else
                matcher = new IgnoreCaseNotEqualsFilter(this);
        } else if (this.operator == 4) {
            // Pattern.quote() makes the text literal, so "a.b" matches only the characters "a.b" and not
            // "axb".
            pattern = Pattern.compile("^" + Pattern.quote(this.text) + ".*?", patternFlags);
            matcher = new RegexFilter(this);
        } else if (this.operator == 12) {
            // Same pattern as operator 4; NotLikeMatcher inverts the result.
            pattern = Pattern.compile("^" + Pattern.quote(this.text) + ".*?", patternFlags);
            matcher = new NotLikeMatcher(this);
        } else if (this.operator == 13) {
            // Ends with: the quoted text is anchored to the end with $.
            pattern = Pattern.compile(".*?" + Pattern.quote(this.text) + "$", patternFlags);
            matcher = new RegexFilter(this);
        } else if (this.operator == 14) {
            pattern = Pattern.compile(".*?" + Pattern.quote(this.text) + "$", patternFlags);
            matcher = new NotLikeMatcher(this);
        } else if (this.operator == 5) {
            pattern = Pattern.compile(".*?" + Pattern.quote(this.text) + ".*?", patternFlags);
            matcher = new RegexFilter(this);
        } else if (this.operator == 15) {
            pattern = Pattern.compile(".*?" + Pattern.quote(this.text) + ".*?", patternFlags);
            matcher = new NotLikeMatcher(this);
        } else if (this.operator == 6) {
            // Like and NOT like use the text as a raw regular expression without quoting. An
            // invalid one makes Pattern.compile throw PatternSyntaxException, which parse()
            // catches with the other exceptions.
            pattern = Pattern.compile(this.text, patternFlags);
            matcher = new RegexFilter(this);
        } else if (this.operator == 7) {
            pattern = Pattern.compile(this.text, patternFlags);
            matcher = new NotLikeMatcher(this);
        } else
            matcher = null;
        // Every operator from 0 to 15 is handled above, so this throws only for values outside
        // that range.
        if (matcher == null)
            throw new Exception("Invalid filter operator with ID " + this.operator);
    }
 
    /**
     * Indicates whether the filter is matched by the specified value.
     * 
     * @param value
     *            the value to match
     * @return true if the filter is matched, false otherwise
     */
    public final boolean matches(final Object value)
    {
        // The value must have the type the chosen matcher casts to, for example an Integer for the
        // ID matchers or a LogLevel for the level matchers.
        return matcher.accept(value);
    }

    /**
     * Looks the name up exactly as given in the LogLevels registry and returns its numeric level.
     */
    private final static int levelIdOf(String level) throws Exception
    {
        LogLevel logLevel = null;
        logLevel = LogLevels.getLevel(level);
        if (logLevel == null)
            throw new Exception("Unable to use filter because it refers to an unknown log level \"" + level + "\".");
        return logLevel.level;
    }

    /**
     * Returns a human-readable description of the filter.
     * 
     * @return the description of the filter
     */
    public final String describe()
    {
        // Builds the column value, the operator label and then the value. A date column (kind 1)
        // shows the date in brackets, and an ID column (kind 0) with an idValue shows the bare
        // number. Anything else shows the text in quotes, so a contains filter on timeout ends
        // with: contains "timeout".
        StringBuilder sb = new StringBuilder(50);

        sb.append(column.getValue());
        sb.append(' ').append(OPERATOR_LABELS[operator]);
        if (column.getKind() == 1) {
            // exactTime selects a format that includes the time of day; otherwise only the date is
            // shown.
            SimpleDateFormat format = exactTime ? FilterPanel.dateTimeFormat : FilterPanel.dateFormat; 
            sb.append(" [").append(format.format(date)).append(']');
        } else if (column.getKind() == 0 && idValue != null)
            sb.append(' ').append(idValue);
        else
            sb.append(" \"").append(text).append('"');
     
        return sb.toString();
    }

    /**
     * Returns null without a warning when the record has fewer than five fields. Returns null
     * after a warning when the constructor rejects the values.
     */
    public static Filter parse(String encoded) {
        final String separator = ",";
        // Uses the same separator and escape sequence as toString(), so a value holding a comma
        // survives the round trip.
        List<String> parts = ConfigUtils.splitEscaped(encoded, separator, "//@@//@@//");
        final int storedLength = 5;
        if (parts.size() < storedLength) 
            return null;
        
        /*
         * List.get() numeration: 0-column - 1-operator - 2-value - 3-caseSensitive - 4-inverted
         * Optional: 5-date - 6-exactTime
         */
        LogFieldValue logFieldValue;
        // An unreadable column falls back to the default field instead of rejecting the filter.
        LogFieldValue parsed = LogFieldValue.parse(parts.get(0));
        if (parsed == null)
            logFieldValue = FilterFieldNames.DEFAULT;
        else
            logFieldValue = parsed;
        // A non-numeric operator field throws NumberFormatException, which is not caught in this
        // method.
        final byte OPERATOR = Byte.parseByte(parts.get(1), 10);
        final String VALUE = parts.get(2);
        // new Boolean(String) yields true only for "true" in any letter case; any other text,
        // including an empty field, gives false.
        final boolean CASE_SENSITIVE = new Boolean(parts.get(3)).booleanValue();
        final boolean INVERTED = new Boolean(parts.get(4)).booleanValue();
        Date date = null;
        boolean exactTime = false;
        boolean isId = false;
        int id = -1;
        // The date and exactTime fields are read only when both are present. An empty date field
        // leaves date null, so the record is rebuilt as an ID or text filter.
        if (parts.size() >= 7) {
            String dateStr = parts.get(5);
            if (dateStr.length() != 0)
                try {
                    date = DATE_FORMAT.parse(dateStr);
                } catch (ParseException e) {
                    Dialogs.showWarning("Invalid date \"" + dateStr + "\" found in filter, date ignored", null);
                    // An unreadable date becomes the epoch rather than null, so the record still
                    // builds a date filter.
                    date = new Date(0L);
                }
            exactTime = new Boolean(parts.get(6)).booleanValue();
        }
        // Only the ID column combined with one of the six comparison operators becomes an ID
        // filter. Other operators on the ID column, such as contains, fall through to the text
        // constructor.
        if (logFieldValue.equals(FilterFieldNames.ID) && (
            (OPERATOR == 11)
            || (OPERATOR == 9)
            || (OPERATOR == 10)
            || (OPERATOR == 8)
            || (OPERATOR == 2)
            || (OPERATOR == 3))) {
            isId = true;
            try {
                id = Integer.parseInt(VALUE, 10);
            } catch (Exception e) {
                Dialogs.showWarning("Unable to use Filter " + parts + " :\nInvalid Integer ID \"" + VALUE + "\".", null);
                // An ID that does not parse is replaced by 0, and the filter is still built.
                id = 0;
            }
        }
        Filter filter = null;
        try {
            // A stored date takes precedence over the ID test, and the text constructor is the
            // fallback.
            if (date != null)
                filter = new Filter(INVERTED, logFieldValue, OPERATOR, date, exactTime);
            else if (isId)
                filter = new Filter(INVERTED, logFieldValue, OPERATOR, id);
            else
                filter = new Filter(INVERTED, logFieldValue, OPERATOR, VALUE, CASE_SENSITIVE);
        } catch (Exception ex) {
            // Any construction failure, such as an unknown level name or a bad regular expression,
            // ends here, and parse() returns null.
            Dialogs.showWarning("Unable to use Filter " + parts + " :\n" + TextUtils.describeError(ex), null);
        }
        return filter;
    }

    /**
     * Returns an "encoded" representation of this Filter suitable for storage
     * and/or configuration files.
     * 
     * @return a <code>String</code> containing comma-separated values
     */
    @Override
    public String toString()
    {
        final String separator = ",";
        // Writes seven fields in the order parse() reads them: column, operator, value,
        // caseSensitive, inverted, date and exactTime. The value slot holds idValue when set, else
        // the text, else an empty string. An empty date slot tells parse() that the filter has no
        // date.
        return ConfigUtils.joinEscaped(Arrays.asList(new String[] {column + "", operator + "",
            idValue != null ? (idValue + "") : (text == null ? "" : text),
            caseSensitive + "", inverted + "", date == null ? "" : DATE_FORMAT.format(date),
            exactTime + ""}), separator, "//@@//@@//");
    }
}
