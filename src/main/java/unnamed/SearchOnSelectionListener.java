package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ENTER in the text field runs the search.
 */
final class SearchOnSelectionListener implements ActionListener {
	private FindDialog2 dialog;

	SearchOnSelectionListener(FindDialog2 dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		FindDialog2.commitSearch(dialog);
	}
}
