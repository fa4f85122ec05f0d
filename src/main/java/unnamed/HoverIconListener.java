/*
 * Mouse listener that swaps an ActionMenuItem's icon to its hoverIcon when the pointer enters it
 * and back to its normalIcon when the pointer leaves.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

//
//  Handles "entered" and "exited" events to change an item icon
//

final class HoverIconListener extends MouseAdapter
{
    private ActionMenuItem label;

    HoverIconListener(ActionMenuItem label)
    {
        super();
        this.label = label;
    }

    @Override
    public final void mouseEntered(MouseEvent e)
    {
        label.setIcon(label.hoverIcon);
    }

    @Override
    public final void mouseExited(MouseEvent e)
    {
        label.setIcon(label.normalIcon);
    }
}
