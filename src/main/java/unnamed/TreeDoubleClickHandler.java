/*
 * Mouse listener that, on a left-button double click, takes the tree's selected node and opens the
 * workspace through the controller.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TreeDoubleClickHandler extends MouseAdapter {

    private ExportDialog2 actions;
    private SourceTree owner;

    TreeDoubleClickHandler(SourceTree tree, ExportDialog2 controller) {
        super();

        owner = tree;
        actions = controller;
    }
    
    // Left button double click opens the root or the selected node
    public void mouseClicked(MouseEvent e) {
        // A triple click reports a count of 3 and is ignored; right and middle buttons are ignored
        // too.
        if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
            TreeNodeItem dn = owner.getSelectedNode();

            // Both branches call openWorkspace, so root and non-root selections act the same.
            if (dn.isRoot()) {
                actions.openWorkspace();
            } else {
                actions.openWorkspace();
            }
        }
    }
}
