/*
 * Hides the bookmarks dialog with modified set to true, the counterpart of CancelAction2; the flag
 * is set first so it already holds when hiding returns.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener implements ActionListener
{
    private BookmarksDialog	dialog;

    ConfirmListener(BookmarksDialog dialog)
    {
        this.dialog = dialog;
    }


    public final void actionPerformed(ActionEvent ev)
    {
        dialog.modified = true;
        dialog.setVisible(false);
    }
}
