/*
 * Duplicates the selected bookmark row: clones it, prefixes its title with "Copy of ", inserts it
 * just below the original and selects it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyRowListener implements ActionListener
{
    private BookmarksDialog	dialog;

    CopyRowListener(BookmarksDialog dialog)
    {
        this.dialog = dialog;
    }


    public final void actionPerformed(ActionEvent ev)
    {
        int	index;

        // No selected row yields -1, so the action does nothing.
        if ((index = dialog.bookmarkTable.getSelectedRow()) < 0) return;

        Bookmark	bookmark = (Bookmark)((Bookmark)dialog.bookmarkTable.getEntries().get(index)).clone();
        bookmark.setTitle("Copy of " + bookmark.getTitle());
        // For selected row 3 the copy is inserted at 4 and row 4 becomes the selection, pushing
        // later rows down by one.
        dialog.bookmarkTable.getEntries().add(index + 1, bookmark);
        dialog.selectRow(index + 1);
    }
}
