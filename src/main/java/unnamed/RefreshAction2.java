/*
 * Action that calls clearHistory on the tools menu's controller, with the label and icon given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

final class RefreshAction2 extends AbstractAction {

  private ToolsMenu owner;

  RefreshAction2(ToolsMenu owner, String label, Icon icon) {
    super(label, icon);
    this.owner = owner;
  }


  @Override
  public final void actionPerformed(ActionEvent e) {
    owner.controller.clearHistory();
  }
}
