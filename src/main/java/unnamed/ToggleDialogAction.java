/*
 * Action with no name of its own that, when performed, sets the filter bar it was built with to
 * untoggled.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ToggleDialogAction extends AbstractAction {
	private FilterBar dialog;

	ToggleDialogAction(FilterBar dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.setToggled(false);
	}
}
