package com.tortaria.logmx.business;

/**
 * Models the mode to use for file encoding detection
 *
 */
public enum EncodingMode {
    
    /**
     * Declaration order fixes ordinal() and values(), so reordering changes both.
     */
    DEFAULT_ENCODING,
    SPECIFIC_ENCODING,
    AUTO_DETECT
}
