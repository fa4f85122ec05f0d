package unnamed;

/**
 * Task used to select a child node in source tree.
 */
final class ChildNodeSelectTask implements Runnable {

    /** Parent tree view pane. */
    private TreeController owner = null;

    /** Group node index. */
    private int groupIndex = 0;

    /** Child node to select. */
    private int childIndex = 0;

    /**
     * Constructor.
     *
     * @param owner Parent tree view pane.
     * @param groupIndex Group node index.
     * @param childIndex Child node index.
     */
    ChildNodeSelectTask(TreeController owner, int groupIndex, int childIndex) {
        this.owner = owner;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    /**
     * Selects child node of group.
     */
    public final void run() {
        // Both indexes are resolved when the task runs. The child at groupIndex must be a
        // TreeNodeItem, or the cast fails.
        TreeNodeItem bookmarkNode = (TreeNodeItem)SourceTree.getRootNode().getChildAt(groupIndex);
        this.owner.selectNode(bookmarkNode.getChildAt(childIndex));
    }

}
