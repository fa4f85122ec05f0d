package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel action of the mail configuration dialog (also bound to Escape).
 */
final class OkAction extends AbstractAction
{
	private MailConfigDialog mailDialog;
	private OpenFileDialog openDialog;

	OkAction(MailConfigDialog dialog, String name)
	{
		super(name);
		this.mailDialog = dialog;
	}

	/** OK button of the open dialog, which checks the selection before closing. */
	OkAction(OpenFileDialog dialog)
	{
		this.openDialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		if (openDialog != null) {
			openDialog.setLocked(true);
			return;
		}
		mailDialog.close(true);
	}
}
