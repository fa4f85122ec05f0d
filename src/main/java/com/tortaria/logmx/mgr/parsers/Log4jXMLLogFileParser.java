package com.tortaria.logmx.mgr.parsers;

import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EntityMap;
import unnamed.TextUtils;

/**
 * Parser handling Log4j's XMLLayout files
 */
public class Log4jXMLLogFileParser extends LogFileParser {

    /** The pattern matching the start of an event, capturing its attributes */
    private static final Pattern eventPattern = Pattern.compile(
            "^\\s*<log4j:event\\s+(.*?)>\\s*$"); //$NON-NLS-1$
    /** The pattern matching one attribute */
    private static final Pattern attributePattern = Pattern.compile(
            "(\\w+)=\"(.*?)\""); //$NON-NLS-1$
    /** The pattern matching the message line */
    private static final Pattern messagePattern = Pattern.compile(
            "^\\s*<log4j:message><!\\[CDATA\\[(.*?)(\\]\\]></log4j:message>)?\\s*$"); //$NON-NLS-1$
    /** The pattern matching the first line of a stack trace */
    private static final Pattern throwablePattern = Pattern.compile(
            "^\\s*<log4j:throwable><!\\[CDATA\\[(.*?)(\\]\\]></log4j:throwable>)?\\s*$"); //$NON-NLS-1$
    /** The pattern matching the rest of a multi-line message or stack trace */
    private static final Pattern continuationPattern = Pattern.compile(
            "^(.*?)(\\]\\]></log4j:(message|throwable)>)?\\s*$"); //$NON-NLS-1$
    /** The pattern matching the end of an event */
    private static final Pattern eventEndPattern = Pattern.compile(
            "^\\s*</log4j:event>\\s*$"); //$NON-NLS-1$
    /** The entity map used to decode the escaped attribute values */
    private static final EntityMap xmlDecoder = TextUtils.getHtmlEntityDecoder();

    /** The format for the date */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
    /** The event being populated */
    private ParsedEntry currentEntry = null;
    /** Keeps appending the message and stack trace */
    private StringBuilder messageBuilder = null;
    /** More lines of a message or stack trace are expected */
    private boolean textOpen = false;

    public String getParserName() {
        return "Log4jXMLParser"; //$NON-NLS-1$
    }

    public String getSupportedFileType() {
        return "Log4j XML log file"; //$NON-NLS-1$
    }

    protected void parseLine(String line) throws Exception {
        // Entries are added on their closing tag, so nothing is left to flush at end of input.
        if (line == null) {
            return;
        }

        Matcher matcher;
        if (textOpen) {
            matcher = continuationPattern.matcher(line);
            if (matcher.matches()) {
                messageBuilder.append('\n').append(matcher.group(1));
                textOpen = (matcher.group(2) == null);
            }
            return;
        }

        matcher = eventPattern.matcher(line);
        if (matcher.matches()) {
            currentEntry = this.createNewEntry();
            messageBuilder = new StringBuilder();
            Map<String, Object> userFields = new HashMap<String, Object>(1);
            currentEntry.setUserDefinedFields(userFields);
            Matcher attribute = attributePattern.matcher(matcher.group(1));
            while (attribute.find()) {
                String name = attribute.group(1);
                String value = xmlDecoder.decode(attribute.group(2));
                if (name.equals("logger")) {
                    currentEntry.setEmitter(value);
                } else if (name.equals("level")) {
                    currentEntry.setLevel(value);
                } else if (name.equals("thread")) {
                    currentEntry.setThread(value);
                } else if (name.equals("timestamp")) {
                    // Milliseconds in base 10, kept as a Date for getAbsoluteEntryDate.
                    Date date = new Date(Long.parseLong(value, 10));
                    currentEntry.setDate(dateFormat.format(date));
                    userFields.put("date", date);
                }
            }
            return;
        }

        if (currentEntry == null) {
            return;
        }

        matcher = messagePattern.matcher(line);
        if (matcher.matches()) {
            messageBuilder.append(matcher.group(1));
            textOpen = (matcher.group(2) == null);
            return;
        }

        matcher = throwablePattern.matcher(line);
        if (matcher.matches()) {
            // The stack trace goes on its own lines below the message.
            messageBuilder.append('\n').append(matcher.group(1));
            textOpen = (matcher.group(2) == null);
            return;
        }

        if (eventEndPattern.matcher(line).matches()) {
            currentEntry.setMessage(messageBuilder.toString());
            addEntry(currentEntry);
            currentEntry = null;
        }
    }

    public Date getRelativeEntryDate(ParsedEntry entry) throws Exception {
        return getAbsoluteEntryDate(entry);
    }

    public Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception {
        // Null when the event had no timestamp.
        return (Date) entry.getUserDefinedFields().get("date");
    }
}
