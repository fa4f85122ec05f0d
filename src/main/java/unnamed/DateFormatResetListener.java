package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener put behind the reset date format button.
 */
final class DateFormatResetListener extends MouseAdapter {

	/**
	 * Options panel.
	 */
	private LogOptionsPanel dialog;

	/**
	 * Constructor.
	 * 
	 * @param dialog options dialog being edited
	 */
	DateFormatResetListener(LogOptionsPanel dialog) {
		this.dialog = dialog;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		// Acts on mouse press, not click, and always restores this fixed default format.
		dialog.dateFormatField.setText("d MMM yy HH:mm:ss.SSS");
	}
}
