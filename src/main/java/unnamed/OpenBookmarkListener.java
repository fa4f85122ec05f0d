/*
 * Action listener that, whenever its action fires, cancels the bookmarks dialog given to its
 * constructor, ignoring the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenBookmarkListener implements ActionListener
{
    private BookmarksDialog	dialog;

    OpenBookmarkListener(BookmarksDialog dialog)
    {
        this.dialog = dialog;
    }


    public final void actionPerformed(ActionEvent ev)
    {
        dialog.cancel();
    }
}
