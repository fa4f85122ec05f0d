package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the selected bookmarks, as a double-click on them does.
 */
final class OpenBookmarkListener implements ActionListener {
	private BookmarksDialog dialog;

	OpenBookmarkListener(BookmarksDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ev) {
		dialog.cancel();
	}
}
