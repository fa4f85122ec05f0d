/*
 * Checks that LogFileHandler turns lines appended to a local Java logging file into entries of its
 * tab. tab builds the tab by hand from a LocalFileManager and a Java logging parser, append writes
 * entries each after a HEADER line, and messages polls the tab's entries on the Swing thread until
 * enough have arrived. The second test loads the file first, as the main window does, and switches
 * the handler off and on.
 */
package com.tortaria.logmx.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.managers.LocalFileManager;
import com.tortaria.logmx.mgr.parsers.JavaLoggingSimpleLogFileParser;

import unnamed.ClassParserSetting;
import unnamed.EntryType;
import unnamed.FileContext;
import unnamed.ParserDescriptor;
import unnamed.UiHelper;

class AutoRefreshTest {

    /**
     * First line of each entry; its English month and PM need the parser's US locale.
     */
    private static final String HEADER = "Dec 17, 2026 2:57:36 PM com.example.Server run\n";

    /** A tab on dir/app.log, a Java logging file of one entry, "first". */
    private static FileContext tab(Path dir) throws Exception {
        Files.createFile(dir.resolve("logmx.properties"));
        UiHelper.setLookAndFeel(); // as Bootstrap does before loading the settings
        AppConfig.loadConfiguration(dir.toString() + File.separator);
        AppConfig.remoteFileChangeDetectionDelay = 50;
        Path log = dir.resolve("app.log");
        Files.write(log, (HEADER + "INFO: first\n").getBytes(StandardCharsets.UTF_8));

        LocalFileManager manager = new LocalFileManager();
        LogURL url = manager.getTemplateLogURL();
        url.getParameter("File").setValue(log.toString());
        manager.init(url, log.toString());
        FileContext file = new FileContext(log.toString(), EntryType.TYPE_FILE);
        file.fileManager = manager;
        LogFileParser parser = new JavaLoggingSimpleLogFileParser();
        parser.setLocale(Locale.US);
        file.fileParser = parser;
        // The list starts empty: "first", already in the file, is not loaded here.
        file.entries = new ArrayList<LogEntry>();
        return file;
    }

    private static void append(FileContext file, String... messages) throws Exception {
        StringBuilder text = new StringBuilder();
        // Each message gets its own HEADER line, so every appended pair of lines is one entry.
        for (String message : messages) text.append(HEADER).append(message).append('\n');
        Files.write(Path.of(file.fileName), text.toString().getBytes(StandardCharsets.UTF_8),
            StandardOpenOption.APPEND);
    }

    /** The messages of the tab's entries, once it holds count of them (or after 10 s). */
    private static List<String> messages(FileContext file, int count) throws Exception {
        List<String> messages = new ArrayList<String>();
        // Polls every 50 ms for at most 10 seconds and returns what it has, so a missing entry
        // fails the equality check instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (messages.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // invokeAndWait copies the list on the event thread, and the copy is cleared each
            // round so it never holds an entry twice.
            SwingUtilities.invokeAndWait(() -> {
                messages.clear();
                for (LogEntry e : file.entries) messages.add(e.getMessage());
            });
        }
        return messages;
    }

    @Test
    void appendedLinesBecomeEntries(@TempDir Path dir) throws Exception {
        FileContext file = tab(dir);
        LogFileHandler handler = new LogFileHandler(file);
        handler.start();
        try {
            // the last entry shows without waiting for one more to start
            append(file, "INFO: second", "SEVERE: third");
            // Only the appended entries appear, in file order.
            assertEquals(List.of("second", "third"), messages(file, 2));
        } finally {
            handler.stop();
        }
    }

    @Test
    void autoRefreshOffAndOnShowsEachEntryOnce(@TempDir Path dir) throws Exception {
        FileContext file = tab(dir);
        // loaded as the main window loads a file
        AppConfig.registeredParsers = new ArrayList<ParserDescriptor>(List.of(new ParserDescriptor(
            new ClassParserSetting(JavaLoggingSimpleLogFileParser.class.getName(), Locale.US))));
        file.fileLoader = new LogFileLoader();
        // The loader reads "first" into the list before the handler starts.
        file.entries = file.fileLoader.loadFile(file.fileManager, new LoadProgressListener(1), false,
            AppConfig.encodingSettings);
        // The tab takes the parser the loader chose, so appended lines are parsed with it.
        file.fileParser = file.fileLoader.getParser();
        LogFileHandler handler = new LogFileHandler(file);
        handler.start();
        try {
            append(file, "INFO: second");
            assertEquals(2, messages(file, 2).size());
            handler.stop();
            // third is written while the handler is stopped; after the restart it must appear
            // once, between second and fourth.
            append(file, "INFO: third");
            handler.start();
            append(file, "INFO: fourth");
            // Four messages, each present once, show that nothing was lost or repeated across the
            // stop and start.
            assertEquals(List.of("first", "second", "third", "fourth"), messages(file, 4));
        } finally {
            handler.stop();
        }
    }
}
