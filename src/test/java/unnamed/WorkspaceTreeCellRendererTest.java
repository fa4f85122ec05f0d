/*
 * Checks that WorkspaceTreeCellRenderer, used on a CellRendererPane from the test thread instead
 * of the event thread, reports a larger preferred width for a longer node label than for a shorter
 * one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.CellRendererPane;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogTreeNode;

class WorkspaceTreeCellRendererTest {

    /** The emitter tree is rebuilt outside the event thread: each node must get its own size there. */
    @Test
    void measuresEachNodeOutsideTheEventThread() {
        // A fixed font size, so the widths do not depend on a saved setting.
        AppConfig.treeFontSize = 12;
        JTree tree = new JTree();
        WorkspaceTreeCellRenderer renderer = new WorkspaceTreeCellRenderer();
        CellRendererPane pane = new CellRendererPane();
        pane.add(renderer);
        pane.addNotify();

        Component c = renderer.getTreeCellRendererComponent(tree, new LogTreeNode("a", null), false, false, true, 0, false);
        // validate lays out the returned component, so its preferred size reflects the new text.
        c.validate();
        int shortWidth = c.getPreferredSize().width;
        c = renderer.getTreeCellRendererComponent(tree, new LogTreeNode("com.example.much.longer", null), false, false, true, 1, false);
        c.validate();
        // The same component may be returned both times, so the first width is saved as an int
        // before the second call.
        assertTrue(c.getPreferredSize().width > shortWidth);
    }
}
