/*
 * Calls the owner's onChange on every mouse drag event; the table passed to the constructor is
 * accepted but not stored.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DragListener extends MouseMotionAdapter
{
    private ChangeCallback	owner;


    DragListener(PluginTable list, ChangeCallback owner)
    {
        super();
        this.owner = owner;
    }


    public final void mouseDragged(MouseEvent ev)
    {
        owner.onChange();
    }
}
