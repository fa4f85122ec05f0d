/*
 * Confirms and hides the dialog it was built with; confirmed is set only on the two dialog types
 * that keep that flag, and any other dialog is just hidden.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class OkListener
  implements ActionListener
{
  private JDialog dialog;

  OkListener(JDialog exportDialog)
  {
    this.dialog = exportDialog;
  }

  public final void actionPerformed(ActionEvent event)
  {
    if (this.dialog instanceof WorkspaceElementDialog) {
      ((WorkspaceElementDialog) this.dialog).confirmed = true;
    } else if (this.dialog instanceof ExportDialog2) {
      ((ExportDialog2) this.dialog).confirmed = true;
    }
    // A ChoiceDialog only closes: its selection is read once it is hidden.
    this.dialog.setVisible(false);
  }
}
