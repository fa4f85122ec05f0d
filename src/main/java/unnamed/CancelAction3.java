/*
 * Cancel action for the bookmark editor, also bound to Escape; it clears confirmation and hides
 * the dialog without validating input.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction3 extends AbstractAction
{
	private BookmarkDialog2 dialog;

	CancelAction3(BookmarkDialog2 dialog, String title)
	{
		super(title);
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		this.dialog.confirmed = false;
		this.dialog.setLocked(false);
	}
}
