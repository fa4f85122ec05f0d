/*
 * Checks level redirections on entries made by a minimal parser. LevelParser turns each line into
 * an entry; the test sets AppConfig.redirections with rules for another parser, for all parsers
 * and for LevelParser, parses a file line by line, and compares the resulting levels. clear resets
 * the shared rules after each test.
 */
package com.tortaria.logmx.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.business.ParserRule;

/**
 * Level redirections of the options (AppConfig.redirections) applied to the entries of a parsed
 * file: the first active rule for this parser (or for all parsers) matching the level wins.
 */
class LevelRedirectionTest {

    /** Reads "LEVEL message" lines. */
    static final class LevelParser extends LogFileParser {
        /**
         * A line needs a space: the text before the first space is the level and the rest the
         * message; a null line adds nothing.
         */
        protected void parseLine(String line) throws Exception {
            if (line == null) {
                return;
            }
            ParsedEntry entry = createNewEntry();
            entry.setLevel(line.substring(0, line.indexOf(' ')));
            entry.setEmitter("test");
            entry.setMessage(line.substring(line.indexOf(' ') + 1));
            addEntry(entry);
        }

        /**
         * Entries carry no dates, so both date methods return null.
         */
        public Date getRelativeEntryDate(ParsedEntry entry) {
            return null;
        }

        public Date getAbsoluteEntryDate(ParsedEntry entry) {
            return null;
        }

        /**
         * This name is what the LevelParser rule has to match.
         */
        public String getParserName() {
            return "LevelParser";
        }

        public String getSupportedFileType() {
            return "test";
        }
    }

    @AfterEach
    void clear() {
        // redirections is static, so it is emptied again to keep these rules out of other tests.
        AppConfig.redirections = new ArrayList<ParserRule>();
    }

    @Test
    void redirectionsChangeTheLevelsOfParsedEntries(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("app.log");
        Files.write(file, Arrays.asList("WARNING disk low", "SEVERE crash", "FINE detail", "CUSTOM word"),
                StandardCharsets.UTF_8);
        // Traced through the file: WARNING takes the LevelParser rule to WARN, SEVERE keeps its
        // level since only OtherParser redirects it, FINE keeps its level since its rule is
        // disabled, and CUSTOM becomes WARN from the first of its two rules.
        AppConfig.redirections = new ArrayList<ParserRule>(Arrays.asList(
                new ParserRule("OtherParser", "SEVERE", "INFO", true),
                new ParserRule("<all parsers>", "FINE", "INFO", false),
                new ParserRule("LevelParser", "WARNING", "WARN", true),
                new ParserRule("<all parsers>", "CUSTOM", "WARN", true),
                new ParserRule("<all parsers>", "CUSTOM", "ERROR", true)));

        LevelParser parser = new LevelParser();
        parser.setEntries(new ArrayList<LogEntry>());
        parser.setUseDefaultLevelPrompt(false);
        try (BufferedReader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                parser.parseLine(line);
            }
        }
        parser.finalizeLastEntry(true);

        List<String> levels = new ArrayList<String>();
        for (LogEntry entry : parser.getEntries()) {
            levels.add(entry.getLevel());
        }
        // Another parser's rule and a disabled rule are ignored; the first matching rule wins.
        assertEquals(Arrays.asList("WARN", "SEVERE", "FINE", "WARN"), levels);
    }
}
