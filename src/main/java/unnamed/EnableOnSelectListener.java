package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener used to enable the date format field when the corresponding
 * check box is checked.
 */
final class EnableOnSelectListener implements ChangeListener {

	/**
	 * Options panel.
	 */
	private LogOptionsPanel dialog;
	
	/**
	 * Constructor.
	 * 
	 * @param dialog options dialog being edited
	 */
	EnableOnSelectListener(LogOptionsPanel dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void stateChanged(ChangeEvent e) {
		// A button fires change events on rollover and press too; each one re-syncs the field with
		// the current selection.
		dialog.dateFormatField
				.setEnabled(dialog.customDateCheck.isSelected());
	}
}
