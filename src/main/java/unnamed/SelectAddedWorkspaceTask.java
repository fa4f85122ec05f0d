package unnamed;

/**
 * Selects the added workspace once the tree is reloaded.
 */
final class SelectAddedWorkspaceTask implements Runnable {
  private ExportDialog2 dialog;
  private int index;

  SelectAddedWorkspaceTask(ExportDialog2 dialog, int index) {
    this.dialog = dialog;
    this.index = index;
  }

  public final void run() {
    this.dialog.selectNode(SourceTree.getRootNode().getChildAt(this.index));
  }
}
