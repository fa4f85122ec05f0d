package com.tortaria.logmx.business;

import java.util.Map;

/**
 * The fields a parser fills for one log entry, all kept as the text read from the file.
 * User-defined fields are extra values keyed by field name; the map may be null.
 */
public class ParsedEntry
{
    private String date = null;
    private String thread = null;
    private String emitter = null;
    private String level = null;
    private String message = null;
    private Map<String, Object> userDefinedFields = null;

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getThread() {
        return thread;
    }

    public final void setThread(String thread) {
        this.thread = thread;
    }

    public final String getEmitter() {
        return emitter;
    }

    public final void setEmitter(String emitter) {
        this.emitter = emitter;
    }

    public final String getLevel() {
        return level;
    }

    public final void setLevel(String level) {
        this.level = level;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Map<String, Object> getUserDefinedFields() {
        return userDefinedFields;
    }

    public final void setUserDefinedFields(Map<String, Object> userDefinedFields) {
        this.userDefinedFields = userDefinedFields;
    }
}
