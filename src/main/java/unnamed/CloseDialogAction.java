/*
 * Swing action, labelled with the given description, that disposes the window it was built with
 * whenever it is performed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseDialogAction extends AbstractAction {
	private java.awt.Window dialog;

	CloseDialogAction(java.awt.Window dialog, String desc) {
		super(desc);
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent evt) {
		dialog.dispose();
	}
}
