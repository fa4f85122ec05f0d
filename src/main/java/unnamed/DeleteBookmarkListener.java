/*
 * Deletes the selected bookmark rows, reloads the table from its data, then applies the change
 * through the dialog at once.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the selected bookmarks from the Bookmarks dialog's table.
 */
final class DeleteBookmarkListener implements ActionListener {
	private BookmarksDialog dialog;

	DeleteBookmarkListener(BookmarksDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ev) {
		dialog.bookmarkTable.removeSelectedEntries();
		dialog.bookmarkTable.reloadData();
		// No confirmation is asked before applying.
		dialog.apply();
	}
}
