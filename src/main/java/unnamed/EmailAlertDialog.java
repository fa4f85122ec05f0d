/*
 * Edits the mail settings of an alert in a modal dialog. showDialog copies the MailConfig into the
 * fields, marks the dialog cancelled and blocks in setVisible until it is closed. finish records
 * the outcome and, unless cancelled, writes the fields back into that same MailConfig object
 * before disposing. OK starts disabled and asyncCheck enables it while any recipient field holds
 * text.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

import com.tortaria.logmx.business.MailConfig;

/**
 * Editor of the mail an alert sends: recipients, subject and body (%e = log entry, %f = log file).
 */
final class EmailAlertDialog extends JDialog
{
	private MailConfig settings;
	private JButton okButton = new JButton("OK");
	private JTextField toField = new JTextField();
	private JTextField ccField = new JTextField();
	private JTextField bccField = new JTextField();
	private JTextField subjectField = new JTextField();
	private JTextArea bodyArea = new JTextArea(6, 30);
	private boolean cancelled = false;

	EmailAlertDialog(JDialog parent, MailConfig settings)
	{
		super(parent, "E-mail alert editor", true);
		this.settings = settings;
		// Only the three recipient fields are watched, since subject and body never affect whether
		// OK is allowed.
		DocumentListener checker = GuiUtils.createDocumentListener(new AsyncRunner(this));
		toField.getDocument().addDocumentListener(checker);
		ccField.getDocument().addDocumentListener(checker);
		bccField.getDocument().addDocumentListener(checker);

		JPanel form = new JPanel();
		form.setBorder(new EmptyBorder(4, 4, 4, 4));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(2, 2, 2, 2);
		c.fill = GridBagConstraints.HORIZONTAL;
		UiHelper.gridLayout(form, new Component[][] {
			{ new JLabel("To: ", SwingConstants.RIGHT), toField },
			{ new JLabel("Cc: ", SwingConstants.RIGHT), ccField },
			{ new JLabel("Bcc: ", SwingConstants.RIGHT), bccField },
			{ new JLabel("Subject: ", SwingConstants.RIGHT), subjectField },
			{ new JLabel("Body: ", SwingConstants.RIGHT), new JScrollPane(bodyArea) },
			{ new JLabel(""), new JLabel("%e = log entry, %f = log file") },
		}, 1, c);

		// Disabled until a check finds at least one recipient.
		okButton.setEnabled(false);
		okButton.addActionListener(new DisableListener(this));
		EnableAction cancelAction = new EnableAction(this, "Cancel");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(new JButton(cancelAction));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter presses OK while it is enabled; Esc runs the same action as the Cancel button.
		getRootPane().setDefaultButton(okButton);
		UiHelper.bindEscapeKey(getRootPane(), cancelAction);
		setSize(500, 330);
		UiHelper.centerOver(this, parent);
	}

	/**
	 * Shows the dialog on the alert's mail settings.
	 *
	 * @return true unless the dialog was cancelled
	 */
	final boolean showDialog()
	{
		toField.setText(settings.to);
		ccField.setText(settings.cc);
		bccField.setText(settings.bcc);
		subjectField.setText(settings.subject);
		bodyArea.setText(settings.body);
		// Set to true before showing, so a dialog closed by any path that does not call
		// finish(false) counts as cancelled.
		cancelled = true;
		setVisible(true);
		return !cancelled;
	}

	/** Enables OK while at least one recipient is given. */
	final void asyncCheck()
	{
		// The trimmed fields are joined: To blank and Cc " a@b" gives "a@b", so OK is enabled; all
		// three blank disables it.
		okButton.setEnabled(!(toField.getText().trim() + ccField.getText().trim()
				+ bccField.getText().trim()).equals(""));
	}

	/** Closes the dialog; the settings change only when it is not cancelled. */
	final void finish(boolean cancelled)
	{
		this.cancelled = cancelled;
		if (!cancelled)
		{
			// Recipients are stored trimmed; subject and body are kept exactly as typed.
			settings.to = toField.getText().trim();
			settings.cc = ccField.getText().trim();
			settings.bcc = bccField.getText().trim();
			settings.subject = subjectField.getText();
			settings.body = bodyArea.getText();
		}
		// Disposing ends the modal setVisible call, so showDialog then returns.
		dispose();
	}
}
