/*
 * Wraps one mouse event and its handler so handling can be queued as a Runnable. run passes the
 * stored event to handleMouseEvent.
 */
package unnamed;

import java.awt.event.MouseEvent;

final class MouseEventRunnable implements Runnable
{
	private MouseEvent event;

	private MouseHandler target;

	MouseEventRunnable(MouseHandler target, MouseEvent event)
	{
		this.target = target;
		this.event = event;
	}

	/* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run()
    {
    	target.handleMouseEvent(event);
    }

}
