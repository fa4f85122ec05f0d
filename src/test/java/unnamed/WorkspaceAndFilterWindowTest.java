/*
 * Drives the real main window, started once from a temporary copy of the config folder. It tests
 * the bookmarks and workspaces dialogs opened from the menu, the filter panel's round trip, and
 * opening a workspace's files into tabs. Menu clicks are queued, then the test thread polls
 * Window.getWindows until the dialog shows. It acts on the dialog inside invokeAndWait and waits
 * with closed for it to go away. The window and the AppConfig lists are static state shared by all
 * tests, so each test sets the lists it reads before acting.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.EncodingSettings;
import com.tortaria.logmx.business.Filter;

/**
 * Needs a display (xvfb-run): the main window is built as the program builds it, from a copy of
 * the config folder.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class WorkspaceAndFilterWindowTest {

    @TempDir
    static Path dir;

    /**
     * Shared by every test. It is set once in startWindow.
     */
    static MainWindow window;

    @BeforeAll
    static void startWindow() throws Exception {
        window = MainWindowStarter.start(dir);
    }

    /**
     * Each empty invokeAndWait returns only after the events queued before it have run. Three
     * rounds also let events queued by those events run.
     */
    private static void flushEvents() throws Exception {
        // FilterPanel finishes its work in later events
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    /** Clicks the Bookmarks menu item, later: the dialog it opens is modal. */
    private static void clickBookmarksMenu(String text) {
        BookmarksMenu menu = window.getToolsMenu();
        // Every item with the given text is clicked. invokeLater queues the click without waiting,
        // so the test thread is not held while the opened dialog stays up.
        for (int i = 0; i < menu.getItemCount(); i++) {
            JMenuItem item = menu.getItem(i);
            if (item != null && text.equals(item.getText())) {
                SwingUtilities.invokeLater(item::doClick);
            }
        }
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 seconds, for a showing window of the type. Throws
     * AssertionError naming the type when none appears.
     */
    private static <T extends Window> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) return type.cast(w);
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Depth-first search for the first JButton whose tool tip equals the given text. Returns null
     * when none does.
     */
    private static JButton button(Container c, String toolTip) {
        for (Component child : c.getComponents()) {
            JButton found = child instanceof JButton && toolTip.equals(((JButton) child).getToolTipText()) ? (JButton) child
                    : child instanceof Container ? button((Container) child, toolTip) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Waits up to about 5 seconds for the dialog to hide, then runs one empty invokeAndWait so
     * events queued by the close have run before the asserts.
     */
    private static void closed(Window dialog) throws Exception {
        for (int i = 0; i < 100 && dialog.isShowing(); i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    void bookmarksDialogListsTheSavedBookmarksAndOkKeepsItsEdits() throws Exception {
        // Two bookmarks, so deleting the first one leaves exactly "b".
        AppConfig.bookmarks = new ArrayList<Bookmark>(Arrays.asList(new Bookmark("a", "/tmp/a.log", null),
                new Bookmark("b", "/tmp/b.log", null)));
        clickBookmarksMenu("Bookmarks...");
        BookmarksDialog dialog = showing(BookmarksDialog.class);
        int[] rows = new int[1];
        // The row count is read before the delete, and every click happens on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            rows[0] = dialog.bookmarkTable.getRowCount();
            dialog.bookmarkTable.getSelectionModel().setSelectionInterval(0, 0);
            button(dialog, "Delete selected bookmark(s)").doClick();
            // The root pane's default button closes the dialog. The AppConfig checks below show
            // whether the delete was kept.
            dialog.getRootPane().getDefaultButton().doClick();
        });
        closed(dialog);
        assertEquals(2, rows[0]);
        assertEquals(1, AppConfig.bookmarks.size());
        assertEquals("b", AppConfig.bookmarks.get(0).getTitle());
    }

    @Test
    void workspacesDialogFromTheMenuDeletesAWorkspace() throws Exception {
        AppConfig.workspaces = new ArrayList<Workspace>(Arrays.asList(new Workspace("one"), new Workspace("two")));
        clickBookmarksMenu("Workspaces...");
        ExportDialog2 dialog = showing(ExportDialog2.class);
        int[] rows = new int[1];
        JButton[] buttons = new JButton[3];
        SwingUtilities.invokeAndWait(() -> {
            // Row 0 is the first workspace, "one".
            rows[0] = dialog.tree.getRowCount();
            dialog.tree.setSelectionRow(0);
            buttons[0] = button(dialog, "Open workspace");
            buttons[1] = button(dialog, "Edit workspace");
            buttons[2] = button(dialog, "Delete selected workspace");
            // The three buttons are looked up before the delete. After it, all three are expected
            // to be disabled.
            buttons[2].doClick();
        });
        assertEquals(2, rows[0]);
        for (JButton b : buttons) assertFalse(b.isEnabled(), b.getToolTipText());
        SwingUtilities.invokeAndWait(() -> dialog.getRootPane().getDefaultButton().doClick());
        closed(dialog);
        assertEquals(1, AppConfig.workspaces.size());
        assertEquals("two", AppConfig.workspaces.get(0).getName());
    }

    /**
     * Builds a FilterPanel, loads the filter into it and builds a filter back. Each step runs on
     * the event thread, with flushes between them for the panel's later events.
     */
    private static Filter roundTrip(Filter filter) throws Exception {
        FilterPanel[] panel = new FilterPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new FilterPanel(new FilterOwner(false));
        });
        flushEvents();
        SwingUtilities.invokeAndWait(() -> panel[0].setFilter(filter));
        flushEvents();
        Filter[] built = new Filter[1];
        // A checked exception cannot leave the Runnable, so the lambda stores it here and it is
        // rethrown on the test thread.
        Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                built[0] = panel[0].buildFilter();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null) throw error[0];
        return built[0];
    }

    @Test
    void filterRulesBecomeTheFilterApplied() throws Exception {
        Filter contains = new Filter(false, FilterFieldNames.DEFAULT, (byte) 5, "disk", true);
        // Each filter is compared with its round trip through the toString text.
        assertEquals(contains.toString(), roundTrip(contains).toString());

        Filter emitter = new Filter(true, new FilterFieldNames(3), (byte) 2, "com.app.Main", false);
        assertEquals(emitter.toString(), roundTrip(emitter).toString());

        Filter id = new Filter(false, FilterFieldNames.ID, (byte) 8, 42);
        assertEquals(id.toString(), roundTrip(id).toString());

        // Midnight with milliseconds zeroed, so the date read back can equal it exactly.
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        Filter date = new Filter(false, FilterFieldNames.DATE, (byte) 8, day.getTime(), false);
        Filter builtDate = roundTrip(date);
        // The date is compared directly as well as by text.
        assertEquals(day.getTime(), builtDate.date);
        assertEquals(date.toString(), builtDate.toString());

        // 13:00 on the same day tests a time of day, not only a day.
        day.set(Calendar.HOUR_OF_DAY, 13);
        Filter exact = new Filter(false, FilterFieldNames.DATE, (byte) 11, day.getTime(), true);
        assertEquals(exact.toString(), roundTrip(exact).toString());
    }

    @Test
    void openingAWorkspaceOpensItsFiles() throws Exception {
        Path logs = Files.createDirectories(dir.resolve("logs"));
        // One log4j XML event per file, told apart only by its message.
        String event = "<log4j:event logger=\"app.Main\" timestamp=\"1700000000000\" level=\"INFO\" thread=\"main\">\n"
                + "<log4j:message><![CDATA[%s]]></log4j:message>\n</log4j:event>\n";
        Files.write(logs.resolve("a.log"), String.format(event, "first").getBytes());
        Files.write(logs.resolve("b.log"), String.format(event, "second").getBytes());
        Workspace workspace = new Workspace("logs");
        DirectoryEntry entry = new DirectoryEntry(logs.toString());
        // as the element dialog gives it
        entry.setSource(EncodingSettings.parse("DEFAULT_ENCODING//null//null"));
        workspace.getItems().add(entry);
        AppConfig.workspaces = new ArrayList<Workspace>();
        AppConfig.workspaces.add(workspace);

        SwingUtilities.invokeAndWait(() -> {
            // The dialog is built and driven directly instead of from the menu, so openWorkspace
            // runs without the dialog being shown.
            ExportDialog2 dialog = new ExportDialog2(window);
            dialog.workspaces = AppConfig.workspaces;
            dialog.tree.setItems(dialog.workspaces);
            // Child 0 of the tree's root is the single workspace set above.
            dialog.selectNode(SourceTree.getRootNode().getChildAt(0));
            dialog.openWorkspace();
        });

        List<String> names = new ArrayList<String>();
        // Tabs are polled every 100 ms, up to 200 times (about 20 seconds), until two are open.
        // The name list is rebuilt on each pass.
        for (int i = 0; i < 200 && names.size() < 2; i++) {
            Thread.sleep(100);
            names.clear();
            SwingUtilities.invokeAndWait(() -> {
                for (FileContext tab : window.getNonNullTabs()) {
                    names.add(tab.fileName);
                }
            });
        }
        assertEquals(2, names.size(), names.toString());
        // Tab order is not fixed, so each name is looked for in either position.
        assertTrue(names.get(0).endsWith("a.log") || names.get(1).endsWith("a.log"), names.toString());
        assertTrue(names.get(0).endsWith("b.log") || names.get(1).endsWith("b.log"), names.toString());
    }
}
