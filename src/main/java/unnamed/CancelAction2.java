/*
 * Hides the bookmarks dialog after clearing its modified flag; ConfirmListener sets the same flag
 * to true, so the flag records which control closed it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CancelAction2 extends AbstractAction
{
    private BookmarksDialog	dialog;


    CancelAction2(BookmarksDialog dialog, String name)
    {
        super(name);
        this.dialog = dialog;
    }


    public final void actionPerformed(ActionEvent ev)
    {
        dialog.modified = false;
        dialog.setVisible(false);
    }
}
