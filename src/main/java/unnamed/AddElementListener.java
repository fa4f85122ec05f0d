/*
 * Handles the add-element button of the workspaces dialog. It picks the target workspace and
 * insert position from the tree selection and asks the shared element dialog for new elements. It
 * then inserts those elements into that workspace's item list, rebuilds the tree and queues a
 * ChildNodeSelectTask with both positions.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.SwingUtilities;

final class AddElementListener
  implements ActionListener
{
  private ExportDialog2 dialog;

  AddElementListener(ExportDialog2 exportDialog)
  {
    this.dialog = exportDialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    TreeNodeItem selectedNode;
    TreeNodeItem targetNode;
    int insertIndex;
    // A selected workspace takes the new elements at its end; a selected element gets them right
    // after itself, e.g. an element at index 2 gives insert index 3.
    if ((selectedNode = this.dialog.tree.getSelectedNode()).isRoot())
    {
      targetNode = selectedNode;
      insertIndex = selectedNode.getChildCount();
    } else {
      targetNode = (TreeNodeItem)selectedNode.getParent();
      insertIndex = targetNode.getIndex(selectedNode) + 1;
    }
    
    WorkspaceElementDialog elementDialog;
    (elementDialog = this.dialog.getElementDialog()).setElement(null);
    List selectedItems;
    if ((selectedItems = elementDialog.showDialog()) == null) {
      return;
    }
    targetNode.getQueue().getItems().addAll(insertIndex, selectedItems);

    // The workspace's index in the root is looked up before reloadTree replaces the nodes.
    int index = SourceTree.getRootNode().getIndex(targetNode);
    this.dialog.reloadTree();
    SwingUtilities.invokeLater(new ChildNodeSelectTask(this.dialog, index, insertIndex));
  }
}
