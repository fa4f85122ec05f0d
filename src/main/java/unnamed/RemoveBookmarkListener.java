/*
 * Asks for confirmation, then removes the selected redirect, refreshes the list and marks the
 * panel modified.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveBookmarkListener implements ActionListener
{
	private RedirectsPanel panel;

	RemoveBookmarkListener(RedirectsPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent ae)
	{
		int answer = Dialogs.askYesNoCancel("Do you really want to remove this redirection ?", this.panel.dialog);

		// Only an answer of 0 removes; any other answer leaves the list untouched.
		if (answer == 0)
		{
			this.panel.redirects.removeSelected();
			this.panel.redirects.refresh();
			this.panel.modified = true;
		}
	}
}
