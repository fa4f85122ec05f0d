package com.tortaria.logmx.mgr.parsers;

import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DatePatternConverter;
import unnamed.LocaleRegistry;

/**
 * Parser handling Java logging API formatter files
 */
public class JavaLoggingSimpleLogFileParser extends LogFileParser {
    
    /** The new entry being populated */
    private ParsedEntry currentEntry = null;
    /** The pattern matching entry headers using the locale date format */
    private Pattern localePattern = null;
    /** The pattern matching entry headers using the US date format */
    private Pattern usPattern = null;
    /** Has the US date format matched? */
    private boolean usFormatMatched = false;
    /** Has the locale date format matched? */
    private boolean localeFormatMatched = false;
    /** Is the current line a continuation of a previous line (i.e., part of the message)? */
    private boolean inMessageBody = false;
    /** Is the line holding the level expected next? */
    private boolean awaitingLevel = false;
    /** The date format of the locale */
    private String localeDateFormat = null;
    /** The US date format */
    private String usDateFormat = null;
    /** The date format matching the local date pattern */
    private SimpleDateFormat localeDateParser = null;
    /** The date format matching the US date pattern */
    private SimpleDateFormat usDateParser = null;
    /** The pattern matching entry levels */
    private static final Pattern levelPattern = Pattern.compile(
            "^(\\S+?): (.*?)$"); //$NON-NLS-1$
    /** Keeps appending the full message */
    private StringBuilder messageBuilder = null;

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getParserName()
     */
    public String getParserName() {
        return "JavaLoggingSimpleParser";
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getSupportedFileType()
     */
    public String getSupportedFileType() {
        return "Java logging API text log file";
    }
    
    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#parseLine(java.lang.String)
     */
    protected void parseLine(String line) throws Exception {
        // End of file, flush entry
        if (line == null) {
            // End of input: the last entry has no following header to trigger its flush, so it is
            // added here.
            flushEntry();
            return;
        }
        
        // The first date format that matches a header is kept for the rest of the file. After a US
        // match the locale pattern is skipped, and after a locale match the US pattern is never
        // tried.
        boolean newEntry = false;
        
        // Time to build the patterns
        if (localePattern == null) {
            // Built once, on the first line, and reused for every later line.
            Locale locale = getLocale();
            localeDateFormat = LocaleRegistry.getDatePattern(locale);
            localePattern = buildHeaderPattern(localeDateFormat);
        }
        
        // Determine if the header line uses the locale date format
        if (!usFormatMatched && matchHeaderLine(line, localePattern)) {
            localeFormatMatched = true;
            newEntry = true;
        } else if (!usFormatMatched && localeFormatMatched) {
            // We've already determined that another header line uses the locale
            // date format => no need to try and match the US date format
        } else {
            // Try to determine if it matches the US date format
            
            // Time to build the pattern
            if (usPattern == null) {
                // Only reached while no header has matched the locale pattern, so the US pattern
                // is built only if the locale format fails first.
                usDateFormat = LocaleRegistry.getDatePattern(Locale.US);
                usPattern = buildHeaderPattern(usDateFormat);
            }
            
            // Match the header line
            if (matchHeaderLine(line, usPattern)) {
                usFormatMatched = true;
                newEntry = true;
            }
        }
        
        // Not an entry header, not creating a new entry
        if (!newEntry && currentEntry != null) {
            // Only the first line after a header is checked for "LEVEL: text". Later lines that
            // look the same go into the message as they are, because awaitingLevel is already
            // false.
            Matcher matcher = levelPattern.matcher(line);
            if (awaitingLevel && matcher.matches()) {
                inMessageBody = true;
                currentEntry.setLevel(matcher.group(1));
                messageBuilder.append(matcher.group(2));
                awaitingLevel = false;
                return;
            }
            
            // We're in multi-line message, append to the message
            if (inMessageBody) {
                // Lines between a header and its level line are dropped, since inMessageBody is
                // still false.
                messageBuilder.append('\n').append(line);
            }
        }
    }
    
    /**
     * Matches the header line against the given pattern. If there is a match,
     * the properties of <code>currentEntry</code> are set.
     * @param line the line to match
     * @param pattern the pattern to match
     * @return <code>true</code> if the line matched
     * @throws Exception if an error occurred
     */
    private boolean matchHeaderLine(String line, Pattern pattern)
            throws Exception {
        // Match the header line
        Matcher matcher = pattern.matcher(line);
        // A header line holds the date, the emitter and the method. Example: "<date> pkg.Foo run"
        // gives emitter "pkg.Foo" and Method "run".
        if (matcher.matches()) {
            // Flush previous entry
            flushEntry();
            
            // Create new entry
            messageBuilder = new StringBuilder();
            currentEntry = createNewEntry();
            currentEntry.setDate(matcher.group(1));
            currentEntry.setEmitter(matcher.group(2));
            Map<String, Object> userDefinedFields = new HashMap<String, Object>(1);
            userDefinedFields.put("Method", matcher.group(3)); //$NON-NLS-1$
            currentEntry.setUserDefinedFields(userDefinedFields);
            // The next line must be the level line. Until then, non-header lines are not part of
            // the message.
            awaitingLevel = true;
            return true;
        }
        
        return false;
    }

    /**
     * Builds the pattern matching entry headers according to the given date
     * format.
     * @param dateFormat the date format to use
     * @return the pattern matching entry headers.
     */
    private static Pattern buildHeaderPattern(String dateFormat) {
        // Emitter and method are each one run of non-space characters, so the header line must end
        // right after the method.
        DatePatternConverter converter = new DatePatternConverter(dateFormat);
        String datePattern = converter.toRegex();
        return Pattern.compile("^(" + datePattern + ") " + //$NON-NLS-1$ //$NON-NLS-2$
                "(\\S+?) (\\S+?)" + "$"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getUserDefinedFields()
     */
    public List<String> getUserDefinedFields() {
        // Shares the XML parser's field list. This parser only ever fills "Method".
        return JavaLoggingXMLLogFileParser.userDefinedFieldNames;
    }

    /**
     * Adds the current entry to the list of parsed entries
     * @throws Exception if an error occurs
     */
    private final void flushEntry() throws Exception {
        if (currentEntry != null) {
            currentEntry.setMessage(messageBuilder.toString());
            addEntry(currentEntry);
            // Resets the body and level flags so lines after a flushed entry are not appended to
            // it.
            inMessageBody = false;
            awaitingLevel = false;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getRelativeEntryDate(com.tortaria.logmx.business.ParsedEntry)
     */
    public Date getRelativeEntryDate(ParsedEntry entry) throws Exception {
        // Relative and absolute dates are the same here.
        return getAbsoluteEntryDate(entry);
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getAbsoluteEntryDate(com.tortaria.logmx.business.ParsedEntry)
     */
    public Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception {
        // Dates are parsed with whichever format matched the headers, and the locale format is
        // used when the US format never matched. The cached SimpleDateFormat is not thread-safe,
        // so calls must not overlap.
        if (!usFormatMatched) {
            if (localeDateParser == null) {
                localeDateParser = new SimpleDateFormat(
                        localeDateFormat, getLocale());
            }
            
            return localeDateParser.parse(entry.getDate());
        } else {
            if (usDateParser == null) {
                usDateParser = new SimpleDateFormat(
                        usDateFormat, Locale.US);
            }
            
            return usDateParser.parse(entry.getDate());
        }
    }
}
