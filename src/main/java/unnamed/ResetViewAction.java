/*
 * Swing action that, when fired, asks the controller's session manager to reset.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Reset session action.
 */
final class ResetViewAction extends AbstractAction
{
  private ToolsMenu owner = null;

  ResetViewAction(ToolsMenu owner, String name, Icon icon)
  {
    super(name, icon);
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent ev)
  {
    // The controller and its session manager are read at each firing, not captured at
    // construction.
    owner.controller.getSessionManager().reset();
  }
}
