/*
 * Action that has the tools menu's controller delete the current file, with the label and icon
 * passed in.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class ClearAction3 extends AbstractAction {

  private ToolsMenu owner;

  ClearAction3(ToolsMenu owner, String label, Icon icon) {
    super(label, icon);
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.controller.deleteCurrentFile();
  }
}
