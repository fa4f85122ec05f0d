package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Regular expressions on or off: OK is checked again.
 */
final class RegexToggleListener implements ItemListener {
	private FindDialog2 dialog;

	RegexToggleListener(FindDialog2 dialog) {
		this.dialog = dialog;
	}

	public final void itemStateChanged(ItemEvent e) {
		FindDialog2.refreshOkButton(dialog);
	}
}
