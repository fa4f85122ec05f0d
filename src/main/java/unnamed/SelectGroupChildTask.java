package unnamed;

final class SelectGroupChildTask implements Runnable {
	private int groupIndex;

	private int childIndex;

	private TreeController panel;

	SelectGroupChildTask(final TreeController panel, final int groupIndex, final int childIndex) {
		this.panel = panel;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}

	@Override
	public final void run() {
		// The root child at groupIndex must be a TreeNodeItem, or the cast throws ClassCastException.
		final TreeNodeItem group = (TreeNodeItem) SourceTree.getRootNode().getChildAt(groupIndex);
		panel.selectNode(group.getChildAt(childIndex));
	}
}
