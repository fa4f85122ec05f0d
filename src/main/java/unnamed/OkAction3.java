/*
 * Action for a PasswordDialog: it sets the dialog's cancelled flag to true, then disposes the
 * dialog. Its label comes from the constructor argument.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OkAction3 extends AbstractAction {

  private PasswordDialog dialog;

  OkAction3(PasswordDialog dialog, String actionText) {
    super(actionText);
    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    dialog.cancelled = true;
    dialog.dispose();
  }
}
