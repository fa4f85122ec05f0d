package com.tortaria.logmx.mgr.parsers;

import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EntryFormatter;
import unnamed.ManagerConfig;
import unnamed.ParserConfig;
import unnamed.ParserGroup;
import unnamed.PatternParser;

/**
 * Custom parser, handling Log4j patterns
 */
public class Log4jPatternLogFileParser extends LogFileParser {

    /** The patterns matching the different parts of an entry */
    private final Pattern[] patterns;
    /** Specifies what to do with each capturing group for each pattern */
    private final ParserConfig[][] fieldGroups;
    /** The pattern matching the start of a stack trace */
    private final Pattern secondaryStartPattern;
    /** The pattern matching the rest of the stack trace */
    private final Pattern continuationPattern;
    /** Specify what to do with each capturing group for each pattern matching a stack trace */
    private final ParserConfig[][] secondaryFieldGroups;
    /** Reusable date formatter */
    private final SimpleDateFormat dateFormat;
    /** Can the message span multiple lines? */
    private final boolean continuationAllowed;
    /** The entry being parsed */
    private ParsedEntry currentEntry = null;
    /** Keeps appending the full message */
    private StringBuilder messageBuilder = null;
    /** The index of the next pattern to match */
    private int patternIndex = 0;
    /** The index of the pattern matching the message */
    private int messageIndex = -1;
    /** Have we seen the message? */
    private boolean messageStarted = false;
    /** Are we in a stack trace */
    private boolean continuationSeen = false;
    /** The line being parsed */
    private String currentLine = null;
    /** Reusable matcher */
    private Matcher matcher = null;
    /** The list of user-defined fields */
    private final List<String> userDefinedFieldNames;
    /** Does the pattern contain an absolute date? */
    private final boolean hasAbsoluteDate;
    /** Should we display the relative date? */
    private final boolean relativeTimestamps;
    
    /**
     * Constructor
     * @param config the Log4j pattern configuration
     */
    private Log4jPatternLogFileParser(ManagerConfig config) {
        // One descriptor array per pattern, giving the meaning of each capturing group.
        this.fieldGroups = config.entries;
        
        this.hasAbsoluteDate = config.visible;
        this.relativeTimestamps = config.editable;
        this.continuationAllowed = config.enabled;
        
        this.userDefinedFieldNames = new ArrayList<String>(config.keys);

        // Build all the patterns
        this.patterns = new Pattern[config.names.length];
        for (int i = 0; i < config.names.length; i++) {
            // Each pattern matches one line of a multi-line entry, and the patterns are tried in
            // order, one per line.
            patterns[i] = Pattern.compile(config.names[i]);
            // The pattern capturing the message is identified (field type 5)
            for (int j = 0; j < config.entries[i].length; j++) {
                // Type 5 marks the message field. The last pattern holding one wins, because later
                // i overwrite it. If no pattern has one, messageIndex stays -1 and a direct match
                // never starts the message.
                if (config.entries[i][j].getTypeIndex() == 5) {
                    messageIndex = i;
                    break;
                }
            }
        }
        
        // Stack trace patterns
        if (config.version != null) {
            // Stack-trace handling exists only when config.version is set. extraEntries[0]
            // describes the start pattern's groups and extraEntries[1] the continuation's.
            secondaryStartPattern = Pattern.compile(config.version);
            continuationPattern = Pattern.compile(config.description);
        } else {
            secondaryStartPattern = null;
            continuationPattern = null;
        }
        this.secondaryFieldGroups = config.extraEntries;

        // Create the date formatter
        boolean ok = false;
        SimpleDateFormat tmpDateFormat = null;
        // Any failure building the formatter, such as an invalid or null pattern, leaves
        // dateFormat null, and both date getters then return null.
        try {
            tmpDateFormat = new SimpleDateFormat(
                    config.label, config.locale);
            ok = true;
        } catch(Exception e) {
        }
        if (ok) {
            dateFormat = tmpDateFormat;
        } else {
            dateFormat = null;
        }
    }

    // Parses the pattern and builds the necessary components of the object
    
