package com.tortaria.logmx;

/**
 * Enumeration for LogMX file opening mode
 * 
 */
public enum OpenMode
{
    /** We must ask the end user what opening mode he wants. */
    ASK,
    /** We must always open the file in a new tab. */
    NEW_TAB,
    /** We must open the file and merge it to the current
     * already opened file. */
    MERGE;
}
