/*
 * Action that closes the settings dialog given at construction by disposing it when performed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// Close action
final class CloseAction4 extends AbstractAction
{
	private SettingsDialog owner = null;

	// Constructor
	CloseAction4(SettingsDialog dlg, String name)
	{
		super(name);
		owner = dlg;
	}

	// Perform close action
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.dispose();
	}
}