    /**
     * Constructor
     * @param pattern the Log4j pattern to be used to parse log files
     */
    public Log4jPatternLogFileParser(ParserGroup pattern) {
        this(new PatternParser().parse(pattern));
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getParserName()
     */
    public String getParserName() {
        return "Log4jPatternParser";
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getSupportedFileType()
     */
    public String getSupportedFileType() {
        return "Log4j Pattern layout";
    }
    
    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#parseLine(java.lang.String)
     */
    protected void parseLine(String line) throws Exception {
        // End of file, flush entry
        currentLine = line;
        if (currentLine == null) {
            flushEntry();
            return;
        }
        
        // With no patterns configured, every line is ignored.
        if (patternIndex < patterns.length) {
            matcher = patterns[patternIndex].matcher(currentLine);

            // Direct match
            if (matcher.matches()) {
                // Creates new entry when necessary
                if (patternIndex == 0) {
                    // A match on the first pattern always starts a new entry and flushes the
                    // previous one.
                    startEntry();
                }

                applyGroups(matcher, fieldGroups[patternIndex]);

                // True only right after the message pattern; matching any later pattern switches
                // free-text appending off again.
                messageStarted = (patternIndex == messageIndex);
                if (messageStarted && continuationPattern != null) {
                    // If the message line itself matches the continuation pattern,
                    // continuationSeen stops plain lines from being appended.
                    matcher = continuationPattern.matcher(currentLine);
                    if (matcher.matches()) {
                        continuationSeen = true;
                    }
                }

                patternIndex++;
                // With a single pattern and no continuation allowed, lines that do not match the
                // pattern are dropped.
                if (patterns.length == 1 && !continuationAllowed) {
                    continuationSeen = false;
                    messageStarted = false;
                }
            } else {
                // Matching failed -> try to see if it's the beginning of a few lines of
                // stack trace
                boolean matched = false;
                // A stack-trace start is only tried before the message begins. It consumes a
                // pattern slot just as a direct match does.
                if (!messageStarted && secondaryStartPattern != null) {
                    matcher = secondaryStartPattern.matcher(currentLine);
                    if (matcher.matches()) {
                        if (patternIndex == 0) {
                            startEntry();
                        }

                        applyGroups(matcher, secondaryFieldGroups[0]);
                        matched = true;
                    }
                }

                if (matched) {
                    messageStarted = true;
                    patternIndex++;
                } else {
                    // Is it a stack trace already in progress?
                    matched = false;
                    // The newline is added before the groups are applied to the message builder.
                    if (messageStarted && continuationPattern != null) {
                        matcher = continuationPattern.matcher(currentLine);
                        if (matcher.matches()) {
                            messageBuilder.append('\n');
                            
                            applyGroups(matcher,
                                    secondaryFieldGroups[1]);
                            
                            matched = true;
                        }
                    }
                    
                    if (matched) {
                        // With one pattern, both flags are cleared, so further lines are neither
                        // matched as continuation nor appended until the pattern matches again.
                        if (patterns.length == 1) {
                            // Special case where there's only one pattern
                            continuationSeen = false;
                            messageStarted = false;
                        } else {
                            continuationSeen = true;
                        }
                    } else
                        if (messageStarted && !continuationSeen) {
                            // Plain lines are kept only after the message started and while no
                            // continuation was seen. Any other unmatched line is dropped.
                            messageBuilder.append('\n').append(currentLine);
                        }
                }
            }
        }
        
        // Wraps after the last pattern, so the next line is tried against the first pattern. With
        // one pattern, every match therefore starts a new entry.
        if (patternIndex >= patterns.length) {
            patternIndex = 0;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getUserDefinedFields()
     */
    public List<String> getUserDefinedFields() {
        return userDefinedFieldNames;
    }

    /**
     * Called when a new entry starts. It will flush the current entry and
     * prepare an empty one.
     */
    private final void startEntry() throws Exception {
        // Flush and create new entry
        flushEntry();
        // A new buffer per entry, so text from the flushed entry never leaks into the next one.
        currentEntry = this.createNewEntry();
        messageBuilder = new StringBuilder(30);
        messageStarted = false;
        continuationSeen = false;

        // User-defined fields
        int size = userDefinedFieldNames.size();
        // Entries get no user-field map when no user fields are declared.
        if (size != 0) {
            currentEntry.setUserDefinedFields(new HashMap<String, Object>(size));
        }
    }
    
    /**
     * Adds the current entry to the list of parsed entries
     * @throws Exception if an error occurs
     */
    private final void flushEntry() throws Exception {
        if (currentEntry != null) {
            currentEntry.setMessage(messageBuilder.toString());
            addEntry(currentEntry);
            patternIndex = 0;
        }
    }
    
    /**
     * Copies each captured group into the corresponding field of the current
     * entry.
     * @param localMatcher the matcher running the pattern
     * @param localFieldGroups the descriptor identifying the meaning of each
     *        group.
     */
    private final void applyGroups(Matcher localMatcher,
            ParserConfig[] localFieldGroups) {
        // Duplicate the part of the entry matching the capturing group into a specific entry
        for (int i = 1; i <= localMatcher.groupCount(); i++) {
            // The descriptor array needs at least groupCount() elements, or this throws
            // ArrayIndexOutOfBoundsException.
            ParserConfig fieldRef = localFieldGroups[i - 1];
            if (fieldRef.getSettings().optional) {
                continue;
            }

            EntryFormatter formatter = fieldRef.getParser();
            String value = localMatcher.group(i);
            // Groups that took no part in the match are null and skipped.
            if (value != null) {
                // Prefix the message with the field name and value
                if (fieldRef.getSettings().flagThree) {
                    // Each prefix is inserted at position 0, so later groups end up first. A=1
                    // then B=2 gives "[B=2] [A=1] ".
                    messageBuilder.insert(0, "[" + fieldRef.getName() + "=" + value.trim() + "] ");
                }
                // currentEntry must be a LogEntry, otherwise this throws ClassCastException.
                formatter.format((LogEntry) currentEntry, value, messageBuilder);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getRelativeEntryDate(com.tortaria.logmx.business.ParsedEntry)
     */
    public final Date getRelativeEntryDate(ParsedEntry entry) throws Exception {
        // Uses the same formatter whether or not the layout has an absolute date.
        if(dateFormat == null) {
            return null;
        }
        
        return dateFormat.parse(entry.getDate());
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getAbsoluteEntryDate(com.tortaria.logmx.business.ParsedEntry)
     */
    public final Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception {
        // Null when the layout has no absolute date or the formatter could not be built.
        if (dateFormat == null || !hasAbsoluteDate) {
            return null;
        } else {
            return dateFormat.parse(entry.getDate());
        }
    }

    /**
     * @return <code>true</code> if the relative time stamps are marked
     * as the default time stamps.
     */
    public final boolean isRelativeTime() {
        return relativeTimestamps;
    }
}
