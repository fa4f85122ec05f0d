/*
 * Checks that each built-in parser class is chosen for a small sample log and reads it correctly.
 * The sample is written to a temporary directory. Every parser test goes through the private load
 * helper: it writes the content as UTF-8, makes the given descriptor the only entry in
 * AppConfig.registeredParsers, binds a LocalFileManager to the file, runs LogFileLoader, and
 * asserts which parser class the loader picked. The loader stays in a field so tests can then ask
 * that parser for absolute or relative entry dates. Static AppConfig values and level names are
 * set once before all tests, and each test replaces the registered parser list.
 */
package com.tortaria.logmx.mgr.parsers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.EncodingMode;
import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogLevels;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.LoadProgressListener;
import com.tortaria.logmx.mgr.LogFileLoader;
import com.tortaria.logmx.mgr.LogUrlTemplate;
import com.tortaria.logmx.mgr.managers.LocalFileManager;

import unnamed.ClassParserSetting;
import unnamed.ExportFlags;
import unnamed.ParserGroup;
import unnamed.ParserDescriptor;

/**
 * Each built-in parser reads a file the test writes, through LocalFileManager and LogFileLoader.
 */
class BuiltinParsersTest {

    /**
     * JUnit gives each test its own fresh directory here, so the fixed file name test.log is never
     * shared between tests.
     */
    @TempDir
    Path dir;

    /**
     * Set by load and read afterwards through getParser(), so it holds the loader of the most
     * recent load call only.
     */
    private LogFileLoader loader;

    /**
     * Runs once for the class; the values are static, so they remain in place for anything else
     * running later in the same JVM.
     */
    @BeforeAll
    static void setUpConfig() {
        AppConfig.nbLinesToParseBeforeFail = 50;
        AppConfig.redirections = new ArrayList<>();
        AppConfig.reloadJavaParsers = false;
        // Lets a file that no parser matches fall back to raw text, which
        // unknownFormatFallsBackToRawText depends on.
        AppConfig.warnForRawText = false;
        // Registers every level name the samples use, grouping aliases such as WARN and WARNING
        // under one shared number from 2 to 5.
        LogLevels.registerLevels("DEBUG,FINE", 2);
        LogLevels.registerLevels("INFO", 3);
        LogLevels.registerLevels("WARN,WARNING", 4);
        LogLevels.registerLevels("ERROR,SEVERE", 5);
    }

    /**
     * For parsers that need no pattern: the class name and the US locale are wrapped in a
     * ClassParserSetting descriptor.
     */
    private List<LogEntry> load(Class<?> parserClass, String content) throws Exception {
        return load(new ParserDescriptor(new ClassParserSetting(parserClass.getName(), Locale.US)),
            parserClass, content);
    }

    /**
     * The shared path of every parser test. Because the descriptor is the only one registered, the
     * final class assertion fails if the loader ends up with any other parser.
     */
    private List<LogEntry> load(ParserDescriptor descriptor, Class<?> parserClass, String content)
            throws Exception {
        Path file = dir.resolve("test.log");
        Files.write(file, content.getBytes(StandardCharsets.UTF_8));
        List<ParserDescriptor> parsers = new ArrayList<>();
        parsers.add(descriptor);
        AppConfig.registeredParsers = parsers;

        LocalFileManager manager = new LocalFileManager();
        // The manager's template is cloned so that matchUrl fills in a copy rather than the
        // template itself.
        LogURL url = (LogURL) manager.getTemplateLogURL().clone();
        // matchUrl must accept the plain file path against the manager's URL pattern; otherwise
        // the test stops here.
        assertTrue(LogUrlTemplate.matchUrl(url, manager.getURLPattern(), file.toString()));
        manager.init(url, file.toString());
        EncodingSettings encoding = new EncodingSettings();
        // A fixed UTF-8 charset matches how the content was written, so decoding does not depend
        // on the platform default.
        encoding.encoding = EncodingMode.SPECIFIC_ENCODING;
        encoding.charset = "UTF-8";
        loader = new LogFileLoader();
        List<LogEntry> entries = loader.loadFile(manager, new LoadProgressListener(1), false, encoding);
        assertEquals(parserClass, loader.getParser().getClass());
        return entries;
    }

    private static void assertEntry(LogEntry e, String level, String emitter, String thread, String message) {
        assertEquals(level, e.getLevel());
        assertEquals(emitter, e.getEmitter());
        assertEquals(thread, e.getThread());
        assertEquals(message, e.getMessage());
    }

