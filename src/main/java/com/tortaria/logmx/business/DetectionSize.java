package com.tortaria.logmx.business;

/**
 * Models and encapsulates the portion of the file Logmx must use for detecting the encoding
 *
 */
public enum DetectionSize {
    
    /**
     * Declaration order fixes ordinal() and values(), so reordering changes both.
     */
    BOM_ONLY,FIRST_1_MB,FIRST_10_MB,FULL_FILE
}
