/*
 * Builds a modal editor for one stored login. The constructor copies the account's user, host and
 * protocol into text fields and decrypts the password, which the account keeps in its path, into
 * the password field. The four labelled fields sit in a grid. OK is the default button and is
 * handled by CredentialsSaveListener; Escape and Cancel share one cancel action. refreshLayout
 * packs the dialog and centres it over its owner.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog editing one stored login (user, host, protocol and password) of the Network
 * options. OK stores the values, the password encrypted, in the account and sets validated.
 */
public final class LoginDialog extends JDialog {
	JTextField userField = new JTextField(20);
	JTextField hostField = new JTextField(20);
	JTextField protocolField = new JTextField(20);
	JPasswordField passwordField = new JPasswordField(20);
	/** Echo character of the password field, given back once the user starts typing. */
	char echoChar;
	/**
	 * Starts false, so a dialog closed without OK reports no change.
	 */
	boolean validated = false;

	public LoginDialog(Window owner, ServerAddress account) {
		super(owner, "User login", ModalityType.APPLICATION_MODAL);
		this.echoChar = this.passwordField.getEchoChar();
		this.userField.setText(account.getUser());
		this.hostField.setText(account.getHost());
		this.protocolField.setText(account.getProtocol());
		String password = null;
		// Only a stored value is decrypted; if decryption throws, the error is shown and password
		// stays null, so the field is left empty.
		if (account.getPath() != null) {
			try {
				password = TripleDesCipher.decrypt(account.getPath());
			} catch (Exception e) {
				Dialogs.showError("Error while decrypting password: " + e, owner);
			}
		}
		this.passwordField.setText(password);
		// A stored password is replaced as a whole by the first key typed.
		this.passwordField.addKeyListener(new PasswordEchoListener(this, password == null));
		this.passwordField.addFocusListener(new SelectAllOnFocusListener(this));
		JPanel fields = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(3, 3, 3, 3);
		UiHelper.gridLayout(fields, new Component[][] {
				{ new JLabel("User:"), this.userField },
				{ new JLabel("Host:"), this.hostField },
				{ new JLabel("Protocol:"), this.protocolField },
				{ new JLabel("Password:"), this.passwordField } }, 1, gbc);
		fields.setBorder(new EmptyBorder(10, 10, 0, 10));
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new CredentialsSaveListener(this, account));
		DialogCancelAction2 cancelAction = new DialogCancelAction2(this, "Cancel");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(new JButton(cancelAction));
		this.getContentPane().add(fields, BorderLayout.CENTER);
		this.getContentPane().add(buttons, BorderLayout.SOUTH);
		// Pressing Enter in any field triggers OK, since it is the root pane's default button.
		this.getRootPane().setDefaultButton(okButton);
		UiHelper.bindEscapeKey(this.getRootPane(), cancelAction);
		// DialogRefreshTask is queued to run later on the event thread, while refreshLayout runs
		// now, so the dialog already has a size and position before it is shown.
		SwingUtilities.invokeLater(new DialogRefreshTask(this));
		this.refreshLayout();
	}

	final void refreshLayout() {
		this.pack();
		UiHelper.centerOver(this, this.getOwner());
	}
}
