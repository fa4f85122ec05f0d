package unnamed;

import com.jcraft.jsch.UserInfo;

/**
 * Gives jsch the password of a user on a host: the stored one, or the one the password dialog
 * asks for. saveCredentials stores it once the connection succeeded, if the user asked to.
 */
final class SshUserInfo implements UserInfo {
	private final String host;
	private final String user;
	private final String protocol;
	private Credentials credentials = null;

	SshUserInfo(String host, String user, String protocol) {
		this.host = host;
		this.user = user;
		this.protocol = protocol;
	}

	@Override
	public final String getPassword() {
		return this.credentials == null ? null : this.credentials.getPassword();
	}

	/**
	 * A null password (dialog cancelled) stops the login.
	 */
	@Override
	public final boolean promptPassword(String message) {
		this.credentials = PasswordStore.load(this.user, this.host, this.protocol);
		return this.credentials.getPassword() != null;
	}

	@Override
	public final String getPassphrase() {
		return null;
	}

	@Override
	public final boolean promptPassphrase(String message) {
		return false;
	}

	/**
	 * Asked for an unknown host key: the user decides.
	 */
	@Override
	public final boolean promptYesNo(String message) {
		return Dialogs.askOkCancel(message, MainWindow.getInstance()) == 0;
	}

	@Override
	public final void showMessage(String message) {
		Dialogs.showInfo(message, MainWindow.getInstance());
	}

	final void saveCredentials() {
		if (this.credentials != null && this.credentials.remember) {
			PasswordStore.save(this.user, this.host, this.protocol, this.credentials.getPassword());
		}
	}
}
