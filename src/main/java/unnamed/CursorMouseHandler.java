/*
 * Sets the move cursor on a component and attaches one shared CursorMouseListener to it as both
 * mouse and mouse-motion listener; the listener is built with this handler, whose handler field
 * holds the CalendarView it was given.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;

public final class CursorMouseHandler
{
    CalendarView	handler = null;
    private MouseInputListener	listener = null;

    public CursorMouseHandler(CalendarView handler)
    {
        this.handler = handler;
    }


    /**
    * Installs a mouse listener on the specified component.
    * @param component The component to track
    */
    public final void install(JComponent component)
    {
        component.setCursor(GuiUtils.moveCursor);
        component.addMouseListener(getListener(this, component));
        component.addMouseMotionListener(getListener(this, component));
    }


    private MouseInputListener getListener(CursorMouseHandler handler, JComponent component)
    {
        // Created lazily once and then reused, so the component stored in it is the first one
        // passed to install; later installs attach the same instance.
        if (listener == null)
            listener = new CursorMouseListener(this, component, handler);
        return listener;
    }
}
