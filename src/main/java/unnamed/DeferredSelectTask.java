package unnamed;

/**
 * Task used to select a node in source tree.
 */
final class DeferredSelectTask implements Runnable {

    /** Parent tree view pane. */
    private TreeController owner = null;

    /** Node to select. */
    private int index = 0;

    /**
     * Constructor.
     *
     * @param owner Parent tree view pane.
     * @param index Index of node to select.
     */
    DeferredSelectTask(TreeController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Selects a node in the tree.
     */
    public final void run() {
        // The index is resolved against the root's children when the task runs, not when it is
        // created, so it must still be in range then.
        this.owner.selectNode(SourceTree.getRootNode().getChildAt(index));
    }

}
