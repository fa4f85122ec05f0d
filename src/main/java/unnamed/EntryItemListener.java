package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Field check box of the export dialog: OK is enabled only while a field is checked.
 */
final class EntryItemListener implements ItemListener {
	private ExportDialog dialog;

	EntryItemListener(ExportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		this.dialog.updateOkButton();
	}
}
