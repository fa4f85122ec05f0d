/*
 * Runs the find dialog's search when the OK button fires, through the same commitSearch call that
 * pressing Enter uses.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * OK button: runs the search.
 */
final class SearchCommitListener implements ActionListener {
	private FindDialog2 dialog;

	SearchCommitListener(FindDialog2 dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		FindDialog2.commitSearch(dialog);
	}
}
