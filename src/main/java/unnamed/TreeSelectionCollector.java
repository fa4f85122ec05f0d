/*
 * Joins the values of the selected nodes of kind 2 with ";". When there is at least one, it passes
 * the text to the tree's owner and clicks the owner's button.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * Gives the owner of the tree the classes selected in it, separated by ";".
 */
final class TreeSelectionCollector implements TreeSelectionListener
{
    private final PackageTree tree;
    private final DefaultTreeSelectionModel model;

    TreeSelectionCollector(PackageTree tree, DefaultTreeSelectionModel model)
    {
        this.tree = tree;
        this.model = model;
    }

    @Override
    public final void valueChanged(TreeSelectionEvent e)
    {
        TreePath[] paths = model.getSelectionPaths();
        // getSelectionPaths gives null when nothing is selected.
        if (paths == null) {
            return;
        }
        StringBuilder classes = new StringBuilder();
        for (TreePath path : paths) {
            // Every node in the tree must be a ParserSource, or this cast throws
            // ClassCastException.
            ParserSource node = (ParserSource) path.getLastPathComponent();
            if (node.getKind() == 2) {
                // There is no separator before the first value: values A then B give "A;B".
                classes.append(classes.length() == 0 ? "" : ";").append(node.getValue());
            }
        }
        if (classes.length() != 0) {
            // The message is added before the button is clicked.
            tree.getOwner().addMessage(classes.toString());
            tree.getOwner().clickButton();
        }
    }
}