    @Test
    void log4jXml() throws Exception {
        // Two events are separated by a blank line; the second spans several lines and carries a
        // throwable.
        List<LogEntry> entries = load(Log4jXMLLogFileParser.class,
            "<log4j:event logger=\"com.acme.Db\" timestamp=\"1700000000123\" level=\"INFO\" thread=\"main\">\n"
            + "<log4j:message><![CDATA[connected to <db>]]></log4j:message>\n"
            + "</log4j:event>\n"
            + "\n"
            + "<log4j:event logger=\"com.acme.Web\" timestamp=\"1700000001000\" level=\"ERROR\" thread=\"http-1\">\n"
            + "<log4j:message><![CDATA[request failed\n"
            + "second line]]></log4j:message>\n"
            + "<log4j:throwable><![CDATA[java.io.IOException: gone\n"
            + "\tat com.acme.Web.get(Web.java:10)\n"
            + "]]></log4j:throwable>\n"
            + "<log4j:locationInfo class=\"com.acme.Web\" method=\"get\" file=\"Web.java\" line=\"10\"/>\n"
            + "</log4j:event>\n");
        assertEquals(2, entries.size());
        assertEntry(entries.get(0), "INFO", "com.acme.Db", "main", "connected to <db>");
        // The CDATA message and the throwable text are joined with a newline, and the locationInfo
        // element adds nothing to the message.
        assertEntry(entries.get(1), "ERROR", "com.acme.Web", "http-1",
            "request failed\nsecond line\njava.io.IOException: gone\n\tat com.acme.Web.get(Web.java:10)\n");
        // The timestamp attribute is read as milliseconds since the epoch, so 1700000000123
        // becomes the first entry's absolute Date unchanged.
        assertEquals(new Date(1700000000123L), loader.getParser().getAbsoluteEntryDate(entries.get(0)));
    }

    @Test
    void log4jHtml() throws Exception {
        // The level is taken from inside the nested font and strong tags, and the entities in the
        // message cell are decoded.
        List<LogEntry> entries = load(Log4jHTMLLogFileParser.class,
            "<html><body><table>\n"
            + "<tr>\n<td>1234</td>\n<td title=\"main thread\">main</td>\n"
            + "<td title=\"Level\"><font color=\"#993300\"><strong>WARN</strong></font></td>\n"
            + "<td title=\"com.acme.Disk category\">com.acme.Disk</td>\n"
            + "<td title=\"Message\">disk &lt;90%&gt; full &amp; &quot;slow&quot;</td>\n</tr>\n"
            + "</table></body></html>\n");
        assertEquals(1, entries.size());
        assertEntry(entries.get(0), "WARN", "com.acme.Disk", "main", "disk <90%> full & \"slow\"");
        // The first cell, 1234, is read as a relative time in milliseconds.
        assertEquals(new Date(1234), loader.getParser().getRelativeEntryDate(entries.get(0)));
    }

    @Test
    void javaLoggingXml() throws Exception {
        // Entities are decoded only once: &amp;lt; becomes the literal text &lt;, while &#38; and
        // &#x2014; become an ampersand and U+2014.
        List<LogEntry> entries = load(JavaLoggingXMLLogFileParser.class,
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<log>\n"
            + "<record>\n  <millis>1000</millis>\n  <level>SEVERE</level>\n"
            + "  <class>com.acme.Job</class>\n  <method>run</method>\n  <thread>7</thread>\n"
            + "  <message>job &lt;42&gt; &apos;x&apos; failed &amp;lt; &#38; &#x2014;</message>\n</record>\n</log>\n");
        assertEquals(1, entries.size());
        assertEntry(entries.get(0), "SEVERE", "com.acme.Job", "7", "job <42> 'x' failed &lt; & \u2014");
        // The method element has no standard column, so it ends up as a user-defined field under
        // the key Method.
        assertEquals("run", entries.get(0).getUserDefinedFields().get("Method"));
        assertEquals(new Date(1000), loader.getParser().getAbsoluteEntryDate(entries.get(0)));
    }

