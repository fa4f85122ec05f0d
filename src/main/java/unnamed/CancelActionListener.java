package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK button of the mail configuration dialog: closes it, keeping the edits.
 */
final class CancelActionListener implements ActionListener
{
	private MailConfigDialog dialog;

	CancelActionListener(MailConfigDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.close(false);
	}
}
