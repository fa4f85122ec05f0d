/*
 * Handles mouse exits and presses for a path field's bookmark area. Leaving the field clears the
 * field's bookmark hover flag, and a press runs the tools menu's bookmark-file action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class BookmarkMouseListener extends MouseAdapter
{

    private PathTextField ptf;

    BookmarkMouseListener(PathTextField pathtextfield)
    {
        super();
        ptf = pathtextfield;
    }

    public final void mouseExited(MouseEvent mouseevent)
    {
        ptf.bookmarkHovered = false;
        ptf.repaint();
    }

    public final void mousePressed(MouseEvent mouseevent)
    {
        // The action runs only while the pointer is over the bookmark area, the field shows a
        // file, and that file is not bookmarked yet, so pressing an existing bookmark does
        // nothing.
        if(ptf.bookmarkHovered && ptf.hasFile && !ptf.bookmarked)
        {
            ptf.mainWindow.getToolsMenu().getBookmarkFileAction().actionPerformed(new ActionEvent(this, 0, ""));
        }
    }
}
