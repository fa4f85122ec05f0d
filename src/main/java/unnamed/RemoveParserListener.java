/*
 * Asks for confirmation against the owner's parent window. Only an answer of 0 removes the
 * selected rows, resizes the columns and marks the owner modified; any other answer leaves the
 * table unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected parsers after confirmation.
 */
final class RemoveParserListener implements ActionListener {

	private ChangeCallback owner;


	RemoveParserListener(ChangeCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int needRemove = Dialogs.askYesNoCancel(
				"Do you really want to remove selected parser(s) ?",
				this.owner.parentWindow);
		if (needRemove == 0) {
			this.owner.parserTable.removeSelectedItems();
			this.owner.parserTable.resizeColumns();
			ChangeCallback.setModified(this.owner, true);
		}
	}

}
