package unnamed;

/**
 * Selects the copied workspace once the tree is reloaded.
 */
final class SelectCopiedWorkspaceTask implements Runnable {
  private ExportDialog2 dialog;
  private int index;

  SelectCopiedWorkspaceTask(ExportDialog2 dialog, int index) {
    this.dialog = dialog;
    this.index = index;
  }

  public final void run() {
    this.dialog.selectNode(SourceTree.getRootNode().getChildAt(this.index));
  }
}
