package com.tortaria.logmx.mgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogEntry;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.ParsedEntry;
import com.tortaria.logmx.mgr.managers.LocalFileManager;

import unnamed.EntryType;
import unnamed.FileContext;
import unnamed.UiHelper;

class AutoRefreshTest {

    /** One INFO entry per line. */
    static final class LineParser extends LogFileParser {
        @Override
        protected void parseLine(String line) throws Exception {
            if (line == null) return;
            ParsedEntry e = createNewEntry();
            e.setLevel("INFO");
            e.setEmitter("test");
            e.setMessage(line);
            addEntry(e);
        }

        @Override
        public Date getRelativeEntryDate(ParsedEntry entry) {
            return null;
        }

        @Override
        public Date getAbsoluteEntryDate(ParsedEntry entry) {
            return null;
        }

        @Override
        public String getParserName() {
            return "lines";
        }

        @Override
        public String getSupportedFileType() {
            return "text";
        }
    }

    @Test
    void appendedLinesBecomeEntries(@TempDir Path dir) throws Exception {
        Files.createFile(dir.resolve("logmx.properties"));
        UiHelper.setLookAndFeel(); // as Bootstrap does before loading the settings
        AppConfig.loadConfiguration(dir.toString() + File.separator);
        AppConfig.remoteFileChangeDetectionDelay = 50;
        Path log = dir.resolve("app.log");
        Files.write(log, "first\n".getBytes(StandardCharsets.UTF_8));

        LocalFileManager manager = new LocalFileManager();
        LogURL url = manager.getTemplateLogURL();
        url.getParameter("File").setValue(log.toString());
        manager.init(url, log.toString());
        FileContext file = new FileContext(log.toString(), EntryType.TYPE_FILE);
        file.fileManager = manager;
        file.fileParser = new LineParser();
        file.entries = new ArrayList<LogEntry>();

        LogFileHandler handler = new LogFileHandler(file);
        handler.start();
        try {
            Files.write(log, "second\nthird\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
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
