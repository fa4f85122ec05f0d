/*
 * Modal dialog that edits AppConfig.smtpSettings: showDialog copies the stored values into the
 * fields and blocks, and close writes them back unless cancelled. The stored password is kept
 * encrypted with TripleDesCipher; it is decrypted for display and encrypted again on save. The OK
 * button starts disabled, and the static updateOkButton decides when it may be enabled. Text
 * changes in the sender, host and port fields are reported to a DialogFieldWatcher.
 */
package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.ParserConfig;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

/**
 * Dialog used to edit the SMTP settings of the alert mails.
 */
public final class MailConfigDialog extends JDialog {

	JButton okButton = new JButton("OK");
	/**
	 * Default sender, kept when the stored sender is null or blank.
	 */
	JTextField fromField = new JTextField("\"LogMX alert notifier\" <no-reply@notifier.example>");
	JTextField smtpHostField = new JTextField();
	JTextField smtpPortField = new JTextField();
	JTextField loginField = new JTextField();
	JPasswordField passwordField = new JPasswordField();
	JCheckBox authCheckBox = new JCheckBox("Use authentication");
	JCheckBox sslCheckBox = new JCheckBox("Use SSL");

	/**
	 * Set by close; showDialog returns its inverse once the dialog has closed.
	 */
	private boolean cancelled = false;


	public MailConfigDialog(JDialog owner) {
		super(owner, "Mail configuration", true);
		DocumentListener modelListener =
				GuiUtils.createDocumentListener(new DialogFieldWatcher(this));
		this.fromField.getDocument().addDocumentListener(modelListener);
		this.smtpHostField.getDocument().addDocumentListener(modelListener);
		this.smtpPortField.getDocument().addDocumentListener(modelListener);
		this.authCheckBox.addItemListener(new CheckboxEnabler(this));
		JLabel defPortLabel = new JLabel();
		// DefaultLabelUpdater updates the label beside the port field when SSL is toggled.
		this.sslCheckBox.addItemListener(new DefaultLabelUpdater(this, defPortLabel));
		JPanel authSettings = new JPanel(new FlowLayout(FlowLayout.CENTER));
		authSettings.add(authCheckBox);
		authSettings.add(sslCheckBox);
		
		JPanel portPanel = new JPanel(new BorderLayout());
		portPanel.add(this.smtpPortField, BorderLayout.CENTER);
		portPanel.add(defPortLabel, BorderLayout.EAST);
		
		
		JPanel centerPanel = new JPanel();
		centerPanel.setBorder(new EmptyBorder(4, 4, 4, 4));
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(2, 2, 2, 2);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		
		JLabel fromLabel = new JLabel("From address: ", SwingConstants.RIGHT);
		JLabel hostLabel = new JLabel("SMTP host: ", SwingConstants.RIGHT);
		JLabel portLabel = new JLabel("SMTP port: ", SwingConstants.RIGHT);
		JLabel loginLabel = new JLabel("Login: ", SwingConstants.RIGHT);
		JLabel passwordLabel = new JLabel("Password: ", SwingConstants.RIGHT);
		// Label and field pairs, one row each; the empty label keeps the checkbox row aligned with
		// the field column.
		Component[][] components	= new Component[][] {
				{ fromLabel, this.fromField },
				{ hostLabel, this.smtpHostField },
				{ portLabel, portPanel },
				{ new JLabel(""), authSettings },
				{ loginLabel, this.loginField },
				{ passwordLabel, this.passwordField }
		};
		UiHelper.gridLayout(centerPanel, components, 1, constraints);
		
		this.okButton.setEnabled(false);
		this.okButton.addActionListener(new CancelActionListener(this));
		OkAction cancelAction = new OkAction(this, "Cancel");
		JButton cancelButton = new JButton(cancelAction);

		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(this.okButton);
		buttonsPanel.add(cancelButton);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
		
		this.okButton.setDefaultCapable(true);
		getRootPane().setDefaultButton(this.okButton);

		UiHelper.bindEscapeKey(getRootPane(), cancelAction);
		setSize(400, 250);
		UiHelper.centerOver(this, owner);
	}

	public final boolean showDialog() {
		ParserConfig mailConfig = AppConfig.smtpSettings;
		
		if ((mailConfig.from != null) && !mailConfig.from.trim().equals("")) {
			this.fromField.setText(mailConfig.from);
		}
		
		try {
			if ((mailConfig.password != null) && !mailConfig.password.equals("")) {
				this.passwordField.setText(TripleDesCipher.decrypt(mailConfig.password));
			}
		} catch (Exception exc) {
			Dialogs.showError(
					"Error while encrypting password: " + exc,
					MainWindow.getInstance());
			dispose();
			return false;
		}
		
		this.smtpHostField.setText(mailConfig.host);
		this.smtpPortField.setText(mailConfig.port + "");
		this.loginField.setText(mailConfig.login);
		
		// Selecting, clearing and then applying the stored value makes the item listener run with
		// the final state even when it equals the current one, because item events fire only on a
		// change.
		this.authCheckBox.setSelected(true); // force item listener to be fired
		this.authCheckBox.setSelected(false);
		this.authCheckBox.setSelected(mailConfig.auth);
		
		this.sslCheckBox.setSelected(true); // force item listener to be fired
		this.sslCheckBox.setSelected(false);
		this.sslCheckBox.setSelected(mailConfig.ssl);
		
		this.cancelled = false;
		// Blocks until the dialog is hidden, for example by close.
		setVisible(true);
		if (!this.cancelled) {
			return true;
		}
		return false;
	}

	/**
	 * When not cancelled, encrypts the password first. If encryption fails, the error is shown,
	 * the call counts as cancelled and no setting is written. Otherwise every text field is
	 * trimmed and stored along with both checkbox states.
	 */
	protected final void close(boolean cancelled) {
		this.cancelled = cancelled;
		if (!cancelled) {
			ParserConfig mailConfig = AppConfig.smtpSettings;
			try {
				mailConfig.password = TripleDesCipher.encrypt(
						new String(this.passwordField.getPassword()));
			} catch (Exception exc) {
				Dialogs.showError(
						"Error while encrypting password: " + exc,
						MainWindow.getInstance());
				this.cancelled = true;
				dispose();
				return;
			}
			mailConfig.from = this.fromField.getText().trim();
			mailConfig.host = this.smtpHostField.getText().trim();
			// Throws NumberFormatException on a non-numeric port; updateOkButton keeps OK disabled
			// in that case.
			mailConfig.port = Integer.parseInt(this.smtpPortField.getText().trim(), 10);
			mailConfig.login = this.loginField.getText().trim();
			mailConfig.auth = this.authCheckBox.isSelected();
			mailConfig.ssl = this.sslCheckBox.isSelected();
		}
		dispose();
	}

	/**
	 * Enables the OK button only when sender and host are filled and the port is a number.
	 */
	static void updateOkButton(MailConfigDialog dialog) {
		dialog.okButton.setEnabled(!dialog.fromField.getText().trim().equals("")
				&& !dialog.smtpHostField.getText().trim().equals(""));
		// The port check runs after the text check and can only disable OK. For example, a port of
		// " 25 " trims to 25 and passes, while an empty or "abc" port leaves OK disabled.
		try {
			Integer.parseInt(dialog.smtpPortField.getText().trim(), 10);
		} catch (NumberFormatException exc) {
			dialog.okButton.setEnabled(false);
		}
	}
	
}
