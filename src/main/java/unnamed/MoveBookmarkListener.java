package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Moves the selected bookmark one row up (move up button) or down (move down button).
 */
final class MoveBookmarkListener implements ActionListener {
	private BookmarksDialog dialog;

	MoveBookmarkListener(BookmarksDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ev) {
		int row = dialog.bookmarkTable.getSelectedRow();
		int target = row + (ev.getSource() == dialog.moveUpButton ? -1 : 1);
		List<Bookmark> entries = dialog.bookmarkTable.getEntries();
		if (row < 0 || target < 0 || target >= entries.size()) {
			return;
		}
		entries.add(target, entries.remove(row));
		dialog.selectRow(target);
	}
}
