/*
 * Toolbar action with no name that calls removeSelected on the browser of the toolbar it was built
 * with.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class RemoveAction extends AbstractAction
{
	private HelpToolbar toolbar;
	
	RemoveAction(HelpToolbar toolbar)
	{
		super();
		this.toolbar = toolbar;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		toolbar.browser.removeSelected(); 
	}
}
