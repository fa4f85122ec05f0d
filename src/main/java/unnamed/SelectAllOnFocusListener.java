package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Listener that selects all the text when the password field gets the focus.
 */
final class SelectAllOnFocusListener extends FocusAdapter {

	/**
	 * Associated dialog.
	 */
	private LoginDialog dialog;
	
	/**
	 * Constructor.
	 * 
	 * @param dialog dialog that we are attaching to
	 */
	SelectAllOnFocusListener(LoginDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void focusGained(FocusEvent e) {
		// Selecting everything lets the first typed character replace the current password instead
		// of being appended to it.
		dialog.passwordField.selectAll();
	}	
}
