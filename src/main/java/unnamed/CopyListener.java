/*
 * Duplicates the selected node of the workspaces tree. A workspace is cloned whole and inserted
 * right after the original with a "Copy of " name prefix. An element is cloned and inserted right
 * after itself in the same workspace. Either way the tree is rebuilt and a task is queued to
 * select the copy's position.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class CopyListener
  implements ActionListener
{
  private ExportDialog2 dialog;

  CopyListener(ExportDialog2 exportDialog)
  {
    this.dialog = exportDialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    TreeNodeItem selectedNode;
    if ((selectedNode = this.dialog.tree.getSelectedNode()).isRoot())
    {
      int index = SourceTree.getRootNode().getIndex(selectedNode) + 1;
      Workspace copy;
      (copy = (Workspace)selectedNode.getQueue().clone()).setName("Copy of " + copy.getName());
      this.dialog.workspaces.add(index, copy);
      this.dialog.reloadTree();
      SwingUtilities.invokeLater(new SelectCopiedWorkspaceTask(this.dialog, index));
      return;
    }
    TreeNodeItem parent = (TreeNodeItem)selectedNode.getParent();
    int groupIndex = SourceTree.getRootNode().getIndex(parent);
    int childIndex = parent.getIndex(selectedNode) + 1;
    WorkspaceElement item;
    Workspace workspace;
    // childIndex is already one past the original, so the original is read at childIndex - 1; only
    // bookmarks get a retitled copy, and other element types are added without renaming.
    if ((item = (WorkspaceElement)((WorkspaceElement)(workspace = (Workspace)this.dialog.workspaces.get(groupIndex)).getItems().get(childIndex - 1)).clone()) instanceof Bookmark)
    {
      Bookmark bookmark;
      (bookmark = (Bookmark)item).setTitle("Copy of " + bookmark.getTitle());
    }
    workspace.getItems().add(childIndex, item);
    this.dialog.reloadTree();
    SwingUtilities.invokeLater(new SelectGroupChildTask(this.dialog, groupIndex, childIndex));
  }
}
