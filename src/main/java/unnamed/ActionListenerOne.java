/*
 * Forwards every action event to the bookmarks dialog's editBookmark, so any button or menu item
 * it is attached to triggers editing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionListenerOne implements ActionListener
{
    private BookmarksDialog	dialog;

    ActionListenerOne(BookmarksDialog dialog)
    {
        this.dialog = dialog;
    }


    public final void actionPerformed(ActionEvent ev)
    {
        dialog.editBookmark();
    }
}
