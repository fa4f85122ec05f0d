package unnamed;

/**
 * Selects the moved element at its new place once the tree is reloaded.
 */
final class SelectMovedEntryTask implements Runnable {
  private ExportDialog2 dialog;
  private int groupIndex;
  private int childIndex;

  SelectMovedEntryTask(ExportDialog2 dialog, int groupIndex, int childIndex) {
    this.dialog = dialog;
    this.groupIndex = groupIndex;
    this.childIndex = childIndex;
  }

  public final void run() {
    this.dialog.selectNode(SourceTree.getRootNode().getChildAt(this.groupIndex).getChildAt(this.childIndex));
  }
}
