/*
 * Removes the node selected in the Workspaces dialog's tree from the list behind it, then rebuilds
 * the tree and refreshes the dialog's buttons.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delete button of the Workspaces dialog: removes the selected workspace or element.
 */
final class RemoveNodeListener implements ActionListener {
  private ExportDialog2 dialog;

  RemoveNodeListener(ExportDialog2 exportDialog) {
    this.dialog = exportDialog;
  }

  public final void actionPerformed(ActionEvent event) {
    TreeNodeItem selectedNode = this.dialog.tree.getSelectedNode();
    if (selectedNode.isRoot()) {
      // The node's position among the root's children is taken as its index in the workspaces
      // list, so both must keep the same order.
      this.dialog.workspaces.remove(SourceTree.getRootNode().getIndex(selectedNode));
    } else {
      TreeNodeItem parent = (TreeNodeItem) selectedNode.getParent();
      parent.getQueue().getItems().remove(parent.getIndex(selectedNode));
    }
    this.dialog.reloadTree();
    this.dialog.updateButtons();
  }
}
