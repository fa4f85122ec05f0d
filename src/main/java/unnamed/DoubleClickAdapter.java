/*
 * Reports a left-button double-click to the owner's onDoubleClick, and only when the plugin table
 * has a selected item, so double-clicks on empty space are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse adapter for the table.
 */
final class DoubleClickAdapter extends MouseAdapter
{
    private ChangeCallback	owner;
    private PluginTable		list;


    DoubleClickAdapter(PluginTable list, ChangeCallback owner)
    {
        this.list = list;
        this.owner = owner;
    }


    public final void mouseClicked(MouseEvent ev)
    {
        if ((ev.getClickCount() == 2) && (ev.getButton() == MouseEvent.BUTTON1) &&
            (list.getSelectedItem() != null)) owner.onDoubleClick();
    }
}
