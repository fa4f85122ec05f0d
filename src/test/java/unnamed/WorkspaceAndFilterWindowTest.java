package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

    static MainWindow window;

    @BeforeAll
    static void startWindow() throws Exception {
        window = MainWindowStarter.start(dir);
    }

    private static void flushEvents() throws Exception {
        // FilterPanel finishes its work in later events
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    private static Filter roundTrip(Filter filter) throws Exception {
        FilterPanel[] panel = new FilterPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            panel[0] = new FilterPanel(new FilterOwner(false));
        });
        flushEvents();
        SwingUtilities.invokeAndWait(() -> panel[0].setFilter(filter));
        flushEvents();
        Filter[] built = new Filter[1];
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
        assertEquals(contains.toString(), roundTrip(contains).toString());

        Filter emitter = new Filter(true, new FilterFieldNames(3), (byte) 2, "com.app.Main", false);
        assertEquals(emitter.toString(), roundTrip(emitter).toString());

        Filter id = new Filter(false, FilterFieldNames.ID, (byte) 8, 42);
        assertEquals(id.toString(), roundTrip(id).toString());

        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        Filter date = new Filter(false, FilterFieldNames.DATE, (byte) 8, day.getTime(), false);
        Filter builtDate = roundTrip(date);
        assertEquals(day.getTime(), builtDate.date);
        assertEquals(date.toString(), builtDate.toString());

        day.set(Calendar.HOUR_OF_DAY, 13);
        Filter exact = new Filter(false, FilterFieldNames.DATE, (byte) 11, day.getTime(), true);
        assertEquals(exact.toString(), roundTrip(exact).toString());
    }

    @Test
    void openingAWorkspaceOpensItsFiles() throws Exception {
        Path logs = Files.createDirectories(dir.resolve("logs"));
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
            ExportDialog2 dialog = new ExportDialog2(window);
            dialog.workspaces = AppConfig.workspaces;
            dialog.tree.setItems(dialog.workspaces);
            dialog.selectNode(SourceTree.getRootNode().getChildAt(0));
            dialog.openWorkspace();
        });

        List<String> names = new ArrayList<String>();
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
        assertTrue(names.get(0).endsWith("a.log") || names.get(1).endsWith("a.log"), names.toString());
        assertTrue(names.get(0).endsWith("b.log") || names.get(1).endsWith("b.log"), names.toString());
    }
}
