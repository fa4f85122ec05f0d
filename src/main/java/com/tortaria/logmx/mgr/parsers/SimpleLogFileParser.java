package com.tortaria.logmx.mgr.parsers;

import unnamed.ParserGroup;

/**
 * Parser built from a user-defined simple pattern: its fields are read as a pattern parser reads
 * them.
 */
public class SimpleLogFileParser extends Log4jPatternLogFileParser {

    public SimpleLogFileParser(ParserGroup pattern) {
        super(pattern);
    }

    public String getParserName() {
        return "SimpleParser";
    }

    public String getSupportedFileType() {
        return "Simple pattern log file";
    }
}
