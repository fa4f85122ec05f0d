/*
 * Checks LocalFileManager on files in a temporary folder: reading lines in turn and at byte
 * offsets, reading again after resources are released and the file has grown, and emptying,
 * deleting and then opening a missing file. open matches the name against the manager's URL
 * pattern before init.
 */
package com.tortaria.logmx.mgr.managers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.mgr.LogFileInfo;
import com.tortaria.logmx.mgr.LogUrlTemplate;

class LocalFileManagerTest {

    @TempDir
    Path dir;

    /**
     * The name must match the manager's URL pattern before init is called with it.
     */
    private static LocalFileManager open(Path file, String name) throws Exception {
        LocalFileManager manager = new LocalFileManager();
        LogURL url = (LogURL) manager.getTemplateLogURL().clone();
        assertTrue(LogUrlTemplate.matchUrl(url, manager.getURLPattern(), name));
        manager.init(url, name);
        return manager;
    }

    @Test
    void readsLinesAndLinesAtOffsets() throws Exception {
        Path file = dir.resolve("app.log");
        // Byte lengths: "first\r\n" is 7, "second\n" is 7 and "third" is 5, 19 in all.
        Files.write(file, "first\r\nsecond\nthird".getBytes(StandardCharsets.UTF_8));
        LocalFileManager manager = open(file, "file://" + file);
        assertEquals(file.toAbsolutePath().toString(), manager.getCurrentURL());

        LogFileInfo info = manager.prepareForReading();
        assertEquals(19, info.getFileSize());
        assertEquals("first", manager.readLine());
        // Offset 7 lies past both the \r and the \n.
        assertEquals(7, manager.getCurrentOffset());
        assertEquals("second", manager.readLine());
        assertEquals("third", manager.readLine());
        assertNull(manager.readLine());

        assertEquals("second", manager.readLineAtOffset(7).lineText);
        // Reading "second" at 7 leaves the offset at 14, where "third" starts.
        assertEquals(14, manager.getCurrentOffset());
        assertEquals("third", manager.readLineAtOffset(14).lineText);
        // 19 is the end of the file, so no text is read there.
        assertNull(manager.readLineAtOffset(19).lineText);
        assertArrayEquals("first".getBytes(StandardCharsets.UTF_8), manager.readFileHeader(5));
        manager.releaseResources(true);
    }

    @Test
    void readsAppendedLinesAfterRelease() throws Exception {
        Path file = dir.resolve("utf8.log");
        // é takes two bytes in UTF-8, so the first line is 4 bytes and "next" starts at byte 4,
        // not at character 3.
        Files.write(file, "h\u00e9\n".getBytes(StandardCharsets.UTF_8));
        LocalFileManager manager = open(file, file.toString());
        manager.prepareForReading();
        manager.releaseResources(true);
        Files.write(file, "h\u00e9\nnext\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("next", manager.readLineAtOffset(4).lineText);
    }

    @Test
    void flushDeleteAndMissingFile() throws Exception {
        Path file = dir.resolve("gone.log");
        Files.write(file, "x\n".getBytes(StandardCharsets.UTF_8));
        LocalFileManager manager = open(file, file.toString());
        manager.prepareForReading();
        // Flushing leaves the file at 0 bytes before it is deleted.
        assertTrue(manager.flushFile());
        assertEquals(0, Files.size(file));
        assertTrue(manager.deleteFile());
        assertFalse(Files.exists(file));
        // Once the file is gone its size is -1 and preparing to read throws FileNotFoundException.
        assertEquals(-1, manager.getCurrentFileSize());
        assertThrows(FileNotFoundException.class, manager::prepareForReading);
    }
}
