package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction extends AbstractAction
{
  private ExportDialog2 dialog;

  CancelAction(ExportDialog2 exportDialog, String name)
  {
    super(name);
    this.dialog = exportDialog;
  }

  /**
   * Also bound to Escape. Clearing confirmed makes showDialog discard the edits.
   */
  public final void actionPerformed(ActionEvent event)
  {
    this.dialog.confirmed = false;
    this.dialog.setVisible(false);
  }
}
