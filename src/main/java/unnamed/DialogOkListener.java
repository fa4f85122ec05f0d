/*
 * Listener that closes a BookmarkDialog as accepted, setting its accepted flag to true before
 * hiding it, the mirror of the cancel action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogOkListener implements ActionListener
{

	private BookmarkDialog dialog;

	/**
	 * @param dialog BookmarkDialog
	 */
	DialogOkListener(BookmarkDialog dialog)
	{
		this.dialog = dialog;
	}

	/* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        dialog.accepted = true;
        dialog.setVisible(false);
    }

}
