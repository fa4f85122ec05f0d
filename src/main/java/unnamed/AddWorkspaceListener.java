/*
 * Prompts for a name, checks it with ExportDialog2.isValidName and inserts a new Workspace into
 * the dialog's working list. It then reloads the tree and queues a selection of the new position.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

final class AddWorkspaceListener
  implements ActionListener
{
  private ExportDialog2 dialog;

  AddWorkspaceListener(ExportDialog2 exportDialog)
  {
    this.dialog = exportDialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    int insertIndex;
    TreeNodeItem selectedNode;
    // The new workspace goes right after the selected workspace, or after the workspace owning the
    // selected element; with no selection it is appended, e.g. 3 workspaces give index 3.
    if ((selectedNode = this.dialog.tree.getSelectedNode()) != null)
    {
      TreeNodeItem anchor;
      if (selectedNode.isRoot()) {
        anchor = selectedNode;
      } else {
        anchor = (TreeNodeItem)selectedNode.getParent();
      }
      insertIndex = SourceTree.getRootNode().getIndex(anchor) + 1;
    } else {
      insertIndex = SourceTree.getRootNode().getChildCount();
    }
    String newWorkspaceName;
    // A null name from the prompt fails validation silently, while blank or duplicate names show a
    // warning.
    if (ExportDialog2.isValidName(newWorkspaceName = JOptionPane.showInputDialog("New Workspace name:"), this.dialog.workspaces, this.dialog))
    {
      this.dialog.workspaces.add(insertIndex, new Workspace(newWorkspaceName));
      this.dialog.reloadTree();
      SwingUtilities.invokeLater(new SelectAddedWorkspaceTask(this.dialog, insertIndex));
    }
  }
}
