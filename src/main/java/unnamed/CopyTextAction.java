/*
 * Action that passes the controller's current tab to LogFileChecker.checkLogFile, with the label
 * and icon given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class CopyTextAction extends AbstractAction {

  private ToolsMenu owner;

  CopyTextAction(ToolsMenu owner, String label, Icon icon) {
    super(label, icon);
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {
    LogFileChecker.checkLogFile(owner.controller.getCurrentTab());
  }
}
