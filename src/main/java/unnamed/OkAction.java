package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel action of the mail configuration dialog (also bound to Escape).
 */
final class OkAction extends AbstractAction
{
	private MailConfigDialog mailDialog;

	OkAction(MailConfigDialog dialog, String name)
	{
		super(name);
		this.mailDialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		mailDialog.close(true);
	}
}
