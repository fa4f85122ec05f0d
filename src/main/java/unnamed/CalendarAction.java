/*
 * Tools-menu action that, when performed, reaches the main window's session manager through the
 * owning menu's controller and asks it to show the calendar; the owner is fixed at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

// Action to show calendar (Tools menu)
final class CalendarAction extends AbstractAction
{
    private ToolsMenu owner = null;

    // Constructor
    CalendarAction(ToolsMenu parent, String name, Icon icon)
    {
        super(name, icon);
        owner = parent;
    }

    // Show calendar
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.controller.getSessionManager().showCalendar();
    }
}
