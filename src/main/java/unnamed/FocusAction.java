/*
 * Action that moves keyboard focus to the path field in the toolbar of the controller's window;
 * the event itself is not read.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class FocusAction extends AbstractAction
{
	private LogViewController owner;

	
	FocusAction( LogViewController owner )
	{
		this.owner = owner;
	}
	
	
	@Override
	final public void actionPerformed( ActionEvent e )
	{
		owner.window.getToolbar().getPathField().requestFocus();
	}
}
