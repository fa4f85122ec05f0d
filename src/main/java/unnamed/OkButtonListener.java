/*
 * OK handler for the bookmark editor: marks the result confirmed and lets setLocked validate the
 * input and hide the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkButtonListener implements ActionListener
{
	private BookmarkDialog2 dialog;

	OkButtonListener(BookmarkDialog2 dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent ae)
	{
		this.dialog.confirmed = true;
		this.dialog.setLocked(true);
	}
}
