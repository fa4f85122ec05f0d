/*
 * Handles an add action in one of two modes, chosen by which constructor ran: with a bookmarks
 * dialog it reuses that dialog's editor and appends what it returns, otherwise it edits a new rule
 * in a redirect dialog and adds it to the panel's list.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import com.tortaria.logmx.business.ParserRule;

final class AddBookmarkListener implements ActionListener
{
	private RedirectsPanel panel;

	private BookmarksDialog bookmarksDialog;

	AddBookmarkListener(RedirectsPanel panel)
	{
		this.panel = panel;
	}

	/**
	 * In the Bookmarks dialog: the new bookmarks from the editor go at the end of the table.
	 */
	AddBookmarkListener(BookmarksDialog dialog)
	{
		this.bookmarksDialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent ae)
	{
		// Each constructor sets only one of the two fields, so a non-null dialog means bookmark
		// mode.
		if (this.bookmarksDialog != null)
		{
			BookmarkDialog2 editor = this.bookmarksDialog.getEditor();
			editor.setBookmark(null);
			List<Bookmark> list = editor.showAndGetBookmarks();
			if (list != null)
			{
				List<Bookmark> entries = this.bookmarksDialog.bookmarkTable.getEntries();
				// The old size is the index of the first appended entry: with 5 entries and 2 new
				// ones, row 5 is selected.
				int row = entries.size();
				entries.addAll(list);
				this.bookmarksDialog.selectRow(row);
			}
			return;
		}
		ParserRule bookmark = new ParserRule();

		RedirectDialog dlg = new RedirectDialog(this.panel.dialog, bookmark);

		if (dlg.show())
		{
			this.panel.redirects.add(bookmark);
			this.panel.redirects.refresh();
			this.panel.modified = true;
		}
	}
}
