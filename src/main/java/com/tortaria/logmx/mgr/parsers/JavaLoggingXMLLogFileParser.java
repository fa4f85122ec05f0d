package com.tortaria.logmx.mgr.parsers;

import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EntityMap;
import unnamed.TextUtils;

/**
 * Parser handling Java logging API XMLFormatter files
 */
public class JavaLoggingXMLLogFileParser extends LogFileParser {

    /** The new entry being populated */
    private ParsedEntry currentEntry = null;
    /** Keeps appending the full message */
    private StringBuilder messageBuilder = null;
    /** Flags whether we are expecting more characters in <code>&lt;message&gt;</code> tag */
    private boolean messageOpen = false;
    /** Are we parsing a stack trace? */
    private boolean inException = false;
    /** Are we in the middle of an exception message? */
    private boolean exceptionMessageOpen = false;
    /** The pattern matching the start of a record */
    private static final Pattern recordPattern = Pattern.compile(
            "^<record>$"); //$NON-NLS-1$
    /** The pattern matching the message line */
    private static final Pattern messagePattern = Pattern.compile(
            "^\\s*<message>(.*?)(</message>)?$"); //$NON-NLS-1$
    /** The pattern matching the rest of a multi-line message */
    private static final Pattern messageContinuationPattern = Pattern.compile(
            "^(.*?)(</message>)?$"); //$NON-NLS-1$
    /** The pattern matching the milliseconds in the date */
    private static final Pattern millisPattern = Pattern.compile(
            "^\\s*<millis>(.*?)</millis>$"); //$NON-NLS-1$
    /** The pattern matching the emitter */
    private static final Pattern classPattern = Pattern.compile(
            "^\\s*<class>(.*?)</class>$"); //$NON-NLS-1$
    /** The pattern matching the level */
    private static final Pattern levelPattern = Pattern.compile(
            "^\\s*<level>(.*?)</level>$"); //$NON-NLS-1$
    /** The pattern matching the thread identifier */
    private static final Pattern threadPattern = Pattern.compile(
            "^\\s*<thread>(.*?)</thread>$"); //$NON-NLS-1$
    /** The pattern matching the logger name */
    private static final Pattern loggerPattern = Pattern.compile(
            "^\\s*<logger>(.*?)</logger>$"); //$NON-NLS-1$
    /** The pattern matching the method */
    private static final Pattern methodPattern = Pattern.compile(
            "^\\s*<method>(.*?)</method>$"); //$NON-NLS-1$
    /** The pattern matching the line number */
    private static final Pattern linePattern = Pattern.compile(
            "^\\s*<line>(.*?)</line>$"); //$NON-NLS-1$
    /** The format for the date */
    private static final SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
    /** The entity map used to decode XML numeric character references and entity references */
    private static final EntityMap xmlDecoder = TextUtils.getHtmlEntityDecoder();
    /** List of user-defined fields */
    public static final List<String> userDefinedFieldNames = new ArrayList<String>(1);
    static {
        // Method
        userDefinedFieldNames.add("Method");
        // Logger
        userDefinedFieldNames.add("Logger");
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getParserName()
     */
    public String getParserName() {
        return "JavaLoggingXMLParser";
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getSupportedFileType()
     */
    public String getSupportedFileType() {
        return "Java logging API XML log file";
    }
    
    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#parseLine(java.lang.String)
     */
    protected void parseLine(String line) throws Exception {
        // End of file, flush entry
        if (line == null) {
            // Records are flushed only when the next <record> line or the end of input arrives.
            // "</record>" lines are never looked at.
            flushEntry(currentEntry);
            return;
        }
        
        Matcher matcher;
        
        // Start of a new record
        matcher = recordPattern.matcher(line);
        // "<record>" must be alone on its line with no indentation. The user-field map is created
        // here so that the later put calls always have a map.
        if (matcher.matches()) {
            flushEntry(currentEntry);
            messageBuilder = new StringBuilder();
            inException = false;
            messageOpen = false;
            currentEntry = this.createNewEntry();
            Map<String, Object> userFields = new HashMap<String, Object>(1);
            currentEntry.setUserDefinedFields(userFields);
            return;
        }
        
        boolean applyPattern = false;
        // Currently parsing an exception
        if (currentEntry != null) {
            // The line is trimmed only for the exception tags, so indented <exception> tags still
            // match.
            String trimmedLine = line.trim();
            // Start of an exception
            if (trimmedLine.equals("<exception>")) {
                inException = true;
                // Exception text starts on its own line below the record message.
                messageBuilder.append('\n');
                applyPattern = true;
            } else if (inException) {
                if (trimmedLine.equals("</exception>")) {
                    inException = false;
                } else {
                    // Inside an exception, the frames are rebuilt as text. Example:
                    // <class>a.B</class>, <method>run</method>, <line>12</line> append
                    // "\na.B.run(), line 12".
                    matcher = messagePattern.matcher(line);
                    if (matcher.matches()) {
                        String message = matcher.group(1);
                        // Decode characters
                        messageBuilder.append(xmlDecoder.decode(message));
                        // A <message> line with no closing tag leaves the exception message open
                        // for the lines that follow.
                        exceptionMessageOpen = (matcher.group(2) == null);
                    } else {
                        matcher = classPattern.matcher(line);
                        if (matcher.matches()) {
                            // Goes on a new line after exception message
                            messageBuilder.append('\n').append(matcher.group(1));
                        } else {
                            matcher = methodPattern.matcher(line);
                            if (matcher.matches()) {
                                messageBuilder.append('.').
                                    append(matcher.group(1)).append("()");
                            } else {
                                matcher = linePattern.matcher(line);
                                if (matcher.matches()) {
                                    messageBuilder.append(", line ").append(matcher.group(1));
                                } else
                                if (exceptionMessageOpen) {
                                    // The frame patterns are tried first, so an open-message line
                                    // shaped like <class>, <method> or <line> is taken as a frame
                                    // part.
                                    matcher = messageContinuationPattern.matcher(line);
                                    if (matcher.matches()) {
                                        messageBuilder.append('\n');
                                        // Decode characters
                                        messageBuilder.append(xmlDecoder.decode(matcher.group(1)));
                                        exceptionMessageOpen = (matcher.group(2) == null);
                                    }
                                }
                            }
                        }
                    }
                }
                // Marks the line as handled, so the record-level patterns below cannot overwrite
                // the emitter or Method with exception frame values.
                applyPattern = true;
            }
        }
        
        if (currentEntry != null && !applyPattern) {
            // Message, possibly spanning several lines
            matcher = messagePattern.matcher(line);
            // A record message with no closing tag on the same line keeps messageOpen set, and the
            // next lines are appended.
            if (matcher.matches()) {
                messageBuilder.append(xmlDecoder.decode(matcher.group(1)));
                messageOpen = (matcher.group(2) == null);
                return;
            }

            // Date
            matcher = millisPattern.matcher(line);
            if (matcher.matches()) {
                // Parsed in base 10; a non-numeric value throws NumberFormatException out of
                // parseLine. The formatted string is kept for display, and the Date goes under
                // "date" for getAbsoluteEntryDate. With a UTC default zone, 0 formats as
                // "1970-01-01 00:00:00,000". The shared static formatter is not thread-safe.
                long i = Long.parseLong(matcher.group(1), 10);
                Date date = new Date(i);
                // Store date in entry so that we cache it
                currentEntry.setDate(dateFormat.format(date));
                // User-defined date
                currentEntry.getUserDefinedFields().put("date", date);
                return;
            }
            
            // Emitter
            matcher = classPattern.matcher(line);
            if (matcher.matches()) {
                currentEntry.setEmitter(matcher.group(1));
                return;
            }
            
            // Level
            matcher = levelPattern.matcher(line);
            if (matcher.matches()) {
                currentEntry.setLevel(matcher.group(1));
                return;
            }
            
            // Thread
            matcher = threadPattern.matcher(line);
            if (matcher.matches()) {
                currentEntry.setThread(matcher.group(1));
                return;
            }
            
            // Logger name
            matcher = loggerPattern.matcher(line);
            if (matcher.matches()) {
                // Stored under the same names as userDefinedFieldNames.
                currentEntry.getUserDefinedFields().put("Logger", matcher.group(1));
                return;
            }
            
            // Method that emitted the log message
            matcher = methodPattern.matcher(line);
            if (matcher.matches()) {
                currentEntry.getUserDefinedFields().put("Method", matcher.group(1));
                return;
            }
            
            // We're in multi-line message, append to the message
            if (messageOpen) {
                // Tried only after every field pattern, so an open-message line shaped like
                // <level>…</level> is taken as that field.
                matcher = messageContinuationPattern.matcher(line);
                if (matcher.matches()) {
                    messageBuilder.append('\n');
                    // Decode characters
                    messageBuilder.append(xmlDecoder.decode(matcher.group(1)));
                    messageOpen = (matcher.group(2) == null);
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getUserDefinedFields()
     */
    public List<String> getUserDefinedFields() {
        // The "date" key stored on each entry is not part of this list.
        return userDefinedFieldNames;
    }

    /**
     * Adds the current entry to the list of parsed entries
     * @param entry the current entry
     * @throws Exception if an error occurs
     */
    private void flushEntry(ParsedEntry entry) throws Exception {
        // Tests currentEntry rather than the argument; every caller passes currentEntry, so both
        // are the same.
        if (currentEntry != null) {
            entry.setMessage(messageBuilder.toString());
            addEntry(entry);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getRelativeEntryDate(com.tortaria.logmx.business.ParsedEntry)
     */
    public Date getRelativeEntryDate(ParsedEntry entry) throws Exception {
        return getAbsoluteEntryDate(entry);
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getAbsoluteEntryDate(com.tortaria.logmx.business.ParsedEntry)
     */
    public Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception {
        // Null when the record had no <millis> line.
        return (Date) entry.getUserDefinedFields().get("date");
    }
}
