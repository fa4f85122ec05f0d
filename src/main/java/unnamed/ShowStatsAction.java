/*
 * Tools-menu action that, when performed, reaches the main window's session manager through the
 * owning menu's controller and asks it to show statistics; the owner is fixed at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

// Action to show stats dialog (Tools menu)
final class ShowStatsAction extends AbstractAction
{
    private ToolsMenu owner = null;

    // Constructor
    ShowStatsAction(ToolsMenu parent, String name, Icon icon)
    {
        super(name, icon);
        owner = parent;
    }

    // Show statistics
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.controller.getSessionManager().showStatistics();
    }
}
