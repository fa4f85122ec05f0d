package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;

/**
 * Shows the default SMTP port beside the port field: 465 with SSL, 25 without.
 */
final class DefaultLabelUpdater implements ItemListener
{
	private MailConfigDialog dialog;
	private JLabel label;

	DefaultLabelUpdater(MailConfigDialog dialog, JLabel label)
	{
		this.dialog = dialog;
		this.label = label;
	}

	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		label.setText(dialog.sslCheckBox.isSelected() ? " (default: 465)" : " (default: 25)");
	}
}
