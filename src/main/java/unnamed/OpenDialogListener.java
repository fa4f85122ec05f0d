package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener attached to the edit columns button.
 */
final class OpenDialogListener implements ActionListener {

	/**
	 * Parent dialog.
	 */
	private LogOptionsPanel dialog;
	
	/**
	 * Constructor.
	 * 
	 * @param dialog dialog that we are attaching to
	 */
	OpenDialogListener(LogOptionsPanel dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * Implementation part: opens the column configuration dialog.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		// A new dialog is built on each click, so no state carries over between openings.
		ColumnsSettingsDialog columnDialog = new ColumnsSettingsDialog(
				dialog.parentWindow);
		columnDialog.showDialog();
	}
}
