/*
 * Toolbar action with no name that, when fired, calls apply on the browser held by the given
 * toolbar.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ApplyAction extends AbstractAction
{
	private HelpToolbar toolbar;
	
	ApplyAction(HelpToolbar toolbar)
	{
		super();
		this.toolbar = toolbar;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		toolbar.browser.apply(); 
	}
}
