/*
 * Mouse listener that moves owner.handler by the distance the mouse travels while a button is
 * held: the press point is kept until release, and each drag offsets the component from it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputAdapter;

/**
 * Drags the calendar view of a CursorMouseHandler with the component it tracks.
 */
final class CursorMouseListener extends MouseInputAdapter
{
    private CursorMouseHandler owner;
    private Point pressPoint = null;

    CursorMouseListener(CursorMouseHandler owner, JComponent component, CursorMouseHandler handler)
    {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e)
    {
        pressPoint = e.getPoint();
    }

    @Override
    public final void mouseReleased(MouseEvent e)
    {
        pressPoint = null;
    }

    @Override
    public final void mouseDragged(MouseEvent e)
    {
        // A drag with no press recorded by this listener is ignored.
        if (pressPoint == null)
            return;
        final Component view = owner.handler;
        // For example, pressed at (10,5) and dragged to (30,8), the component moves 20 pixels
        // right and 3 down.
        view.setLocation(view.getX() + e.getX() - pressPoint.x, view.getY() + e.getY() - pressPoint.y);
    }
}
