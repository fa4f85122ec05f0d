/*
 * Menu action for auto-refresh that does no work during the menu event itself: actionPerformed
 * queues a DoClickTask built with this action through SwingUtilities.invokeLater, so it runs later
 * on the event dispatch thread.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

// Toggle auto-refresh
final class AutoRefreshToggleAction extends AbstractAction
{
    final ToolsMenu owner;

    // Constructor
    AutoRefreshToggleAction(ToolsMenu parent, String name, Icon icon)
    {
        super(name, icon);
        owner = parent;
    }

    // Perform auto-refresh toggle
    @Override
    public final void actionPerformed(ActionEvent e)
    {
    	// Invoke later
    	SwingUtilities.invokeLater(new DoClickTask(this));
    }
}
