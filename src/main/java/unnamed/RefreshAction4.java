/*
 * Action that calls closeCurrentTab on the controller's window; the event itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RefreshAction4 extends AbstractAction
{
	private LogViewController owner;

	
	RefreshAction4( LogViewController owner )
	{
		this.owner = owner;
	}
	
	
	@Override
	final public void actionPerformed( ActionEvent e )
	{
		owner.window.closeCurrentTab();
	}
}
