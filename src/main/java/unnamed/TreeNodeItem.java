package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Wraps a tree node which can be associated to a workspace or a workspace
 * element.
 */
public final class TreeNodeItem extends DefaultMutableTreeNode {
    private boolean workspaceNode = false;
    private boolean urlLinkNode = false;
    private boolean bookmarkNode = false;
    private Workspace queue = null;
    private WorkspaceElement item = null;

    /**
     * A workspace node has no item; toString uses only the queue name.
     */
    public TreeNodeItem(Workspace queue) {
        workspaceNode = true;
        this.queue = queue;
    }

    public TreeNodeItem(WorkspaceElement item) {
        // The node kind is fixed here from the item's runtime class. Other element types set
        // neither flag and fall to the plain label.
        if (item instanceof UrlLink) {
            urlLinkNode = true;
        } else if (item instanceof Bookmark) {
            bookmarkNode = true;
        }
        this.item = item;
    }

    public final boolean isWorkspaceNode() {
        return this.workspaceNode;
    }

    /**
     * The workspace dialog treats workspace nodes as its roots (the tree's own root is hidden).
     */
    @Override
    public final boolean isRoot() {
        return this.workspaceNode;
    }

    public final boolean isUrlLinkNode() {
        return this.urlLinkNode;
    }

    public final boolean isBookmarkNode() {
        return this.bookmarkNode;
    }

    /** Getter for property item.
     * @return Value of property item.
     *
     */
    public final WorkspaceElement getItem() {
        return item;
    }

    /** Getter for property queue.
     * @return Value of property queue.
     *
     */
    public final Workspace getQueue() {
        return queue;
    }

    /**
     * Label of the node shown in the tree.
     */
    @Override
    public final String toString() {
        if (workspaceNode) {
            return queue.getName();
        } else if (urlLinkNode) {
            return item.getLabel();
        } else if (bookmarkNode) {
            // A bookmark shows "title (label)", e.g. "Start (app.log)".
            return ((Bookmark) item).getTitle() + " (" + item.getLabel() + ")";
        } else {
            return item.getLabel();
        }
    }
}
