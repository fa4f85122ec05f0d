package unnamed;

/**
 * Selects the renamed workspace once the tree is reloaded.
 */
final class SelectRenamedWorkspaceTask implements Runnable {
  private ExportDialog2 dialog;
  private int index;

  SelectRenamedWorkspaceTask(ExportDialog2 dialog, int index) {
    this.dialog = dialog;
    this.index = index;
  }

  public final void run() {
    this.dialog.selectNode(SourceTree.getRootNode().getChildAt(this.index));
  }
}
