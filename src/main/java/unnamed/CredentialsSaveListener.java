package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener attached to the button used to validate the changes in the dialog.
 * <p>
 * This listener is attached to the OK button so it is supposed to define the
 * attributes of the given account.
 */
final class CredentialsSaveListener implements ActionListener {

	/**
	 * Server address to update.
	 */
	private ServerAddress account;

	/**
	 * Associated dialog.
	 */
	private LoginDialog dialog;

	/**
	 * Constructor.
	 * 
	 * @param dialog
	 *            dialog being built
	 * @param account
	 *            account to update
	 */
	CredentialsSaveListener(LoginDialog dialog, ServerAddress account) {
		this.dialog = dialog;
		this.account = account;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Implementation part: save the values and close the dialog.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Set first; it is cleared again only when encryption fails.
		this.dialog.validated = true;

		// Encrypt the password
		String password = null;
		try {
			// The password is stored only in encrypted form, through setPath.
			password = TripleDesCipher.encrypt(new String(dialog.passwordField
					.getPassword()));
		} catch (Exception e1) {
			Dialogs.showError("Error while encrypting password: " + e1,
					MainWindow.getInstance());
			this.dialog.validated = false;
			this.dialog.dispose();
			return;
		}

		// Set the final value
		this.account.setUser(dialog.userField.getText());
		this.account.setPath(password);
		this.account.setHost(dialog.hostField.getText());
		this.account.setProtocol(dialog.protocolField.getText());

		// Close the dialog
		this.dialog.dispose();
	}
}
