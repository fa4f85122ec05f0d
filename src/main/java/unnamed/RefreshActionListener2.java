package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Open button of the Workspaces dialog: opens the selected workspace or element.
 */
final class RefreshActionListener2 implements ActionListener {
  private ExportDialog2 dialog;

  RefreshActionListener2(ExportDialog2 exportDialog) {
    this.dialog = exportDialog;
  }

  public final void actionPerformed(ActionEvent event) {
    this.dialog.openWorkspace();
  }
}
