/*
 * Swing action that closes a BookmarkDialog as cancelled. It clears the dialog's accepted flag and
 * then hides the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class DialogCancelAction extends AbstractAction
{
	private BookmarkDialog dialog;

	/**
	 * @param dialog BookmarkDialog
	 * @param name String
	 */
	DialogCancelAction(BookmarkDialog dialog, String name)
	{
		super(name);
		this.dialog = dialog;
	}

	/* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // Cleared before hiding, so the flag already holds the outcome by the time the dialog goes
        // away.
        dialog.accepted = false;
        dialog.setVisible(false);
    }
}
