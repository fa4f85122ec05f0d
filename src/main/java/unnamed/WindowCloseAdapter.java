/*
 * Calls requestStop on the about dialog's updater from both windowClosing and windowClosed, so
 * either event stops it.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseAdapter extends WindowAdapter
{
	private AboutDialog owner;

	
	WindowCloseAdapter( AboutDialog owner )
	{
		this.owner = owner;
	}
	
	
	@Override
	final public void windowClosed( WindowEvent e )
	{
		owner.updater.requestStop();
	}
	
	
	@Override
	final public void windowClosing( WindowEvent e )
	{
		owner.updater.requestStop();
	}
}
