package com.tortaria.logmx.mgr.parsers;

import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.LogFileParser;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EntityMap;
import unnamed.TextUtils;

/**
 * Parser handling Log4j's HTMLLayout files
 */
public class Log4jHTMLLogFileParser extends LogFileParser {

    /** The pattern matching and capturing the beginning of a stack trace */
    private static final Pattern rowStartPattern = Pattern.compile(
            "^<tr><td.*?colspan=\"6\">(.*?)$"); //$NON-NLS-1$
    /** The pattern matching and capturing the date of the event */
    private static final Pattern datePattern = Pattern.compile(
            "^<td>(\\d+?)</td>$"); //$NON-NLS-1$
    /** The pattern matching and capturing the level of the event */
    private static final Pattern levelPattern = Pattern.compile(
            "^<td title=\"Level\">(<font color=\".*?\">)?(<strong>)?([^<]*?)(</strong>)?(</font>)?</td>$"); //$NON-NLS-1$
    /** The pattern matching and capturing the thread identifier */
    private static final Pattern threadPattern = Pattern.compile(
            "^<td title=\"(.*?) thread\">.*?$"); //$NON-NLS-1$
    /** The pattern matching and capturing the category identifier */
    private static final Pattern categoryPattern = Pattern.compile(
            "^<td title=\"(.*?) category\">.*?$"); //$NON-NLS-1$
    /** The pattern matching and capturing the message */
    private static final Pattern messagePattern = Pattern.compile(
            "^<td title=\"Message\">(.*?)(</td>)?$"); //$NON-NLS-1$
    /** The pattern matching and capturing the rest of a multiline message */
    private static final Pattern continuationPattern = Pattern.compile(
            "^(.*?)(</td>)?(</tr>)?$"); //$NON-NLS-1$
    /** More text must be appended to the first part of the message */
    private boolean messageOpen = false;
    /** Reusable matcher */
    private Matcher matcher = null;
    /** The entry being parsed */
    private ParsedEntry currentEntry = null;
    /** Keeps appending to the full message */
    private StringBuilder messageBuilder = null;
    /** Not parsing an entry */
    private boolean outsideRow = true;
    /** Has the current row been populated? */
    private boolean rowHasContent = false;
    /** The entity map used to decode XML numeric character references and entity references */
    private static final EntityMap xmlDecoder = TextUtils.getHtmlEntityDecoder();
    
    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getParserName()
     */
    public String getParserName() {
        return "Log4jHTMLParser"; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getSupportedFileType()
     */
    public String getSupportedFileType() {
        return "Log4j HTML log file"; //$NON-NLS-1$
    }
    
    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#parseLine(java.lang.String)
     */
    protected void parseLine(String line) throws Exception {
        // End of file
        if (line == null) {
            // Nothing is flushed at end of input, because entries are only added when a row ends
            // with "</tr>".
            return;
        }
        // An open message takes every line until one ends in "</td>" or "</td></tr>". Example:
        // "more</td></tr>" appends "more", closes the message, and the "</tr>" check below adds
        // the entry.
        if (messageOpen) {
            matcher = continuationPattern.matcher(line);
            if (matcher.matches()) {
                messageBuilder.append('\n');
                // Decode characters
                messageBuilder.append(xmlDecoder.decode(matcher.group(1)));
                messageOpen = (matcher.group(2) == null);
            }
        }
        // Inside a row
        else if (!outsideRow) {
            // Fields are tried in this order: category, level, thread, message, date, then
            // stack-trace row.
            matcher = categoryPattern.matcher(line);
            if (matcher.matches()) {
                // "<BR>" markup is removed from the category name.
                currentEntry.setEmitter(matcher.group(1).replaceAll("<BR>", ""));
                rowHasContent = true;
            } else {
                matcher = levelPattern.matcher(line);
                if (matcher.matches()) {
                    // Group 3 is the level text with the optional font and strong wrappers
                    // removed. `<td title="Level"><font
                    // color="x"><strong>WARN</strong></font></td>` gives "WARN".
                    currentEntry.setLevel(matcher.group(3));
                    rowHasContent = true;
                } else {
                    matcher = threadPattern.matcher(line);
                    if (matcher.matches()) {
                        currentEntry.setThread(matcher.group(1));
                        rowHasContent = true;
                    } else {
                        matcher = messagePattern.matcher(line);
                        if (matcher.matches()) {
                            String str = matcher.group(1);
                            // Decode characters
                            messageBuilder.append(xmlDecoder.decode(str));
                            rowHasContent = true;
                            messageOpen = (matcher.group(2) == null);
                        } else {
                            matcher = datePattern.matcher(line);
                            if (matcher.matches()) {
                                // Stored as the raw digit string; getRelativeEntryDate turns it
                                // into a Date.
                                currentEntry.setDate(matcher.group(1));

                                rowHasContent = true;
                            } else {
                                matcher = rowStartPattern.matcher(line);
                                // A stack-trace row becomes its own entry. It copies the date and
                                // thread of the previous entry and leaves the message open until a
                                // closing "</td>".
                                if (matcher.matches()) {
                                    outsideRow = false;
                                    ParsedEntry originalEntry = currentEntry;

                                currentEntry = this.createNewEntry();
                               
                               if (originalEntry != null) { 
                               currentEntry.setDate(originalEntry.getDate());
                               currentEntry.setThread(originalEntry.getThread());
                               }
                                  
                                    currentEntry.setEmitter("Log4JStackTrace");
                                    currentEntry.setLevel("STACK");
                                    
                                    // Decode characters into the message buffer
                                    messageBuilder = new StringBuilder(xmlDecoder.decode(matcher.group(1)));
                                    // Blanked so the "<tr>" check below does not replace the
                                    // stack-trace entry just created, since this line also starts
                                    // with "<tr>".
                                    line = "";
                                    rowHasContent = true;
                                    messageOpen = true;
                          
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Every row start creates a fresh entry and buffer; an unfinished previous entry is
        // discarded.
        if (line.startsWith("<tr>")) {
            outsideRow = false;
            currentEntry = this.createNewEntry();
            messageBuilder = new StringBuilder(30);
        } 
        // Added only if some cell matched since the last add, so rows with no recognised cells are
        // skipped.
        if (rowHasContent && line.endsWith("</tr>")) {
            currentEntry.setMessage(messageBuilder.toString());
            addEntry(currentEntry);
            rowHasContent = false;
        } 
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getRelativeEntryDate(com.tortaria.logmx.business.ParsedEntry)
     */
    public Date getRelativeEntryDate(ParsedEntry entry) throws Exception {
        // The date cell holds milliseconds in base 10. A missing or non-numeric date throws
        // NumberFormatException.
        return new Date(Long.parseLong(entry.getDate(), 10));
    }

    /*
     * (non-Javadoc)
     * @see com.tortaria.logmx.mgr.LogFileParser#getAbsoluteEntryDate(com.tortaria.logmx.business.ParsedEntry)
     */
    public Date getAbsoluteEntryDate(ParsedEntry entry) throws Exception {
        // This layout does not store absolute times
        return null;
    }
}
