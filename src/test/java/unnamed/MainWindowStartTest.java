/*
 * Drives one main window through three ordered tests that share it through static fields. The
 * first opens a parsed file and hides an emitter, and the second loads a file in tail mode and
 * switches auto-refresh off and on. The third saves on exit and reads the settings back into a new
 * window. The window is built once in startWindow, and the Order annotations fix the sequence
 * because the last test disposes it. Loading runs off the event thread, so the tests poll the
 * window's loading state with sleeps and read Swing state only inside invokeAndWait.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;

/**
 * Needs a display (xvfb-run): the main window is built as the program builds it, from a copy of
 * the config folder, and loads a Java logging file, then the end of one in tail mode. The exit test
 * comes last: it closes the window.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowStartTest {

    /**
     * One folder for the whole class, holding the config copy and the log files the tests write.
     */
    @TempDir
    static Path dir;

    static Path config;
    static MainWindow window;

    @BeforeAll
    static void startWindow() throws Exception {
        // The starter loads its configuration from the copy in dir/config, the same folder the
        // exit test reads back.
        window = MainWindowStarter.start(dir);
        config = dir.resolve("config");
    }

    @Test
    @Order(1)
    void showsTheEntriesOfAFile() throws Exception {
        Path log = dir.resolve("app.log");
        // Three entries, each a header line with class and method followed by a level line with
        // the message; the third message is the one checked in column 5.
        Files.writeString(log,
                "Dec 17, 2026 10:00:01 AM com.example.app.Main start\nINFO: Application starting\n"
                + "Dec 17, 2026 10:00:02 AM com.example.app.db.Pool connect\nWARNING: Slow connection\n"
                + "Dec 17, 2026 10:00:03 AM com.example.app.db.Pool connect\nSEVERE: Connection refused\n");
        SwingUtilities.invokeAndWait(() -> window.openFile(log.toString()));
        // openFile returns before the entries are in, and loading may not have begun at the first
        // check, so both flags must be waited on.
        while (window.isLoading() || !window.isCurrentLoaded()) {
            Thread.sleep(100);
        }
        // An empty task queued after the load runs only once the events already posted are done,
        // so the table holds its rows before it is read.
        SwingUtilities.invokeAndWait(() -> { });
        LogTable table = window.getEntryTable();
        // One-element arrays carry values out of the lambdas, which can only capture effectively
        // final locals.
        int[] rows = new int[1];
        String[] message = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            rows[0] = table.getRowCount();
            message[0] = String.valueOf(table.getValueAt(2, 5));
        });
        assertEquals(3, rows[0]);
        assertEquals("Connection refused", message[0]);
        // Emitters show up as nodes named by the full class name.
        assertNotNull(window.getLogView().findNode("com.example.app.db.Pool"));
        // the Window menu's actions (and their shortcuts) are on once the load is done
        assertTrue(window.getWindowMenu().getNextAction().isEnabled());

        // hiding an emitter hides its entries
        SwingUtilities.invokeAndWait(() -> window.getLogView().setNodeChecked(
                window.getLogView().findNode("com.example.app.db.Pool"), false, true));
        // Two of the three entries come from Pool, so unchecking it leaves one row.
        SwingUtilities.invokeAndWait(() -> rows[0] = table.getRowCount());
        assertEquals(1, rows[0]);
    }

    @Test
    @Order(2)
    void tailModeFromTheOpenDialogStartsAtTheLastTailSizeBytes() throws Exception {
        StringBuilder text = new StringBuilder();
        List<Integer> starts = new ArrayList<Integer>();
        // Sixty entries of the same two-line shape; starts records the offset where each entry's
        // header line begins.
        for (int i = 1; i <= 60; i++) {
            starts.add(text.length());
            text.append("Dec 17, 2026 10:00:01 AM com.example.app.Main run\nINFO: entry " + i + "\n");
        }
        Path log = Files.writeString(dir.resolve("tail.log"), text);
        // the entries that start within the last tailSize bytes
        long from = text.length() - AppConfig.tailSize.sizeBytes;
        List<String> expected = new ArrayList<String>();
        for (int i = 1; i <= 60; i++) {
            if (starts.get(i - 1) > from) expected.add("entry " + i);
        }
        // autoRefresh set on the request opens the file in tail mode, as ticking the option in the
        // open dialog would.
        AutoRefreshRequest request = AutoRefreshRequest.create();
        request.path = log.toString();
        request.autoRefresh = true;
        SwingUtilities.invokeAndWait(() -> window.loadFiles(List.of(request), null));
        FileContext tab;
        // The current tab may still be the first test's file, so the loop waits until it names
        // this path and holds entries.
        do {
            Thread.sleep(100);
            tab = window.getCurrentTab();
        } while (window.isLoading() || !request.path.equals(tab.fileName) || tab.entries == null
                || tab.entries.isEmpty());
        FileContext tail = tab;
        List<String> messages = new ArrayList<String>();
        List<Object> columns = new ArrayList<Object>();
        // Messages and column headers are copied on the event thread before they are checked.
        SwingUtilities.invokeAndWait(() -> {
            tail.entries.forEach(e -> messages.add(e.getMessage()));
            Collections.list(tail.view.getColumnModel().getColumns()).forEach(c -> columns.add(c.getHeaderValue()));
        });
        try {
            assertEquals(expected, messages);
            // Each header line of this format names a method, so the tail view has a Method
            // column.
            assertTrue(columns.contains("Method"), columns.toString());
            assertTrue(window.getEditMenu().autoRefreshSetting.isSelected());
            // opening Tools shows the running tail's text
            ToolsMenu tools = window.getEditMenu();
            SwingUtilities.invokeAndWait(() -> tools.populate());
            assertEquals("Disable file auto-refresh", tools.autoRefreshItem.getText());

            // the footer's "Stop auto-refresh" stops it in the tool bar and the Tools menu too
            SwingUtilities.invokeAndWait(() -> tail.settings.actionPerformed(new ActionEvent(this, 0, "stop")));
            assertFalse(tools.autoRefreshSetting.isSelected());
            assertEquals("Enable file auto-refresh", tools.autoRefreshItem.getText());
            // Item 6 of the Tools menu must be disabled once the tail is stopped; its text serves
            // as the failure message.
            assertFalse(tools.getItem(6).isEnabled(), tools.getItem(6).getText());
            // then one click on the toggle starts it again
            SwingUtilities.invokeAndWait(() -> tools.autoRefreshSetting.doClick());
            // The tab's searching flag is true again after the toggle restarts auto-refresh.
            assertTrue(tail.searching);
        } finally {
            // Tail mode is turned off in finally, so the exit test does not start with a refresh
            // running.
            SwingUtilities.invokeAndWait(() -> window.getSessionManager().setTailMode(tail, false, -1));
        }
    }

    @Test
    @Order(3)
    @SuppressWarnings("removal")
    void exitSavesTheSettingsTheNextStartReads() throws Exception {
        Rectangle bounds = new Rectangle(10, 20, 600, 400);
        // With no confirmation dialog, saveAndExit runs straight through to the exit.
        AppConfig.confirmExit = false;
        SwingUtilities.invokeAndWait(() -> {
            window.setBounds(bounds);
            // Level 3 is chosen here and expected back after the restart.
            window.getEntryList().selectLevel(3, true);
        });
        // the entries are filtered again in a thread of their own
        Thread.sleep(500);
        // The replacement turns System.exit into a SecurityException so the JVM running the tests
        // survives, and its empty checkPermission allows everything else.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // saveAndExit ends with System.exit, stopped here once the settings are saved
            java.lang.reflect.InvocationTargetException e = assertThrows(
                    java.lang.reflect.InvocationTargetException.class,
                    () -> SwingUtilities.invokeAndWait(() -> window.saveAndExit()));
            // invokeAndWait wraps the exception thrown on the event thread in an
            // InvocationTargetException.
            assertTrue(e.getCause() instanceof SecurityException);
        } finally {
            // Restored in finally, even when the assertion fails.
            System.setSecurityManager(previous);
        }

        // next start
        AppConfig.windowBounds = null;
        // Together with the null bounds above, these values differ from the saved ones, so the
        // assertions below pass only if the file supplies them.
        AppConfig.currLevel = 1;
        SwingUtilities.invokeAndWait(() -> {
            window.dispose();
            // The old window is disposed first, then the configuration is loaded from the folder
            // the exit saved into.
            AppConfig.loadConfiguration(config.toString() + File.separator);
        });
        assertEquals(bounds, AppConfig.windowBounds);
        assertEquals(3, AppConfig.currLevel);
        MainWindow[] next = new MainWindow[1];
        // A window built after the reload should take the saved bounds and level.
        SwingUtilities.invokeAndWait(() -> next[0] = new MainWindow());
        assertEquals(bounds, next[0].getBounds());
        assertEquals(3, next[0].getEntryList().getCurrentLevel());
        SwingUtilities.invokeAndWait(() -> next[0].dispose());
    }
}
