/*
 * When run, selects the child at childIndex of the root's group at groupIndex. Both indexes are
 * fixed at construction and must still be valid when the task runs.
 */
package unnamed;

final class SelectGroupChildDeferredTask implements Runnable {
	private int groupIndex;

	private int childIndex;

	private TreeController panel;

	SelectGroupChildDeferredTask(final TreeController panel, final int groupIndex, final int childIndex) {
		this.panel = panel;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}

	@Override
	public final void run() {
		final TreeNodeItem group = (TreeNodeItem) SourceTree.getRootNode().getChildAt(groupIndex);
		panel.selectNode(group.getChildAt(childIndex));
	}
}
