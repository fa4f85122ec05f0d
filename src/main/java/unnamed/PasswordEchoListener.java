package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener used to clear the field on the first key typed.
 */
final class PasswordEchoListener extends KeyAdapter {

	/**
	 * Flag to know whether the control has been cleared or not.
	 */
	private boolean cleared;
	
	/**
	 * Flag to know if the control is cleared initially or not.
	 */
	private boolean initiallyCleared;
	
	/**
	 * Associated dialog.
	 */
	private LoginDialog dialog;
	
	/**
	 * Constructor.
	 * 
	 * @param dialog dialog that we are attaching to
	 * @param initiallyCleared whether the field counts as already cleared
	 */
	PasswordEchoListener(LoginDialog dialog, boolean initiallyCleared) {
		this.dialog = dialog;
		this.initiallyCleared = initiallyCleared;
		// When initiallyCleared is true, this listener never resets the field.
		this.cleared = this.initiallyCleared;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void keyPressed(KeyEvent e) {
		// Runs once: keyPressed fires before the character is inserted, so the field is emptied
		// and echo restored before the first typed character lands.
		if (!cleared) {
			this.cleared = true;
			dialog.passwordField.setEchoChar(dialog.echoChar);
			dialog.passwordField.setText("");
		}
	}
}
