package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the login and password fields of the mail configuration dialog only while
 * authentication is checked.
 */
final class CheckboxEnabler implements ItemListener
{
	private MailConfigDialog dialog;

	CheckboxEnabler(MailConfigDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		boolean enabled = dialog.authCheckBox.isSelected();
		dialog.loginField.setEnabled(enabled);
		dialog.passwordField.setEnabled(enabled);
	}
}
