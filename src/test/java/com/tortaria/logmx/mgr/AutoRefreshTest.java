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

import unnamed.EntryType;
import unnamed.FileContext;
import unnamed.UiHelper;

class AutoRefreshTest {

    @Test
    void appendedLinesBecomeEntries(@TempDir Path dir) throws Exception {
        Files.createFile(dir.resolve("logmx.properties"));
        UiHelper.setLookAndFeel(); // as Bootstrap does before loading the settings
        AppConfig.loadConfiguration(dir.toString() + File.separator);
        AppConfig.remoteFileChangeDetectionDelay = 50;
        Path log = dir.resolve("app.log");
        String header = "Dec 17, 2026 2:57:36 PM com.example.Server run\n";
        Files.write(log, (header + "INFO: first\n").getBytes(StandardCharsets.UTF_8));

        LocalFileManager manager = new LocalFileManager();
        LogURL url = manager.getTemplateLogURL();
        url.getParameter("File").setValue(log.toString());
        manager.init(url, log.toString());
        FileContext file = new FileContext(log.toString(), EntryType.TYPE_FILE);
        file.fileManager = manager;
        LogFileParser parser = new JavaLoggingSimpleLogFileParser();
        parser.setLocale(Locale.US);
        file.fileParser = parser;
        file.entries = new ArrayList<LogEntry>();

        LogFileHandler handler = new LogFileHandler(file);
        handler.start();
        try {
            // the last entry shows without waiting for one more to start
            Files.write(log, (header + "INFO: second\n" + header + "SEVERE: third\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.APPEND);
            List<String> messages = new ArrayList<String>();
            long end = System.currentTimeMillis() + 10000;
            while (messages.size() < 2 && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    messages.clear();
                    for (LogEntry e : file.entries) messages.add(e.getMessage());
                });
            }
            assertEquals(List.of("second", "third"), messages);
        } finally {
            handler.stop();
        }
    }
}
