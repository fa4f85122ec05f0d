/*
 * Holds one parsed log record and adds a resolved LogLevel, a numeric id and a source index to the
 * inherited fields. The id is the entry's identity: equals() and hashCode() use nothing else.
 * getField() maps the column indexes of FIELD_NAMES to the inherited getters, and copyInto()
 * copies every field for clone() and for subclasses.
 */
package com.tortaria.logmx.business;

import java.util.Iterator;
import java.util.Map;

/**
 * Represents a log entry.
 * 
 */
public class LogEntry extends ParsedEntry 
{
    // log level
    private LogLevel logLevel = null;

    private int id = -1;
    
    private int sourceIndex = -1;
    
    private String source = null;
    
    public static final String[] FIELD_NAMES = { "ID", "Timestamp", "Thread", "Emitter", "Level", "Message" };
    
    /**
     * FIELD_NAMES followed by one extra column, so index 6 is the merged-file column, which
     * getField() does not serve.
     */
    public static final String[] COLUMN_NAMES = new String[FIELD_NAMES.length + 1];
    static {
       for (int i = 0; i < FIELD_NAMES.length; i++)
          COLUMN_NAMES[i] = FIELD_NAMES[i];
       COLUMN_NAMES[FIELD_NAMES.length] = "Merged file";
    }

    /**
     * Index i follows FIELD_NAMES order. The id is converted to text, so an entry with no id gives
     * "-1". Any index outside 0 to 5, including 6 for the merged-file column, prints a warning to
     * standard error and returns an empty string.
     */
    public final String getField(int i)
    {
        String field = "";
        switch (i) {
            case 0:
                field = id + "";
                break;
            case 1:
                field = getDate();
                break;
            case 2:
                field = getThread();
                break;
            case 3:
                field = getEmitter();
                break;
            case 4:
                field = getLevel();
                break;
            case 5:
                field = getMessage();
                break;
            default:
                System.err.println("Unknown field #" + i + " in \"Entry.getField()\"");
                break;
        }
        return field;
    }

    public final LogLevel getLogLevel() {
        return logLevel;
    }

    public final void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getSourceIndex() {
        return sourceIndex;
    }

    public final void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    /**
     * getSource() and setSource() read and write the inherited emitter, not the source field; only
     * copyInto() touches that field.
     */
    public final String getSource() {
        return getEmitter();
    }
    
    public final void setSource(String source)
    {
        setEmitter(source);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(70);
        sb.append("[Entry id=").append(id).append(", date=").append(getDate());
        sb.append(", level=").append(getLevel());
        sb.append(", thread=").append(getThread());
        sb.append(", emitter=").append(getEmitter());
        sb.append(", message=").append(getMessage());
        Map userFields = getUserDefinedFields();
        if (userFields != null)
            for (Iterator iterator = userFields.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry entry = (Map.Entry) iterator.next();
                sb.append(", ").append((String)entry.getKey()).append('=').append(entry.getValue());
            }
        sb.append(']');
        return sb.toString();
    }
    
    /**
     * Two entries with the same id are equal whatever their content, so entries that never got an
     * id (-1) are all equal to one another and share one hash code.
     */
    @Override
    public final boolean equals(Object o)
    {
        boolean yup = false;
        if (o != null && o instanceof LogEntry)
            if (((LogEntry) o).id == id)
                yup = true;
        return yup;
    }
    
    @Override
    public final int hashCode()
    {
        return id;
    }
    
    @Override
    public Object clone()
    {
        LogEntry clone = new LogEntry();
        this.copyInto(clone);
        return clone;
    }

    /**
     * Copies id, logLevel, sourceIndex and source directly and the inherited values through their
     * setters, so the destination ends up with every field of this entry.
     */
    public final void copyInto(final LogEntry destination)
    {
        destination.id = this.id;
        destination.setEmitter(this.getEmitter());
        destination.setDate(this.getDate());
        destination.setMessage(this.getMessage());
        destination.setLevel(this.getLevel());
        destination.logLevel = this.logLevel;
        destination.setThread(this.getThread());
        destination.sourceIndex = this.sourceIndex;
        destination.source = this.source;
        destination.setUserDefinedFields(this.getUserDefinedFields());
    }

}
