/*
 * Action for a dialog's cancel button, shared by two kinds of dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

final class CancelAction extends AbstractAction
{
  private JDialog dialog;

  CancelAction(JDialog exportDialog, String name)
  {
    super(name);
    this.dialog = exportDialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    // The dialogs that check their input on closing close through setLocked.
    if (this.dialog instanceof FlagListener) {
      ((FlagListener) this.dialog).setLocked(false);
      return;
    }
    ((ExportDialog2) this.dialog).confirmed = false;
    // Any dialog that is not a FlagListener must be an ExportDialog2, or the cast fails; clearing
    // confirmed makes showDialog keep the stored workspaces.
    this.dialog.setVisible(false);
  }
}
