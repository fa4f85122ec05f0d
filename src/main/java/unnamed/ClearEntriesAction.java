/*
 * Swing action that, when fired, clears the entries kept by the settings of the controller's
 * current tab.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * ClearEntries action.
 */
final class ClearEntriesAction extends AbstractAction
{
  private ToolsMenu owner = null;

  ClearEntriesAction(ToolsMenu owner, String name, Icon icon)
  {
    super(name, icon);
    this.owner = owner;
  }

  @Override
  public final void actionPerformed(ActionEvent ev)
  {
    // Current File
    FileContext fl = owner.controller.getCurrentTab();

    // Clear entries!
    fl.settings.clearEntries();
  }
}
