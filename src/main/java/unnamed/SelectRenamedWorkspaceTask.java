package unnamed;

/**
 * Select a node in left panel
 */
final class SelectRenamedWorkspaceTask implements Runnable {
	/**
	 * Target node index
	 */
	private int index;

	/**
	 * Tree panel
	 */
	private TreeController panel;

	/**
	 * Constructor
	 */
	SelectRenamedWorkspaceTask(final TreeController panel, final int index) {
		this.panel = panel;
		this.index = index;
	}

	/**
	 * Task entry point
	 */
	@Override
	public final void run() {
		// The child is looked up when the task runs, so index names whichever root child sits
		// there at that moment.
		panel.selectNode(SourceTree.getRootNode().getChildAt(index));
	}
}
