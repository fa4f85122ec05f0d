package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Edit button of the Workspaces dialog: renames the selected workspace, or edits the selected
 * element in the element dialog.
 */
final class NodeActionListener implements ActionListener {
  private ExportDialog2 dialog;

  NodeActionListener(ExportDialog2 exportDialog) {
    this.dialog = exportDialog;
  }

  public final void actionPerformed(ActionEvent event) {
    if (this.dialog.tree.getSelectedNode().isRoot()) {
      this.dialog.renameSelectedWorkspace();
    } else {
      this.dialog.replaceSelectedElement();
    }
  }
}
