/*
 * Toolbar action that passes the current selected state of the toolbar's always-on-top button to
 * the browser's applyAlwaysOnTop.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleAction extends AbstractAction
{
	private HelpToolbar toolbar;
	
	ToggleAction(HelpToolbar toolbar)
	{
		super();
		this.toolbar = toolbar;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		toolbar.browser.applyAlwaysOnTop(toolbar.alwaysOnTopButton.isSelected());
	}
}
