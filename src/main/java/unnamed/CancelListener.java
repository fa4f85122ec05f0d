/*
 * Button listener for a PasswordDialog: it sets the dialog's cancelled flag to false, then
 * disposes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {

  private PasswordDialog dialog;

  CancelListener(PasswordDialog dialog) {
    this.dialog = dialog;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {
    dialog.cancelled = false;
    dialog.dispose();
  }
}
