package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener put behind the help button.
 */
final class DateFormatHelpListener2 extends MouseAdapter {

	/**
	 * Options panel.
	 */
	private LogOptionsPanel dialog;
	
	/**
	 * Constructor.
	 * 
	 * @param dialog options dialog being edited
	 */
	DateFormatHelpListener2(LogOptionsPanel dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void mousePressed(MouseEvent e) {
		// The note is shown first, then the help topic opens on the same parent window.
		Dialogs.showInfo("Note: this feature only works with parsers\n"
				+ "that handle absolute dates.", dialog.parentWindow);
		HelpDisplay.showHelp(dialog.parentWindow, "Date formats",
				HelpDisplay.MAIN_PAGE);
	}	
}
