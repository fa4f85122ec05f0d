/*
 * Opens the shared OpenFileDialog with an older selection in its chooser, types a path into the
 * file name field and presses Enter. The test then expects the dialog to close and chooseFiles to
 * return one request for the typed file. chooseFiles is queued on the event thread while the test
 * thread waits on isShowing and drives the field.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Needs a display (xvfb-run): Enter in the file name field of the open dialog confirms it as OK
 * does, with the typed path rather than the file selected the last time.
 */
@Timeout(value = 60, unit = TimeUnit.SECONDS)
class OpenFileDialogTest {

    @TempDir
    static Path dir;

    /**
     * Depth-first search for the first JTextField under c, used to reach the chooser's file name
     * field; returns null when there is none.
     */
    private static JTextField nameField(Container c) {
        for (Component child : c.getComponents()) {
            JTextField field = child instanceof JTextField ? (JTextField) child
                    : child instanceof Container ? nameField((Container) child) : null;
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    void enterOpensTheTypedPath() throws Exception {
        MainWindowStarter.start(dir);
        Path log = Files.writeString(dir.resolve("typed.log"), "x\n");
        OpenFileDialog[] dialog = new OpenFileDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = OpenFileDialog.getInstance());
        JFileChooser chooser = dialog[0].getFileChooserPanel().getFileChooser();
        // the selection of a previous use
        SwingUtilities.invokeAndWait(() -> chooser.setSelectedFiles(new File[] { dir.resolve("old.log").toFile() }));
        List<AutoRefreshRequest>[] result = new List[1];
        // Queued with invokeLater, so this thread stays free to drive the dialog while chooseFiles
        // waits on it.
        SwingUtilities.invokeLater(() -> result[0] = dialog[0].chooseFiles(dir.toFile(), false));
        while (!dialog[0].isShowing()) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            JTextField field = nameField(chooser);
            field.setText(log.toString());
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    KeyEvent.VK_ENTER, '\n'));
        });
        // Waits at most 50 times 100 ms for the dialog to close.
        for (int i = 0; i < 50 && dialog[0].isShowing(); i++) {
            Thread.sleep(100);
        }
        boolean closed = !dialog[0].isShowing();
        // A dialog still open is unlocked with setLocked(false) before the failing assertion.
        if (!closed) {
            SwingUtilities.invokeAndWait(() -> dialog[0].setLocked(false));
        }
        assertTrue(closed, "Enter left the dialog open");
        // Lets the queued chooseFiles task finish storing its result before result[0] is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, result[0].size());
        // The path must be the typed one, not the old.log of the earlier selection.
        assertTrue(result[0].get(0).path.endsWith("typed.log"), result[0].get(0).path);
    }
}
