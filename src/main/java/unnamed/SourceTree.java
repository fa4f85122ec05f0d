package unnamed;

import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree of workspaces and their items.
 */
public final class SourceTree extends JTree {
    /** Tree controller. */
    ExportDialog2 controller = null;

    /** False while the tree content is being rebuilt. */
    boolean reloading = true;

    /** Root node of the tree. */
    private static final TreeNodeItem rootNode =
        new TreeNodeItem(new UrlLink(null, null));

    /** Workspace icon. */
    public static final ImageIcon workspaceIcon =
        new ImageIcon(UiHelper.picPath("tree_node_workspace.png"));

    /** URL icon. */
    public static final ImageIcon urlIcon =
        new ImageIcon(UiHelper.picPath("tree_node_url.png"));

    /** Bookmark icon. */
    public static final ImageIcon bookmarkIcon =
        new ImageIcon(UiHelper.picPath("tree_node_bookmark.png"));

    /** Default icon. */
    public static final ImageIcon defaultIcon =
        GuiUtils.folderIcon;

    /**
     * Create the tree.
     * @param controller tree controller
     */
    public SourceTree(final ExportDialog2 controller) {
        super(rootNode);
        this.controller = controller;
        setCellRenderer(new PackageTreeCellRenderer(this));
        setRootVisible(false);
        setShowsRootHandles(true);
        // Expansion needs three clicks, so a double-click reaches the double-click handler without
        // also expanding or collapsing the node.
        setToggleClickCount(3);
        getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);
        putClientProperty("JTree.lineStyle", "Angled");
        addTreeSelectionListener(new SelectionRefresher(this));
        addTreeExpansionListener(new ExpansionRefresher(this));
        addMouseListener(new TreeDoubleClickHandler(this, controller));
    }

    /**
     * @return the currently selected tree node
     */
    protected final TreeNodeItem getSelectedNode() {
        TreePath tp = null;
        int[] selections = getSelectionRows();
        // Both null and an empty array mean nothing is selected.
        if (selections == null || selections.length == 0) {
            return null;
        } else {
            // In single selection mode the first row is the only selected one.
            tp = getPathForRow(selections[0]);
            return (TreeNodeItem) tp.getLastPathComponent();
        }
    }

    /**
     * Remove all children of a tree node.
     * @param node the node to remove children from
     */
    private static void removeChildren(final DefaultMutableTreeNode node) {
        int nbChildren = node.getChildCount();
        DefaultMutableTreeNode child = null;

        for (int i = 0; i < nbChildren; i++) {
            // Always index 0: each removal shifts the remaining children down, so the count taken
            // before the loop stays valid.
            child = (DefaultMutableTreeNode) node.getChildAt(0);
            removeChildren(child);
            child.removeFromParent();
        }

        // This also detaches the node itself. For the root, which has no parent, it does nothing.
        node.removeFromParent();
    }

    /**
     * Replace the tree content with the given workspaces.
     * @param workspaces the workspaces list to show in the tree
     */
    public final void setItems(final List<Workspace> workspaces) {
        TreeNodeItem node = null;

        // Code triggered during the rebuild sees reloading as false.
        reloading = false;
        removeChildren(rootNode);
        // Clears any children the recursive removal left on the root, so the root is always empty
        // before refilling.
        while (rootNode.getChildCount() != 0) {
            ((DefaultMutableTreeNode) rootNode.getChildAt(0)).removeFromParent();
        }

        Object[] objs = workspaces.toArray();
        for (Object o: objs) {
            node = new TreeNodeItem((Workspace) o);
            Object[] items = ((Workspace) o).getItems().toArray();

            for (Object item: items) {
                node.add(new TreeNodeItem((WorkspaceElement) item));
            }

            rootNode.add(node);
        }

        ((DefaultTreeModel) getModel()).reload();

        // Always expand all nodes initially
        for (int i = 0; i < getRowCount(); i++) {
            // getRowCount() grows as rows expand, so nested rows revealed here are expanded on
            // later iterations.
            expandRow(i);
        }

        if (reloading) {
            controller.updateButtons();
        }

        reloading = true;
        // The selection is refreshed after the flag is restored, with the model reloaded and every
        // row expanded.
        controller.updateButtons();
    }

    /**
     * @return Root node of the tree
     */
    public static TreeNodeItem getRootNode() {
        return rootNode;
    }
}
