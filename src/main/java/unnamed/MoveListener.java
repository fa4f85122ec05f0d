/*
 * Moves the selected tree node one step up or down, depending on which of the dialog's two move
 * buttons fired. A workspace swaps with its neighbour in the dialog's list. An element swaps
 * within its workspace, or crosses into the neighbouring workspace when it is at an end.
 * Afterwards the tree is rebuilt and a selection task is queued for the new position.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.SwingUtilities;

final class MoveListener
  implements ActionListener
{
  private ExportDialog2 dialog;

  MoveListener(ExportDialog2 exportDialog)
  {
    this.dialog = exportDialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    TreeNodeItem selectedNode;
    TreeNodeItem parent = (TreeNodeItem)(selectedNode = this.dialog.tree.getSelectedNode()).getParent();
    // Any source other than the up button counts as down.
    int direction = event.getSource() == this.dialog.moveUpButton ? -1 : 1;
    int index = parent.getIndex(selectedNode);
    if (selectedNode.isRoot())
    {
      // neighborIndex must be in range, which updateButtons keeps by disabling the button at the
      // ends; e.g. index 2 moving up swaps with index 1.
      int neighborIndex = index + direction;
      Workspace selected = (Workspace)this.dialog.workspaces.get(index);
      Workspace neighbor = (Workspace)this.dialog.workspaces.get(neighborIndex);
      this.dialog.workspaces.set(neighborIndex, selected);
      this.dialog.workspaces.set(index, neighbor);

      this.dialog.reloadTree();
      SwingUtilities.invokeLater(new DeferredSelectTask(this.dialog, neighborIndex));
      return;
    }
    Workspace workspace = parent.getQueue();
    int groupIndex = SourceTree.getRootNode().getIndex(parent);
    int childCount = parent.getChildCount();

    int targetGroup;
    int targetIndex;
    // At either end of its workspace, the element moves into the neighbouring workspace
    if (((index == 0) && (direction == -1)) || ((index == childCount - 1) && (direction == 1)))
    {
      targetGroup = groupIndex + direction;

      TreeNodeItem targetGroupNode = (TreeNodeItem)SourceTree.getRootNode().getChildAt(targetGroup);
      // Moving down puts the element first in the next workspace, moving up puts it last in the
      // previous one; the count is read before adding, e.g. 3 children give index 3.
      targetIndex = direction > 0 ? 0 : targetGroupNode.getChildCount();
     
      // Only the workspaces' item lists change here; the nodes are rebuilt from them by
      // reloadTree.
      WorkspaceElement moved = (WorkspaceElement)workspace.getItems().remove(index);
      targetGroupNode.getQueue().getItems().add(targetIndex, moved);
    } else {
      targetGroup = groupIndex;
      targetIndex = index + direction;

      List list;
      WorkspaceElement item = (WorkspaceElement)(list = workspace.getItems()).get(index);
      WorkspaceElement neighbor = (WorkspaceElement)list.get(targetIndex);
      list.set(targetIndex, item);
      list.set(index, neighbor);
    }

    this.dialog.reloadTree();
    SwingUtilities.invokeLater(new SelectMovedEntryTask(this.dialog, targetGroup, targetIndex));
  }
}
