package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A field checked or unchecked: OK needs at least one field.
 */
final class SearchRefreshListener implements ItemListener {
	private FindDialog2 dialog;

	SearchRefreshListener(FindDialog2 dialog) {
		this.dialog = dialog;
	}

	public final void itemStateChanged(ItemEvent e) {
		FindDialog2.refreshOkButton(dialog);
	}
}