    @Test
    void javaLoggingText() throws Exception {
        // Each record is a header line with date, class and method, then a LEVEL: line; the
        // header-less line "now" belongs to the second record's message.
        List<LogEntry> entries = load(JavaLoggingSimpleLogFileParser.class,
            "Jan 5, 2024 3:04:05 PM com.acme.Job run\nINFO: started\n"
            + "Jan 5, 2024 3:04:06 PM com.acme.Job stop\nWARNING: stopping\nnow\n");
        assertEquals(2, entries.size());
        assertEquals("INFO", entries.get(0).getLevel());
        assertEquals("com.acme.Job", entries.get(0).getEmitter());
        assertEquals("started", entries.get(0).getMessage());
        // The line break after "now" that ends the file is not kept in the message.
        assertEquals("stopping\nnow", entries.get(1).getMessage());
        // The expected value is parsed in the JVM's default time zone, so this assertion ties the
        // parser's date to that same zone.
        Date expected = new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US).parse("Jan 5, 2024 3:04:06 PM");
        assertEquals(expected, loader.getParser().getAbsoluteEntryDate(entries.get(1)));
    }

    @Test
    void log4jPattern() throws Exception {
        // Five default ExportFlags, the same count as the %d, %t, %p, %c and %m conversions in the
        // pattern.
        List<ExportFlags> fields = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            fields.add(new ExportFlags());
        }
        ParserGroup pattern = new ParserGroup("%d [%t] %p %c - %m%n", fields, true, Locale.US);
        // The exception line has no date prefix, so it is appended after a newline to the second
        // entry's message.
        List<LogEntry> entries = load(new ParserDescriptor(pattern), Log4jPatternLogFileParser.class,
            "2024-01-05 10:00:00,250 [main] INFO com.acme.App - started\n"
            + "2024-01-05 10:00:01,000 [worker] ERROR com.acme.App - failed\n"
            + "java.lang.IllegalStateException: bad\n");
        assertEquals(2, entries.size());
        assertEntry(entries.get(0), "INFO", "com.acme.App", "main", "started");
        assertEntry(entries.get(1), "ERROR", "com.acme.App", "worker",
            "failed\njava.lang.IllegalStateException: bad");
        // The comma and the 250 milliseconds in the %d value must carry through into the Date.
        Date expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS").parse("2024-01-05 10:00:00,250");
        assertEquals(expected, loader.getParser().getAbsoluteEntryDate(entries.get(0)));
    }

    @Test
    void lf5() throws Exception {
        // Each record opens with [slf5s.start] and each field ends with its own marker, so a field
        // can span lines, as the message "evicted\nall" does.
        List<LogEntry> entries = load(LF5LogFileParser.class,
            "[slf5s.start]12 Mar 2004 10:15:30,123[slf5s.DATE]\nDEBUG[slf5s.PRIORITY]\n"
            + "worker[slf5s.THREAD]\ncom.acme.Cache[slf5s.CATEGORY]\ncache warm[slf5s.MESSAGE]\n"
            + "[slf5s.start]12 Mar 2004 10:15:31,000[slf5s.DATE]\nERROR[slf5s.PRIORITY]\n"
            + "worker[slf5s.THREAD]\ncom.acme.Cache[slf5s.CATEGORY]\nevicted\nall[slf5s.MESSAGE]\n");
        assertEquals(2, entries.size());
        assertEntry(entries.get(0), "DEBUG", "com.acme.Cache", "worker", "cache warm");
        assertEntry(entries.get(1), "ERROR", "com.acme.Cache", "worker", "evicted\nall");
        // The English locale is needed because the month is written as a name.
        Date expected = new SimpleDateFormat("dd MMM yyyy HH:mm:ss,SSS", Locale.ENGLISH).parse("12 Mar 2004 10:15:30,123");
        assertEquals(expected, loader.getParser().getAbsoluteEntryDate(entries.get(0)));
    }

    /** A file no parser recognizes is loaded as raw text, since warnForRawText is off. */
    @Test
    void unknownFormatFallsBackToRawText() throws Exception {
        Path file = dir.resolve("plain.txt");
        Files.write(file, "just text\nmore text\n".getBytes(StandardCharsets.UTF_8));
        List<ParserDescriptor> parsers = new ArrayList<>();
        // Only the XML parser is registered, and the two lines of plain text cannot match it.
        parsers.add(new ParserDescriptor(new ClassParserSetting(Log4jXMLLogFileParser.class.getName(), Locale.US)));
        AppConfig.registeredParsers = parsers;
        LocalFileManager manager = new LocalFileManager();
        LogURL url = (LogURL) manager.getTemplateLogURL().clone();
        LogUrlTemplate.matchUrl(url, manager.getURLPattern(), file.toString());
        manager.init(url, file.toString());
        EncodingSettings encoding = new EncodingSettings();
        // Unlike load, this uses the default encoding; the text is plain ASCII, so any default
        // charset reads it the same.
        encoding.encoding = EncodingMode.DEFAULT_ENCODING;
        LogFileLoader rawLoader = new LogFileLoader();
        List<LogEntry> entries = rawLoader.loadFile(manager, new LoadProgressListener(1), false, encoding);
        // In raw mode no entries are produced; the whole file, final newline included, is kept as
        // raw text instead.
        assertTrue(entries.isEmpty());
        assertTrue(rawLoader.isRawMode());
        assertEquals("just text\nmore text\n", rawLoader.getRawText().toString());
    }
}
